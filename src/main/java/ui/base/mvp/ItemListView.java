package ui.base.mvp;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;
import app.network.BaseRequest;

/**
 * List view that shows item views, a selection and its apply and cancel buttons.
 */
public interface ItemListView extends FormMessageView {
    void showViews(ArrayList<View> counter);
    View findViewAt(int position);
    void showSelected(BaseRequest request);
    void setupCancelButton();
    void setupApplyButton();
    void errorService(HappyException e);
}
