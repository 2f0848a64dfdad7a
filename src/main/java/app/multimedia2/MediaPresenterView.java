/*
 * Presenter-side contract that MediaPreviewFragment holds as its presenter. The fragment uses it
 * to load its arguments and show the file, to react to taps, long clicks, video play, downloads
 * and delete confirmations, and to read isLoading, which gates the footer animations.
 * MediaPresenterImpl also sends progress end, upload results and errors to it.
 */
package app.multimedia2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MediaPresenterView {
    void showFile();

    void showMessage(final String translation);

    void loadArguments(final Bundle arguments);

    Document getDocument();

    void finishLoading();

    void onUploadResult(final String action, final String path);

    Activity getActivity();

    void onLongClick(final View view);

    void onConfirmDelete();

    void loadFile(MultimediaFile file);

    void playVideo(String videoUrl);

    boolean isLoading();

    void onDownloadStart(Document document, final String show, final String path);

    void showDeleteConfirm(Document file);

    void errorService(HappyException exception);

    void navigateBack();
}
