/*
 * A form-message view that can also show and hide progress and load a URL.
 */
package app.profile2;

import app.mvp.FormMessageView;

public interface ProfileView extends FormMessageView {

    void showProgress();
    void hideProgress();
    void loadUrl(String url);

}
