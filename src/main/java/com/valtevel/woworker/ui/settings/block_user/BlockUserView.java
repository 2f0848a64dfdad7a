/*
 * Calls the presenter makes on the block-list screen: list or empty state, setting the adapter,
 * errors, and the per-user options popup.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import app.mvp.FormMessageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface BlockUserView extends FormMessageView {
    void showList();

    void setAdapter(BlockUserAdapter adapter);

    void errorService(HappyException ex);

    void showOptionsDialog(String userId, String name, View rootView, boolean canSilence,
                           boolean canBlock);

    void showEmptyState();
}
