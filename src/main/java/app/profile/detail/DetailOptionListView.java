/*
 * View contract for a profile detail option screen: recycler view access, errors, empty state,
 * dialogs with a request type, colors, a gradient header, the result, edit mode, app bar collapse
 * and list display.
 */
package app.profile.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface DetailOptionListView extends FormMessageView {
    RecyclerView getRecyclerView();
    void errorService(HappyException exception);
    void setEmptyState(boolean active);
    void showDialog(String msg, int requestType);
    void setButtonColor(int color);
    void setHeaderGradient(String headerTitle, int[] colors);
    void setResultOk();

    void setEditable(boolean mayEdit);

    void collapseAppBar();
    void showList();

}
