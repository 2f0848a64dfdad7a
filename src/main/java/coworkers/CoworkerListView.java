/*
 * Screen contract for the coworker list: it supplies the recycler and empty views, shows the list
 * and query, and opens a chosen coworker.
 */
package coworkers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;

import app.mvp.FormMessageView;

public interface CoworkerListView extends FormMessageView {

    void openCoworker(Coworker item);

    RecyclerView getRecyclerView();

    View getEmptyView();

    void showList();

    void setSearchQuery(String searchQuery);

    void clearList();
}
