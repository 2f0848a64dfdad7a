/*
 * Contract between the post form screen and its logic: the view calls the picker, preview and
 * editing actions, and the interactor calls back with progress, file URLs, saved profiles and
 * completion.
 */
package app.post.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.model2.UserProfile;
import app.model2.UserSession;

public interface PostPresenter {

    void refreshViews();

    void onPreviewClick();

    void requestImage();

    void setPostData(UserProfile post);

    void loadPost(UserProfile profile);

    void onPreviewFile();

    void requestVideo();

    void onFileSelected(Uri fileUri);

    void toggleAvailability();

    Intent createIntent();

    void sendFileUrl(String sUrl);

    void showProgress(String msg);

    UserProfile getPost();

    void finishLoading();

    Activity getActivity();

    void setCanEdit(boolean canEdit);

    UserSession getUserData();

    void uploadFile(Uri uri);

    /**
     * Called after an availability change succeeds.
     */
    void onSaveComplete();

    void submitSubject(String text);
}
