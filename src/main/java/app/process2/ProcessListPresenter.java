/*
 * Presents processes in three tabs: 0 for pending, 1 for other, 2 for completed. refresh asks the
 * data source for processes; results arrive in processLists, either returned directly or delivered
 * through onProcessesLoaded, which picks a tab with resolveListType and renders it. renderList
 * takes the tab's list, passes it through the current SearchFilter, and shows either the empty
 * state or the content, creating the adapter once and updating it afterwards. Header taps in the
 * adapter open the filter dialog or reset the filter, and both re-render the current tab.
 * setFilter and resetFilter use the adapter, so they need a render that has already shown content.
 */
package app.process2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.model2.ProcessesResponse;
import app.network.BaseRequest;
import app.search.SearchFilter;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import ui.base.mvp.GroupedBaseData;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessListPresenter implements ProcessView{

    /**
     * Read by every render and by buildFilterOptions, so it must be set before either runs.
     */
    private ProcessesResponse processLists;
    private final ProcessListView view;

    private ProcessListAdapter adapter;
    /**
     * Query sent to loadProcess; restoreState can replace it before the next refresh.
     */
    private String searchQuery = StringDecoder.decode(1689816223428037950L);
    private boolean firstLoad = true;
    private final ProcessDataSource interactor;

    private BaseRequest filter = null;
    /**
     * Tab shown last; setFilter and resetFilter render this tab again.
     */
    private int listType = 0;

    public ProcessListPresenter(ProcessListView view) {
        this.view = view;
        // The data source is built from the view's context and given this presenter as its
        // ProcessView.
        this.interactor = new ProcessDataPresenter(view.getContext());
        this.interactor.attachView(this);
    }

    @Override
    public void start() {
        view.setupTabs();
        view.setupList();
    }

    @Override
    public void refresh() {
        // Every call reloads the data, but only the first load picks a tab; later loads rely on
        // onProcessesLoaded to redraw.
        processLists = interactor.loadProcess(searchQuery);
        if(firstLoad) {
            firstLoad = false;
            refreshList();
        }
    }

    @Override
    public void setFilter(BaseRequest filter) {
        this.filter = filter;
        this.adapter.setSelectedFilter(filter);
        renderList(listType);
    }

    @Override
    public void onProcessesLoaded(ProcessesResponse processes) {
        // Each new result picks the tab again through resolveListType, so a reload can move the
        // user to another tab.
        this.processLists = processes;
        refreshList();
    }

    @Override
    public void selectTab(int position) {
        renderList(position);
    }

    private void onFilterClick(View view) {
        showFilterDialog();
    }

    private void onResetClick(View view) {
        resetFilter();
    }

    private void showFilterDialog() {
        this.view.openFilter(this.filter, buildFilterOptions());
    }

    private void resetFilter() {
        this.filter = null;
        this.adapter.setSelectedFilter(null);
        renderList(listType);
    }

    private boolean matchesCategory(Process p, BaseData value) {
        // Both the label (value) and the id (key) must be equal, matching how buildFilterOptions
        // builds BaseData(id, label).
        return value.getValue().equals(p.getCategoryType()) && value.getKey().equals(p.getCategoryTypeId());
    }

    private boolean matchesSubcategory(Process p, BaseData value) {
        return value.getValue().equals(p.getSubcategoryType()) && value.getKey().equals(p.getSubcategoryTypeId());
    }

    /**
     * The test is whether the name or the description contains the query.
     * For example, query "pay" matches a process named "pay invoice".
     */
    private boolean matchesQuery(Process p, @NonNull String query) {
        // && binds tighter than ||, so each side is an empty check and a contains test; contains
        // is case-sensitive, so "Pay" does not match "pay invoice".
        return !TextUtils.isEmpty(p.getName()) && p.getName().contains(query) ||
                !TextUtils.isEmpty(p.getDescription()) && p.getDescription().contains(query);
    }

    /**
     * Options come from all three lists. Processes lacking a category id or a subcategory id are
     * skipped, categories are keyed by id with the first label seen kept, and subcategories are
     * grouped by category id without repeated subcategory ids. Example: processes (C1,S1),
     * (C1,S1), (C1,S2) give one category C1 with subcategories [S1, S2].
     */
    private GroupedBaseData buildFilterOptions() {
        HashMap<String, BaseData> categories = new HashMap<>();
        HashMap<String, ArrayList<BaseData>> subCategories = new HashMap<>();
        ArrayList<Process> original = new ArrayList<>();
        original.addAll(processLists.getCompleted());
        original.addAll(processLists.getOther());
        original.addAll(processLists.getPending());

        for(Process p : original) {

            if(!TextUtils.isEmpty(p.getCategoryTypeId()) && !TextUtils.isEmpty(p.getSubcategoryTypeId())) {

                if(!categories.containsKey(p.getCategoryTypeId())) {
                    categories.put(p.getCategoryTypeId(), new BaseData(p.getCategoryTypeId(), p.getCategoryType()));
                }

                ArrayList<BaseData> array = new ArrayList<>();
                if(subCategories.containsKey(p.getCategoryTypeId())) {
                    array = subCategories.get(p.getCategoryTypeId());
                    if(array == null) {
                        array = new ArrayList<>();
                    }
                } else {
                    // The list goes into the map before it is filled; the map holds the same
                    // reference, so later adds change the stored entry.
                    subCategories.put(p.getCategoryTypeId(), array);
                }

                boolean add = true;
                for(BaseData item : array) {
                    if(item.getKey().equals(p.getSubcategoryTypeId())) {
                        add = false;
                        break;
                    }
                }
                if(add) {
                    array.add(new BaseData(p.getSubcategoryTypeId(), p.getSubcategoryType()));
                }
            }
        }

        // Category order follows HashMap iteration and is not fixed.
        ArrayList<BaseData> catList = new ArrayList<>(categories.values());

        return new GroupedBaseData(catList, subCategories);
    }

    private void openProcess(Process process) {
        this.view.openProcessDetail(process);
    }

    private void askDelete(Process process) {
        this.view.askDelete(process);
    }

    private boolean isProcessListActivity() {
        // Used as the adapter's canEdit flag, so editing depends on the hosting activity's type.
        return this.view.getActivity() instanceof ProcessListActivity;
    }

    private void renderList(int position) {
        listType = position;
        ArrayList<Process> processesList = getProcessesForType(position);
        if(position == 0) {
            processesList.clear();
        }
        if (processesList.isEmpty()) {
            this.view.showEmptyState();
        } else {
            this.view.showContent();
            // The adapter is created at the first render with content and reused after; an empty
            // render leaves its old data in place behind the empty state.
            if(this.adapter == null) {
                this.adapter = new ProcessListAdapter(processesList, position, this::onItemClick, this::onItemDetailClick, isProcessListActivity(), this::onFilterClick, this::onResetClick);
                this.view.setAdapter(this.adapter);
            } else {
                this.adapter.updateData(processesList, position);
            }
        }
    }

    private void onItemClick(View view) {
        openProcess((Process) view.getTag());
    }

    private void onItemDetailClick(View view) {
        askDelete((Process) view.getTag());
    }

    private void refreshList() {
        // The tab indicator is moved before rendering, so the tabs and the list show the same
        // position.
        int position = resolveListType();
        this.view.onTabChanged(position);
        renderList(position);
    }

    /**
     * Order of preference is pending, other, completed, with 0 when all are empty. Example:
     * pending and other empty, completed holding 2 items gives 2.
     */
    private int resolveListType() {
        if(!processLists.getPending().isEmpty()) {
            return 0;
        }
        if (!processLists.getOther().isEmpty()) {
            return 1;
        } else if (!processLists.getCompleted().isEmpty()) {
            return 2;
        }
        return 0;
    }

    private ArrayList<Process> applyFilter(ArrayList<Process> original) {

        ArrayList<Process> result = new ArrayList<>();

        SearchFilter f = (SearchFilter) this.filter;
        if(f == null || f.isEnabled()) {
            return original;
        }

        // Every check that applies must match for the process to be kept.
        for(Process p : original) {
            boolean add = true;
            // Each check runs only when that part of the filter is set: text when it is not empty,
            // category and subcategory when not null.
            if(!TextUtils.isEmpty(f.getText())) {
                add = matchesQuery(p, f.getText());
            }
            if(f.getCategory() != null) {
                add = add && matchesCategory(p, f.getCategory());
            }
            if(f.getSubcategory() != null) {
                add = add && matchesSubcategory(p, f.getSubcategory());
            }
            if(add) {
                result.add(p);
            }
        }

        return result;
    }

    private ArrayList<Process> getProcessesForType(int type) {
        // Any type other than 0, 1 or 2 keeps this empty list, so the empty state is shown.
        ArrayList<Process> list = new ArrayList<>();
        if(type == 0) {
            list = processLists.getPending();
        }
        if(type == 1) {
            list = processLists.getOther();
        }
        if(type == 2) {
            list = processLists.getCompleted();
        }

        return applyFilter(list);
    }

    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // A missing key falls back to the second decoded value; a null bundle keeps the
            // current query. Nothing reloads here, and the next refresh uses the query.
            searchQuery = savedInstanceState.getString(StringDecoder.decode(1689816219133070654L), StringDecoder.decode(1689816167593463102L));
        }
    }

    @Override
    public void errorService(HappyException ex) {
        this.view.errorService(ex);
    }

    @Override
    public void deleteProcess(Process process) {
        this.interactor.deleteProcess(process);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void onProcessLoaded(Process process) {
        // A single loaded process opens its detail screen directly, with no render.
        this.view.openProcessDetail(process);
    }
}
