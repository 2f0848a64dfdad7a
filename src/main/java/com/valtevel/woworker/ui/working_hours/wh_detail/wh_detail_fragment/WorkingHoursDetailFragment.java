package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.WorkingHoursDetailBinding3;
import app.intervals.IntervalAdapter;
import app.intervals.IntervalAdapter2;
import app.intervals.IntervalAdapterView;
import app.intervals.IntervalItem;
import app.model2.UserSession;
import app.model2.WorkingDayStatus;
import app.presenter.DataPresenter;
import app.presenter.ListView;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.workinghours.ui.WorkingHoursLoadListener;
import app.workinghours2.WorkingHoursDialogListener;

/**
 * One page of the working-hours pager: the intervals of the tab (0 the records with their
 * actions, 1 by day, 2 by week), loaded page by page through DataPresenter.
 */
public class WorkingHoursDetailFragment extends BaseFragment implements ListView, IntervalAdapter2.ActionListener {

    /* Row view types of the interval adapters */
    private static final int TYPE_DAY_HEADER = 1;
    private static final int TYPE_INTERVAL = 2;
    private static final int TYPE_FOOTER = 3;

    private static final String ARG_TYPE = "type";
    private static final String ARG_SHOW_BUTTON = "show_button";

    private WorkingHoursDetailBinding3 binding;
    private DataPresenter presenter;
    private IntervalAdapterView adapter;

    private String title;
    private int type;
    private boolean showButton;
    private WorkingDayStatus data;
    private WorkingHoursDialogListener source;
    private WorkingHoursLoadListener loadListener;
    private boolean loading;

    /**
     * Like WorkingHoursFragment, the listeners live on the instance, not in the arguments.
     */
    public static WorkingHoursDetailFragment newInstance(String title, int type, boolean showButton,
                                                         WorkingDayStatus data,
                                                         WorkingHoursDialogListener source,
                                                         WorkingHoursLoadListener loadListener) {
        WorkingHoursDetailFragment fragment = new WorkingHoursDetailFragment();
        fragment.title = title;
        fragment.type = type;
        fragment.showButton = showButton;
        fragment.data = data;
        fragment.source = source;
        fragment.loadListener = loadListener;
        // Only type and showButton go into the arguments, so only they come back when the system
        // recreates the fragment; title, data and both listeners are set here alone.
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_SHOW_BUTTON, showButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ARG_TYPE);
            showButton = args.getBoolean(ARG_SHOW_BUTTON);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkingHoursDetailBinding3.inflate(inflater, container, false);

        // The records tab has the per-interval actions; the day and week tabs show bars.
        if (type == 0) {
            adapter = new IntervalAdapter2(getActivity(), UserSession.getInstance(getContext()),
                    new ArrayList<>(), data, showButton, source, this::onFooterClick, this);
        } else {
            adapter = new IntervalAdapter(getActivity(), new ArrayList<>(), type, data, null,
                    this::onFooterClick);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter((RecyclerView.Adapter<?>) adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::reload);

        presenter = new DataPresenter(getContext());
        presenter.attachView(this);
        reload();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is left with no view once this fragment's views are gone.
        if (presenter != null) presenter.attachView(null);
    }

    /**
     * New data from the pager host: the page is loaded again with it.
     */
    public void updateWorkingHours(WorkingDayStatus data) {
        this.data = data;
        // Before onCreateView there is neither binding nor presenter, so the new data is only
        // stored and the first load in onCreateView uses it.
        if (binding != null) reload();
    }

    private void reload() {
        loading = true;
        // Page 0 with no day. The flag is false during a pull-to-refresh, whose own spinner is
        // already showing.
        presenter.loadReport(type, type, 0, null, null, !binding.swipeRefreshLayout.isRefreshing(), false);
    }

    /**
     * The footer asks for the page after the last interval shown.
     */
    private void onFooterClick(View view) {
        Interval last = lastInterval();
        // The loading flag keeps a second page request from starting while one is pending;
        // finishLoading clears it.
        if (loading || last == null) return;
        loading = true;
        adapter.setLoading(true);
        // Page 1 is asked with the day of the last interval shown as its starting point.
        presenter.loadReport(type, type, 1, last.getDay(), null, false, true);
    }

    private Interval lastInterval() {
        ArrayList<IntervalItem> items = adapter.getItems();
        // Walks from the end because the last row is usually the footer, whose interval is null;
        // no interval row at all gives null and no next page is asked for.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getInterval() != null) return items.get(i).getInterval();
        }
        return null;
    }

    @Override
    public void setModel(WorkingDayStatus workingDayStatus) {
        this.data = workingDayStatus;
    }

    @Override
    public WorkingDayStatus getModel() {
        return data;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * A first page replaces the rows, a next page is appended; the footer stays last while the
     * server still returns intervals.
     */
    @Override
    public void showIntervals(ArrayList<Interval> list, boolean isPagination) {
        ArrayList<IntervalItem> items = adapter.getItems();
        if (!isPagination) {
            adapter.clear();
        } else if (!items.isEmpty() && items.get(items.size() - 1).getViewType() == TYPE_FOOTER) {
            items.remove(items.size() - 1);
        }

        ArrayList<IntervalItem> newItems = new ArrayList<>();
        for (Interval interval : list) {
            newItems.add(new IntervalItem(interval, interval.isHeader() ? TYPE_DAY_HEADER : TYPE_INTERVAL));
        }
        // An empty page adds no footer, which ends the paging: with no footer there is nothing to
        // tap for more.
        if (!list.isEmpty()) {
            newItems.add(new IntervalItem(null, TYPE_FOOTER));
        }
        adapter.setData(data, newItems);

        // Read after setData, so an empty next page keeps the rows already shown and the empty
        // view hidden.
        boolean empty = adapter.getItems().isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        binding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void errorService(HappyException happyException) {
        // The host activity must be a BaseActivity for this cast.
        if (getActivity() != null) ((BaseActivity) getActivity()).handleError(happyException);
    }

    /**
     * After a removal the page is loaded again and the pager host is told.
     */
    @Override
    public void showRefresh() {
        reload();
        if (loadListener != null) loadListener.onRefresh();
    }

    @Override
    public void finishLoading() {
        // Called for both first and next pages, so it resets the flag, the footer state, the pull
        // spinner and the blocking progress together.
        loading = false;
        adapter.setLoading(false);
        binding.swipeRefreshLayout.setRefreshing(false);
        hideBlockingProgress();
    }

    @Override
    public void startLoading(String title, boolean animate) {
        setProgressMessage(title);
        showBlockingProgress();
    }

    @Override
    public void onPlanned() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), PlannedRegisterActivity.class));
        }
    }

    /**
     * loadByDate sends the removal of this interval.
     */
    @Override
    public void onDelete(Interval interval) {
        presenter.loadByDate(interval.getId());
    }
}
