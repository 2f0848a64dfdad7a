/*
 * Connects the group screen to its data source. On construction it registers itself as the
 * callback and shows the cached groups, then replaces them with each list loaded from the server.
 * Toggles from the view go straight to the data source. Messages, errors and end-of-loading pass
 * through to the view unchanged.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.GroupContentHomeResponse;

import java.util.ArrayList;

/**
 * Presenter for configure a group as a content for Home
 */
class ContentHomePresenter implements ContentHomeCallback {

    private final ContentHomeModel model;

    private final ContentHomeView view;

    private GroupContentHomeResponse result;

    public ContentHomePresenter(final ContentHomeView view) {
        this.view = view;
        this.model = new ContentHomeDataSource(view.getContext());
        // Registered before loadGroups, so the progress message and server reply started by that
        // call reach this presenter.
        this.model.setPresenter(this);

        // Try to load from cache
        result = model.loadGroups();
        showGroups(result.getGroupContentHomes());
    }

    private void showGroups(ArrayList<GroupContentHome> groups) {
        // Clearing first stops a server reply from adding duplicate cells after the cached list.
        view.clearGroups();
        for (GroupContentHome group : groups) {
            view.addGroup(group);
        }
    }

    @Override
    public void onLoaded(GroupContentHomeResponse response) {
        result = response;
        showGroups(response.getGroupContentHomes());
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void onGroupToggled(final GroupContentHome group, final boolean checked) {
        model.updateGroup(group, checked);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
