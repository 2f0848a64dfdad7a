/*
 * Contract for loading the block list and reporting the results to a presenter.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.model2.CoworkersResponse;

interface BlockUserModel {
    void setPresenter(BlockUserPresenter presenter);

    CoworkersResponse loadBlockList();
}
