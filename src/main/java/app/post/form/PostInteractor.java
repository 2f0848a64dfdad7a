/*
 * Work the presenter asks for: attaching the view, session access, file upload, post saving and
 * availability changes.
 */
package app.post.form;

import android.net.Uri;

import app.model2.UserSession;

public interface PostInteractor {

    void attachView(PostPresenter view);

    UserSession getUserData();

    void uploadFile(Uri uri);

    void savePost(String img, String title, String video);

    void updateAvailability(String postId, int i);
}
