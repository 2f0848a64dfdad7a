/*
 * Operations the presenter uses on its data: a synchronous group load, sending a toggle, and
 * registering the callback target.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;

import app.model2.GroupContentHomeResponse;

interface ContentHomeModel {

    GroupContentHomeResponse loadGroups();

    void updateGroup(GroupContentHome group, boolean checked);

    void setPresenter(ContentHomeCallback callback);
}
