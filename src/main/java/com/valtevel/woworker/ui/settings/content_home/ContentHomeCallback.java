/*
 * Calls from the data source back to the presenter: loaded data, progress text, service errors and
 * the end of a load or update.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.GroupContentHomeResponse;

interface ContentHomeCallback {

    void onLoaded(GroupContentHomeResponse response);

    void showMessage(String message);

    void errorService(HappyException e);
    void finishLoading();
}
