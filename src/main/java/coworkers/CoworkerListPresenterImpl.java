/*
 * Connects the coworker list screen to a list helper from app.coworkers. restoreState must run
 * before loadCoworkers for a saved search query to be used. loadCoworkers must run before
 * applyFilter, because applyFilter searches through the adapter it creates. Clicking a row reads
 * the Coworker stored as that row view's tag and opens it.
 */
package coworkers;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Coworker;

import app.model2.UserSession;

import strings.StringDecoder;

public class CoworkerListPresenterImpl implements CoworkerListPresenter {

    private final CoworkerListView view;
    private final UserDataProvider helper;
    private final UserSession userData;
    private app.coworkers.CoworkerListPresenter adapter;
    private String searchQuery;

    public CoworkerListPresenterImpl(CoworkerListView view) {
        this.view = view;
        helper = new UserDataProviderImpl(view.getContext());
        userData = helper.getUserData();
    }

    private void onItemClicked(View view) {
        Coworker coworker = (Coworker) view.getTag();
        // Rows without a Coworker tag are ignored.
        if (coworker != null) {
            this.view.openCoworker(coworker);
        }

    }

    @Override
    public void loadCoworkers() {
        // The list is cleared and the query is shown before a new adapter is built, and each call
        // replaces the previous adapter.
        view.clearList();
        view.setSearchQuery(searchQuery);
        view.showList();
        adapter = new app.coworkers.CoworkerListPresenter(view.getActivity(), view.getRecyclerView(),
                userData, 1, searchQuery);
        adapter.initFollowList(view.getEmptyView(), this::onItemClicked,
                StringDecoder.decode(1689446237765291326L), false,
                StringDecoder.decode(1689446233470324030L), 1);
    }

    @Override
    public void restoreState(Bundle savedInstance) {
        // A null bundle leaves searchQuery unchanged; a bundle without the key gives the decoded
        // default.
        if (savedInstance != null) {
            searchQuery = savedInstance.getString(StringDecoder.decode(1689446177635749182L),
                    StringDecoder.decode(1689446147570978110L));
        }
    }

    @Override
    public void applyFilter(String query, boolean refresh) {
        adapter.search(query, refresh);
    }
}
