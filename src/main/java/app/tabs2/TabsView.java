/*
 * Tabs screen contract that adds nothing beyond FormMessageView's methods.
 */
package app.tabs2;

import app.mvp.FormMessageView;

public interface TabsView extends FormMessageView {
}
