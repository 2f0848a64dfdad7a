/*
 * Calls the presenter receives: start and reload from the screen, and data, errors and loading
 * changes from the model.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.model2.CoworkersResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface BlockUserPresenter {
    void start();

    void onDataLoaded(CoworkersResponse model);

    void reload();

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String text, boolean cancellable);
}
