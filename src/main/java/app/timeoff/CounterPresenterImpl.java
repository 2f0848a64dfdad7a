/*
 * Connects the fragment and the model. The constructor builds the model from the view's context
 * and registers itself as the model's listener. load prepares the views and shows any cached
 * counters returned at once. Fresh counters later arrive through showCounters. The adapter is
 * created on the first data and reused after that, and the empty state is recomputed after every
 * update.
 */
package app.timeoff;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.DaysCounterResponse;
import app.model2.UserSession;

import strings.StringDecoder;

public class CounterPresenterImpl implements CounterPresenter {
    // Section - Properties
    private final CounterModel model;
    private final CounterView view;
    /**
     * Latest response shown; null until the first cached or fresh data.
     */
    private DaysCounterResponse counters;
    private CompanyArea companyArea;
    private Category category;
    /**
     * Null until the first data arrives.
     */
    private CounterAdapter adapter;
    // End Section


    // Section - Life Cycle
    public CounterPresenterImpl(CounterView view) {
        this.view = view;
        this.model = new CounterModelImpl(view.getContext());
        this.model.setListener(this);
    }
    // End Section


    // Section - Data
    private void updateEmptyState() {
        // Empty when no response exists yet or its list has no items.
        boolean isEmpty = counters == null || counters.getDaysCounters().isEmpty();
        view.setEmptyState(isEmpty);
    }

    private void refreshAdapter() {
        // The first data creates the adapter and attaches it to the list; later updates only swap
        // the list and redraw.
        if (adapter == null) {
            Activity activity = view.getActivity();
            ArrayList<DaysCounter> list = counters.getDaysCounters();
            UserSession session = model.getSession();
            adapter = new CounterAdapter(activity, list, session);
            view.setAdapter(adapter);
        } else {
            adapter.setData(counters.getDaysCounters());
        }
        updateEmptyState();
    }
    // End Section


    // Section - Views
    @Override
    public String getHelpMessage() {
        // Needs category from loadArguments; the fragment calls this only while showing the empty
        // view.
        return category.getHelpMsg();
    }
    // End Section


    // Section - Actions
    @Override
    public void load() {
        // Setup views
        view.setupViews();

        // Hide views.
        view.hideNewPostButton();

        // Fetch counters.
        if (companyArea != null && category != null) {
            String companyAreaId = companyArea.getId();
            String categoryId = category.getId();
            DaysCounterResponse counters = model.fetchCounters(companyAreaId, categoryId);
            if (counters != null) {
                this.counters = counters;
                refreshAdapter();
            } else {
                // No cached data, so the empty view shows while the network request runs.
                updateEmptyState();
            }
        }
    }

    @Override
    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            // A bundle without these values leaves the fields null, and load and refresh then skip
            // fetching.
            category = (Category) bundle.getSerializable(StringDecoder.decode(1689797359931673918L));
            companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(1689797321276968254L));
        }
    }

    @Override
    public void refresh() {
        if (companyArea != null && category != null) {
            // The returned cached copy is ignored here; new data arrives only through
            // showCounters.
            model.fetchCounters(companyArea.getId(), category.getId());
        }
    }

    @Override
    public void showCounters(DaysCounterResponse counters) {
        this.counters = counters;
        refreshAdapter();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
    // End Section
}
