/*
 * Feeds ProcessListPresenter a ProcessesResponse parsed by Gson and watches the FakeList view it
 * talks to. Loading the response picks a tab and sets an adapter, and later setFilter or selectTab
 * calls change what that same adapter counts, so counts are read from list.adapter after each
 * step. In each count here the adapter's first item is the filter header, so the count is one more
 * than the processes shown. The JSON holds the tabs pending, other and completed, and only other
 * has processes.
 */
package app.process2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProcessesResponse;
import app.network.BaseRequest;
import app.search.SearchFilter;
import ui.base.mvp.GroupedBaseData;

/**
 * The process list. The first tab with processes is selected when the lists arrive, an
 * empty tab shows the empty state, and a category filter keeps only that category's processes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProcessListPresenterTest {

    /**
     * states records each empty or content call in order; tab starts at -1 so a tab never picked
     * shows; adapter keeps the last one set.
     */
    private static class FakeList implements ProcessListView {
        final List<String> states = new ArrayList<>();
        int tab = -1;
        ProcessListAdapter adapter;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void setupTabs() { }
        @Override public void setupList() { }
        @Override public void onTabChanged(int position) { tab = position; }
        @Override public void setAdapter(ProcessListAdapter processAdapter) { adapter = processAdapter; }
        @Override public void showEmptyState() { states.add("empty"); }
        @Override public void showContent() { states.add("content"); }
        @Override public void openFilter(BaseRequest filter, GroupedBaseData options) { }
        @Override public void openProcessDetail(Process process) { }
        @Override public void askDelete(Process process) { }
        @Override public void showMessage(String message) { }
        @Override public void errorService(HappyException ex) { }
        @Override public void finishLoading() { }
    }

    @Test
    public void firstTabWithProcessesIsShownAndFiltersByCategory() {
        FakeList list = new FakeList();
        ProcessListPresenter presenter = new ProcessListPresenter(list);
        // The pending tab is empty and the other tab has two processes, in categories c1 and c2.
        ProcessesResponse response = new Gson().fromJson("{\"pending\":[],\"other\":["
                + "{\"id\":\"1\",\"name\":\"Onboarding\",\"category_type_id\":\"c1\",\"category_type\":\"HR\",\"subcategory_type_id\":\"s1\",\"subcategory_type\":\"New\"},"
                + "{\"id\":\"2\",\"name\":\"Expenses\",\"category_type_id\":\"c2\",\"category_type\":\"Finance\",\"subcategory_type_id\":\"s2\",\"subcategory_type\":\"Trips\"}],"
                + "\"completed\":[]}", ProcessesResponse.class);

        presenter.onProcessesLoaded(response);

        // Tab 1 is other, the first tab with processes, because pending at index 0 is empty.
        assertEquals(1, list.tab);
        // The latest state is content for the chosen tab.
        assertEquals("content", list.states.get(list.states.size() - 1));
        assertNotNull(list.adapter);
        // the filter header and two processes
        assertEquals(3, list.adapter.getItemCount());

        // Filters by category id c2: only the Finance process stays, so header plus one gives 2.
        presenter.setFilter(new SearchFilter(null, new BaseData("c2", "Finance"), null));
        assertEquals(2, list.adapter.getItemCount());

        // Tab 2 is completed, which is empty, so the empty state is the latest call.
        presenter.selectTab(2);
        assertEquals("empty", list.states.get(list.states.size() - 1));
        // states keeps every call, so the content call from loading is still there.
        assertTrue(list.states.contains("content"));
    }

    @Test
    public void aFilterWithTextAndCategoryKeepsOnlyProcessesMatchingBoth() {
        FakeList list = new FakeList();
        ProcessListPresenter presenter = new ProcessListPresenter(list);
        // Three processes, two of them in category c2.
        presenter.onProcessesLoaded(new Gson().fromJson("{\"pending\":[],\"other\":["
                + "{\"id\":\"1\",\"name\":\"Onboarding\",\"category_type_id\":\"c1\",\"category_type\":\"HR\"},"
                + "{\"id\":\"2\",\"name\":\"Expenses\",\"category_type_id\":\"c2\",\"category_type\":\"Finance\"},"
                + "{\"id\":\"3\",\"name\":\"Trips\",\"category_type_id\":\"c2\",\"category_type\":\"Finance\"}],"
                + "\"completed\":[]}", ProcessesResponse.class));

        // Text and category must both match: Trips is in c2 but its name differs, and Onboarding
        // matches neither.
        presenter.setFilter(new SearchFilter("Expenses", new BaseData("c2", "Finance"), null));

        // the filter header and the one process named Expenses in Finance
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void searchingPartOfANameFindsTheProcess() {
        FakeList list = new FakeList();
        ProcessListPresenter presenter = new ProcessListPresenter(list);
        // These processes have no categories, so only the name can match.
        presenter.onProcessesLoaded(new Gson().fromJson("{\"pending\":[],\"other\":["
                + "{\"id\":\"1\",\"name\":\"Onboarding\"},{\"id\":\"2\",\"name\":\"Expenses\"}],"
                + "\"completed\":[]}", ProcessesResponse.class));

        // A part of a name is enough: Expen matches Expenses and not Onboarding, giving header
        // plus one.
        presenter.setFilter(new SearchFilter("Expen", null, null));

        // the filter header and Expenses
        assertEquals(2, list.adapter.getItemCount());
    }
}
