package app.coworkers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import java.util.List;

/**
 * View contract for the coworker list; getEmptyView gives the view shown when the list has
 * no results.
 */
interface CoworkerListView extends FormMessageView {

    View getEmptyView();

    RecyclerView getRecyclerView();

    /**
     * Controls the compare button's visibility.
     */
    void setCompareVisible(boolean visible);

    void openProfile(Coworker coworker);

    void errorService(HappyException he);

    void showMemberMenu(Coworker coworker, List<String> list);
}
