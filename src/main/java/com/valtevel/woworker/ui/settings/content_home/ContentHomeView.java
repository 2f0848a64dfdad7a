/*
 * Screen operations the presenter drives: adding one cell per group, removing all cells and
 * reporting service errors, on top of what it inherits from FormMessageView.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

interface ContentHomeView extends FormMessageView {
    void addGroup(GroupContentHome group);

    void clearGroups();

    void errorService(HappyException e);
}
