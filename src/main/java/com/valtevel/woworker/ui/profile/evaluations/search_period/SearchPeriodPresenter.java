/*
 * Holds the list logic for the period search screen. It shows a cached response, asks
 * SearchPeriodRepository for fresh data, and filters entries by text and by state before handing
 * them to the screen. The repository calls back through showResult, stopRefreshing, finishLoading,
 * startLoading and errorService, while the screen calls search, applyFilters, clearAlertFilter,
 * filterAlertPeriods and reload. response keeps the last full result as the source for rebuilding,
 * and periods keeps whatever is currently shown, which is what the filters read. restoreState has
 * to run before load or reload, since both use the period it stores.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import strings.StringDecoder;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.UserPeriodsResponse;
import app.evaluations.ui.PeriodAdapter;
import app.evaluations.ui.PeriodListPresenter;
import app.evaluations.ui.PeriodListView;
import app.evaluations.ui.PeriodScreen;
import app.util.Logger2;
import app.util.ResponseParser;

class SearchPeriodPresenter implements PeriodListView {

    private final static String TAG = StringDecoder.decode(1689413029078158654L);

    /**
     * Replaced on every showPeriods call, even by an empty list, so it mirrors the last list
     * handed to the screen.
     */
    private ArrayList<UserPeriod> periods = new ArrayList<>();
    private final PeriodScreen view;
    private final PeriodListPresenter model;
    private PeriodAdapter adapter;
    /**
     * Set from the parsed cache in load or by showResult; stays null until one of them produces a
     * result.
     */
    private UserPeriodsResponse response;
    /**
     * Taken from the launch extras; its id keys both the cache and the request.
     */
    private Period period;
    /**
     * Read from the extras and passed on unchanged to the detail screen.
     */
    private int filterType;


    public SearchPeriodPresenter(PeriodScreen activity) {
        view = activity;
        // The repository is built with the screen's context and attached at once, so its callbacks
        // reach this presenter.
        model = new SearchPeriodRepository(activity.getContext());
        model.attachView(this);
    }

    private void openPeriodDetail(UserPeriod period) {
        Bundle b = new Bundle();
        b.putInt(StringDecoder.decode(1689413248121490750L), period.getId());

        // Entries with id -1 also carry this screen's period id and their evaluated id, since -1
        // alone does not tell such entries apart.
        if (period.getId() == -1) {
            b.putInt(StringDecoder.decode(1689413183696981310L), this.period.getId());
            b.putInt(StringDecoder.decode(1689413140747308350L), Integer.valueOf(period.getEvaluatedId()));
        }

        b.putInt(StringDecoder.decode(1689413084912733502L), filterType);
        view.openDetail(b);
    }

    /**
     * The adapter is created from the first non-empty list and reused afterwards through setData.
     * An empty list only shows the empty view and leaves the adapter's old data in place.
     */
    private void showPeriods(ArrayList<UserPeriod> periods) {
        this.periods = periods;
        if (periods.size() > 0) {
            view.showList();
            if (adapter == null) {
                adapter = new PeriodAdapter(view.getActivity(), periods, v -> onItemClick(v));
                view.setAdapter(adapter);
            } else {
                adapter.setData(periods);
            }
        } else {
            view.showEmptyView();
        }
    }

    /**
     * Matches a case-insensitive substring against the evaluated name or the state name. For
     * example, text "pen" keeps an entry whose state name is "Pending". Empty text keeps every
     * entry, because any string contains the empty string.
     */
    private ArrayList<UserPeriod> filterPeriods(String text) {
        ArrayList<UserPeriod> filteredPeriods = new ArrayList<>();
        for (UserPeriod userPeriod : periods) {
            if (userPeriod.getEvaluatedName().toLowerCase().contains(text.toLowerCase()) || userPeriod.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filteredPeriods.add(userPeriod);
            }
        }
        return filteredPeriods;
    }

    private void onItemClick(View v) {
        UserPeriod userPeriod = (UserPeriod) v.getTag();
        openPeriodDetail(userPeriod);
    }

    @Override
    public void load() {

        // Cache first: a stored response for this period and user is parsed and shown before the
        // network answers.
        String json = model.readCachedResponse(String.valueOf(this.period.getId()));

        if (!TextUtils.isEmpty(json)) {
            try {
                // On a parse failure the error is logged and response keeps its earlier value.
                response = ResponseParser.parseUserPeriodsResponse(json);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689413389855411518L), StringDecoder.decode(1689413295366131006L), e);
            }
            // Only a response with status 1 is displayed.
            if (response != null && response.getStatus() == 1) {
                showPeriods(response.getUserPeriods());
            }
        }
        // The network reload follows whether or not a cached copy was shown.
        reload();
        view.setupSearch();
    }

    @Override
    public void search(String text) {
        // Exactly one match opens its detail straight away; two or more matches only narrow the
        // list.
        final ArrayList<UserPeriod> userPeriods = filterPeriods(text);
        showPeriods(userPeriods);
        if (userPeriods.size() == 1) {
            openPeriodDetail(userPeriods.get(0));
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Period p = (Period) savedInstanceState.getSerializable(StringDecoder.decode(1689413565949070654L));
            String s = savedInstanceState.getString(StringDecoder.decode(1689413535884299582L));
            filterType = savedInstanceState.getInt(StringDecoder.decode(1689413462869855550L), 0);
            period = p;
            // The title combines the period title with the extra string, joined by fixed decoded
            // text.
            view.setTitle(p.getTitle() + StringDecoder.decode(1689413411330247998L) + s + StringDecoder.decode(1689413398445346110L));
        }
    }

    @Override
    public void applyFilters() {
        // Starting from the full response keeps earlier filtering from compounding.
        // filterAlertPeriods reads periods, so this reset has to come first.
        periods = this.response.getUserPeriods();
        if (view.isAlertFilterOn()) {
            // filterAlertPeriods also redraws the list, but the text filter below redraws it again.
            periods = filterAlertPeriods();
        }
        // An empty field is swapped for a fixed decoded string before filtering.
        String searchText = view.getSearchField().getText().toString().length() == 0 ?
                StringDecoder.decode(1689413033373125950L) :
                view.getSearchField().getText().toString();
        // With the alert filter on, showPeriods has already stored the alert subset in periods, so
        // the text filter narrows that subset.
        ArrayList<UserPeriod> userPeriods = filterPeriods(searchText);
        showPeriods(userPeriods);
    }

    @Override
    public void clearAlertFilter() {
        // Drops the state filter by restarting from the full response and applying only the search
        // text; empty text keeps every entry.
        periods = this.response.getUserPeriods();
        String searchText = view.getSearchField().getText().toString();
        ArrayList<UserPeriod> filteredPeriods = filterPeriods(searchText);
        showPeriods(filteredPeriods);
    }

    @Override
    public ArrayList<UserPeriod> filterAlertPeriods() {
        final ArrayList<UserPeriod> filteredPeriods = new ArrayList<>();

        for (UserPeriod userPeriod : this.periods) {
            // Keeps states 0, 1 and 3. Of entries in states 0, 2, 3 and 4, only the ones in 0 and
            // 3 remain.
            if (userPeriod.getState() == 0
                    || userPeriod.getState() == 1
                    || userPeriod.getState() == 3) {
                filteredPeriods.add(userPeriod);
            }
        }
        showPeriods(filteredPeriods);

        return filteredPeriods;
    }

    @Override
    public void showResult(UserPeriodsResponse response) {
        // The fresh response becomes the source for later rebuilding and is shown in full.
        this.response = response;
        showPeriods(response.getUserPeriods());
    }

    @Override
    public void stopRefreshing() {
        view.getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void reload() {
        // Results arrive later through showResult, or through errorService on failure.
        model.loadPeriods(period.getId());
    }

    @Override
    public void startLoading(String message, boolean showReload) {
        // showReload is ignored; the message goes to the screen's blocking progress.
        view.showMessage(message);
    }
}
