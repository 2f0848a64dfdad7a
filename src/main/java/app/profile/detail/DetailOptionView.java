/*
 * Presenter contract for one option: set itself up and add an action button.
 */
package app.profile.detail;

public interface DetailOptionView {
    void initPresenter();
    void addActionButton();
}
