/*
 * View contract the presenter drives: list setup, adapter, empty state, hiding the new-post
 * button, and error reporting.
 */
package app.timeoff;

import app.mvp.FormMessageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CounterView extends FormMessageView {
    void setupViews();
    void setEmptyState(boolean isEmpty);
    void setAdapter(CounterAdapter adapter);
    void hideNewPostButton();
    void errorService(HappyException exception);
}
