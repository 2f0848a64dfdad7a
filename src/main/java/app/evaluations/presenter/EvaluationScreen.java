/*
 * Calls the hosting screen provides so the presenter can show results, empty state, filters, the
 * picker and search bar, set the mode icon, and report errors and name changes.
 */
package app.evaluations.presenter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import app.search.ui.GroupedListView;
import app.search.ui.MultimediaGridView;

public interface EvaluationScreen extends FormMessageView {
    void errorService(HappyException happyException);

    void onNameChanged(String name);

    void openPicker(MultimediaGridView multimediaGridView);

    void refreshCounts();

    void showEmptyState();

    void showFilter(GroupedListView groupedListView);

    void hideEmptyState();

    void showSearchBar();

    void setIcon(int iconId);
}
