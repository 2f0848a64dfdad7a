/*
 * View callbacks the share presenter uses to show a post, the empty state, a welcome or an error.
 */
package share.flow;

import app.mvp.FormMessageView;

import drawer.action.MenuAction;

public interface ShareView2 extends FormMessageView {

    void showPost(MenuAction action);

    void showEmptyState();

    void showWelcome(String coworkerName);

    void showError();
}
