/*
 * Display contract for the media preview screen, implemented by MediaPreviewFragment. It covers
 * showing an image or a video with its thumbnail, the document date footer, option popups,
 * message, confirm and URL dialogs, a blocking progress message ended by finishLoading, error
 * handling, and launching intents from the host.
 */
package app.multimedia2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MediaFragmentView {
    void showPopupOptions(ArrayList<DialogPopupOption> arrayList);

    void showVideo(String video, String image);

    void showImage(String decode);

    void showDocumentInfo(String capturedAt);

    void showErrorDialog();

    void showConfirmDialog();

    void showMessage(String msg);

    void showInfoDialog();

    void errorService(HappyException ex);

    void loadImage(String image);

    void showDocumentOptions(View view, Document document);

    void confirmRemove(Document document);

    void showUrlDialog(String filename, String url);

    Activity getActivity();

    void finishLoading();

    Context getContext();

    void launchIntent(Intent intent);
}
