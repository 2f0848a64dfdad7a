package app.workinghours.contract;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * View contract of the document detail screen; it adds option rows, confirmation dialogs and
 * preview on top of FormMessageView.
 */
public interface WorkingHoursFragmentView extends FormMessageView {

    void errorService(HappyException exception);

    void showOptionLabels();

    void confirmDownload(String message, int mode);

    void showDocumentPreview(Document workinghours);

    void setShareVisible(boolean visible);

    void setDeleteVisible(boolean visible);

    void setImagePreviewable(boolean previewable);

    void setEmptyVisible(boolean visible);

    void resetForm();

    void setEmailVisible(boolean visible);

    void confirmDelete();

    void setDownloaded(boolean downloaded);

    void setDownloadVisible(boolean visible);

    void showImage(String url);

    void hideDialog();
}
