/*
 * Keeps the join screen's list state and turns view events into data source requests. The
 * constructor connects a JoinGroupDataSource to itself and asks for the first 50 entries of the
 * default query. Paging asks again for the whole list with a doubled size instead of using an
 * offset, and each response replaces the list shown. isEditable, which is true when the last
 * response filled the requested size, decides whether more is offered. pageRequested lets an error
 * undo a doubling.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.company.CompanyAreaEditView;
import app.company.CompanyAreaPresenter;
import app.company.CompanyAreaView;
import app.model2.CompanyAreasResponse;
import app.model2.UserSession;

import companyarea.CompanyAreaAdapter;

import strings.StringDecoder;

class JoinGroupPresenter implements CompanyAreaView {

    private CompanyAreasResponse groups;
    private CompanyAreaEditView view;
    private CompanyAreaPresenter dataSource;
    private CompanyAreaAdapter adapter;
    private UserSession userData;
    /**
     * Size of the next request. It starts at 50, doubles with each load-more and goes back to 50
     * on a new search.
     */
    private int pageSize = 50;
    /** True while a "load more" page is on its way; a failure then halves pageSize back. */
    private boolean pageRequested;
    /**
     * Current search text; the decoded default is what the first request uses.
     */
    private String query = StringDecoder.decode(1689451116848139582L);
    /**
     * Kept from showArea until onAreaSaved hands it back to the view.
     */
    private CompanyArea selectedArea;

    public JoinGroupPresenter(CompanyAreaEditView view) {
        this.view = view;
        this.dataSource = new JoinGroupDataSource(view.getContext());
        this.dataSource.setView(this);
        this.userData = this.dataSource.getUserData();
        this.dataSource.saveArea(this.query, this.pageSize, true);
    }

    private void updateLoadMoreListener() {
        // The adapter's footer triggers load-more only while the list is full; otherwise it gets
        // no listener.
        if (isEditable()) {
            this.adapter.setFooterListener(this::onLoadMoreClick);
        } else {
            this.adapter.setFooterListener(null);
        }
    }

    private void onAreaClick(View view) {
        // Each row view carries its CompanyArea as its tag.
        CompanyArea area = (CompanyArea) view.getTag();
        this.view.showCompanyAreaDetail(area);
    }

    private void showAreas() {
        // The first response creates the adapter and gives it to the view; later responses replace
        // its data, and an empty list shows the empty view.
        if (this.adapter == null) {
            this.adapter = new CompanyAreaAdapter(this.view.getContext(),
                    this.userData, this.groups.getGroups(), true, this::onAreaClick, null);
            this.view.showAreaData(this.adapter);
        } else {
            this.adapter.updateAreas(this.groups.getGroups());
        }

        updateLoadMoreListener();
        if (this.groups.getGroups().size() > 0) {
            this.view.setEnabled(false);
        } else {
            this.view.setEnabled(true);
        }
    }


    @Override
    public void setSaveEnabled(boolean loading) {
        // Despite its name, this requests the next bigger page: with pageSize 50 it sends 100. The
        // flag decides whether a blocking overlay is shown.
        this.pageSize *= 2;
        this.pageRequested = true;
        this.dataSource.saveArea(this.query, this.pageSize, loading);
    }

    @Override
    public void showArea(CompanyArea area) {
        this.selectedArea = area;
        this.dataSource.loadAreas(area.getId());
    }

    @Override
    public void showAreaSelection(CompanyAreasResponse areaResponse) {
        this.groups = areaResponse;
        // A successful response clears pageRequested so the doubled size is kept, then the list is
        // redrawn and paging re-armed.
        this.pageRequested = false;
        showAreas();
        rearmPaging();
    }

    /** Re-arms scroll paging in the activity and takes the loading footer off the list. */
    private void rearmPaging() {
        this.view.setLoading(true);

        if (this.adapter != null) {
            this.adapter.setLoading(false);
        }
    }

    @Override
    public void showAreaName(String name) {
        // A new search starts over at size 50 and drops any pending doubling.
        this.query = name;
        this.pageSize = 50;
        this.pageRequested = false;
        this.dataSource.saveArea(this.query, this.pageSize, true);
    }

    private void onLoadMoreClick(View v) {
        setSaveEnabled(true);
    }

    @Override
    public boolean isEditable() {
        // With size 50, 50 rows means more may exist and 37 rows means the end was reached. A
        // response must have arrived before this is called.
        return this.groups.getGroups().size() >= this.pageSize;
    }

    @Override
    public void onAreaSaved() {
        this.view.showCompanyArea(this.selectedArea);
    }

    @Override
    public void errorService(HappyException happyException) {
        // The list still holds the last page that arrived, so isEditable holds again and a retry
        // asks for the page that failed.
        if (this.pageRequested) {
            // Example: after 50 rows, load-more asks for 100; if that fails, pageSize goes back to
            // 50, and 50 >= 50 keeps isEditable true.
            this.pageRequested = false;
            this.pageSize /= 2;
        }
        rearmPaging();
        this.view.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean progress) {
        // The progress flag is not used; every start shows the blocking overlay with the message.
        this.view.showMessage(message);
    }
}
