/*
 * Detail screen operations: set title and subtitle, prepare its web view, and show service errors.
 */
package app.details;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface ScreenView extends FormMessageView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setupWebView();

    void errorService(HappyException e);
}
