/*
 * Presenter contract, fulfilled by MediaPresenterImpl, for attaching a view, downloading a
 * document, showing its options and reading the session user.
 */
package app.multimedia2;

import app.model2.UserSession;

import com.valtevel.woworker.beans.Document;

public interface MediaPresenter{
    void attachView(MediaPresenterView view);

    void startDownload(Document document, String show, String path, String mode);

    void showOptions(Document file);

    UserSession getUserData();
}
