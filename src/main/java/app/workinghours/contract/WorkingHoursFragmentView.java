package app.workinghours.contract;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Form-style view contract for a working-hours fragment; it adds field errors, enable flags and
 * preview on top of FormMessageView.
 */
public interface WorkingHoursFragmentView extends FormMessageView {

    void errorService(HappyException exception);

    void clearErrors();

    void showFieldError(String error, int mode);

    void showDocumentPreview(Document workinghours);

    void setButtonsVisible(boolean visible);

    void setEditable(boolean editable);

    void setRefreshing(boolean loading);

    void setEmptyVisible(boolean visible);

    void resetForm();

    void setCancelEnabled(boolean enabled);

    void showSuccess();

    void setSaveEnabled(boolean b);

    void setLoadingVisible(boolean loadingVisible);

    void showWorkingHoursName(String workinghoursName);

    void hideDialog();
}
