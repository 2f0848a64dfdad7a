/*
 * Robolectric test of JoinGroupPresenter paging against FakeView, which records the adapter, the
 * enabled and loading flags and the joined group. The tests use a fixed sequence of calls:
 * showAreaSelection delivers a page, setSaveEnabled(false) stands for "load more", errorService
 * for a failed page, showAreaName for a new search, and showArea then onAreaSaved for joining.
 * Whether more is offered is read through isEditable and the adapter's item count.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.company.CompanyAreaEditView;
import app.model2.CompanyAreasResponse;
import companyarea.CompanyAreaAdapter;

/**
 * Joining a group: the searched groups are listed, a full page offers "load more" (which asks
 * again for twice as many), a short page does not, and joining hands the chosen group back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JoinGroupPresenterTest {

    /**
     * JUnit makes a new instance of the test class for every test, so each test starts with an
     * empty FakeView.
     */
    private final FakeView view = new FakeView();

    /**
     * groups(n) builds {"groups":[{"id":"g0"},...]} with n entries: n = 2 gives g0 and g1, and n =
     * 0 gives an empty array.
     */
    private static CompanyAreasResponse groups(int count) {
        StringBuilder json = new StringBuilder("{\"groups\":[");
        for (int i = 0; i < count; i++) {
            // A comma is placed before every entry but the first, which keeps the array valid
            // JSON.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"g").append(i).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), CompanyAreasResponse.class);
    }

    @Test
    public void fullPageOffersMoreUntilAShortPageArrives() {
        JoinGroupPresenter presenter = new JoinGroupPresenter(view);

        presenter.showAreaSelection(groups(50));
        assertNotNull(view.adapter);
        assertTrue(presenter.isEditable());
        // 50 groups and the "load more" footer
        assertEquals(51, view.adapter.getItemCount());
        // After a full page the view gets setEnabled(false) and setLoading(true), in line with the
        // footer being shown.
        assertEquals(Boolean.FALSE, view.enabled);
        assertEquals(Boolean.TRUE, view.loading);

        // load more asks for 100; an answer of 50 is the last page
        presenter.setSaveEnabled(false);
        presenter.showAreaSelection(groups(50));
        // 50 answers to a request for 100 is a short page: the footer goes and the count drops
        // from 51 to 50.
        assertFalse(presenter.isEditable());
        assertEquals(50, view.adapter.getItemCount());

        // a new search starts again at 50
        presenter.showAreaName("design");
        presenter.showAreaSelection(groups(50));
        assertTrue(presenter.isEditable());
    }

    @Test
    public void failedPageCanBeAskedForAgain() {
        JoinGroupPresenter presenter = new JoinGroupPresenter(view);
        presenter.showAreaSelection(groups(50));

        // load more asks for 100 and fails: the 50 shown still offer more
        presenter.setSaveEnabled(false);
        // A failed "load more" leaves the page size at 100, so the retry below still asks for 100.
        presenter.errorService(new HappyException("offline"));
        assertTrue(presenter.isEditable());

        // the retry asks for 100 again, so a full answer of 100 offers more
        presenter.setSaveEnabled(false);
        // With 100 asked and 100 returned the page is full, so more is still offered.
        presenter.showAreaSelection(groups(100));
        assertTrue(presenter.isEditable());
    }

    @Test
    public void emptyResultEnablesTheSearchAndJoinReturnsTheChosenGroup() {
        JoinGroupPresenter presenter = new JoinGroupPresenter(view);
        // An empty page makes the presenter call setEnabled(true).
        presenter.showAreaSelection(groups(0));
        assertEquals(Boolean.TRUE, view.enabled);

        CompanyArea area = new Gson().fromJson("{\"id\":\"g9\"}", CompanyArea.class);
        presenter.showArea(area);
        presenter.onAreaSaved();
        // assertSame checks identity: onAreaSaved must hand the very instance given to showArea
        // back to showCompanyArea.
        assertSame(area, view.joined);
    }

    /**
     * The Boolean fields stay null until the presenter calls the setter, so null means "never
     * called" and differs from FALSE.
     */
    private static class FakeView implements CompanyAreaEditView {
        CompanyAreaAdapter adapter;
        Boolean enabled;
        Boolean loading;
        CompanyArea joined;

        @Override public void showAreaData(CompanyAreaAdapter adapter) { this.adapter = adapter; }
        @Override public void setLoading(boolean loading) { this.loading = loading; }
        @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
        @Override public void showCompanyArea(CompanyArea result) { joined = result; }
        @Override public void errorService(HappyException error) { }
        @Override public void showCompanyAreaDetail(CompanyArea companyArea) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
