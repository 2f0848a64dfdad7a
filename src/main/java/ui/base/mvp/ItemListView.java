package ui.base.mvp;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;
import app.network.BaseRequest;

/**
 * List view that shows item views, a selection and an empty state.
 */
public interface ItemListView extends FormMessageView {
    void showViews(ArrayList<View> counter);
    View findViewAt(int position);
    void showSelected(BaseRequest request);
    void showEmptyState();
    void hideEmptyState();
    void errorService(HappyException e);
}
