/*
 * Fragment side of the process list. It builds the binding, creates a ProcessListPresenter on
 * itself, gives it the fragment arguments and starts it, then asks it to refresh on every resume.
 * The presenter drives the screen back through the ProcessListView methods: tabs, list setup,
 * adapter, empty or content state, filter, detail, delete confirmation and a blocking progress.
 * Tab taps, an accepted filter result and a confirmed deletion are passed back to the presenter.
 */
package app.process2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ProcessListFragmentBinding;
import app.network.BaseRequest;
import app.network.FilterParams;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import com.valtevel.woworker.utils.AppUtils;
import dialogs.DialogUtils;
import strings.StringDecoder;
import ui.base.mvp.GroupedBaseData;

/**
 * Processes of one area in three tabs: pending, other and completed. A row opens the process;
 * a long press on a row of the list screen asks to take part in it first.
 */
public class ProcessListFragment extends BaseFragment implements ProcessListView {

    /**
     * Set in onCreateView; every view method reads it, so the presenter may only call them once
     * onCreateView has run.
     */
    private ProcessListFragmentBinding binding;
    private ProcessView presenter;

    /**
     * The id is stored where the presenter's restoreState reads it.
     */
    public static ProcessListFragment newInstance(String id) {
        ProcessListFragment fragment = new ProcessListFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689816219133070654L), id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because onCreateView returns the root and the framework attaches it.
        binding = ProcessListFragmentBinding.inflate(inflater, container, false);
        presenter = new ProcessListPresenter(this);
        // restoreState runs before start, so the presenter already holds the arguments when it
        // starts.
        presenter.restoreState(getArguments());
        presenter.start();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the lists are reloaded after coming
        // back from the detail or filter screens.
        presenter.refresh();
    }

    @Override
    public void setupTabs() {
        // The indices 0, 1 and 2 must match the order of the array in onTabChanged.
        binding.tvPendingProcess.setOnClickListener(v -> presenter.selectTab(0));
        binding.tvAvailabledProcess.setOnClickListener(v -> presenter.selectTab(1));
        binding.tvCompletedProcess.setOnClickListener(v -> presenter.selectTab(2));
    }

    @Override
    public void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps the list out of a parent's nested scrolling.
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The selected tab is drawn in the primary colour, the others dimmed.
     */
    @Override
    public void onTabChanged(int position) {
        // A position outside 0 to 2 matches no tab, so all three are drawn at 0.5 alpha.
        TextView[] tabs = {binding.tvPendingProcess, binding.tvAvailabledProcess, binding.tvCompletedProcess};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(AppUtils.colorPrimary);
            tabs[i].setAlpha(i == position ? 1.0f : 0.5f);
        }
    }

    @Override
    public void setAdapter(ProcessListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and showContent each leave exactly one of the list and the empty view
        // visible.
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The filter screen gets the search form with the current filter and the categories found in
     * the lists; the keys are the ones it reads.
     */
    @Override
    public void openFilter(BaseRequest filter, GroupedBaseData options) {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        // The filter screen gets the search mode along with the current filter and options.
        intent.putExtra(StringDecoder.decode(1689934068740705598L), FilterParams.SEARCH);
        intent.putExtra(StringDecoder.decode(1689935211202006334L), filter);
        intent.putExtra(StringDecoder.decode(1689935181137235262L), options);
        // The result comes back to onFilterResult rather than to onActivityResult.
        resultLauncher.launch(intent, this::onFilterResult);
    }

    private void onFilterResult(ActivityResult result) {
        // A cancelled screen or one with no data leaves the filter as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // If the extra is missing, getSerializableExtra returns null and setFilter receives
            // null.
            presenter.setFilter((BaseRequest) result.getData().getSerializableExtra(StringDecoder.decode(1689933673603714366L)));
        }
    }

    /**
     * The process goes where the detail screen's presenter reads it.
     */
    @Override
    public void openProcessDetail(Process process) {
        Intent intent = new Intent(getActivity(), ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689815527643335998L), process);
        // Not started for a result; the list is refreshed through onResume when the detail screen
        // closes.
        startActivity(intent);
    }

    @Override
    public void askDelete(Process process) {
        DialogUtils.showConfirmDialog(getActivity(), process.getName(), process.getDescription(),
                getString(android.R.string.ok), getString(android.R.string.cancel),
                (dialog, which) -> presenter.deleteProcess(process));
    }

    @Override
    public void showMessage(String message) {
        // This blocking progress stays up until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        // When the host activity is not a BaseActivity, the error is dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }
}
