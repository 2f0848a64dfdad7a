/*
 * Connects the block-list screen to its model. start shows the cached list that the model returns,
 * and onDataLoaded replaces it when the server sends a different list. updateView switches between
 * the empty state and the list, creating the adapter once and refilling it on later updates. Row
 * taps become an options popup whose choices depend on the user's block type.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import app.model2.CoworkersResponse;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserPresenterImpl implements BlockUserPresenter {

    private final BlockUserView view;
    private final BlockUserModel model;
    private CoworkersResponse userList;
    private BlockUserAdapter adapter;

    public BlockUserPresenterImpl(BlockUserView view) {
        this.view = view;
        model = new BlockUserModelImpl(view.getContext());
        model.setPresenter(this);
    }

    private void onItemClick(final View rootView) {
        // The row's tag is the Coworker set in onBindViewHolder. Type 1 (muted) turns off silence
        // and type 2 (blocked) turns off block.
        final Coworker user = (Coworker) rootView.getTag();

        if (user != null) {
            final boolean canSilence = user.getBlockType() != 1;
            final boolean canBlock = user.getBlockType() != 2;
            view.showOptionsDialog(user.getId(), user.getCompleteName(), rootView, canSilence, canBlock);
        }
    }

    private void updateView() {
        if (userList.getCoworkers().isEmpty()) {
            view.showEmptyState();
        } else {
            view.showList();

            // The adapter keeps the first response's coworker list, and later responses are copied
            // into it by setData.
            if (adapter == null) {
                adapter = new BlockUserAdapter(
                        view.getContext(),
                        userList.getCoworkers(),
                        (item) -> {
                            onItemClick(item);
                        });
            } else {
                adapter.setData(userList.getCoworkers());
            }

            view.setAdapter(adapter);
        }
    }

    @Override
    public void start() {
        userList = model.loadBlockList();

        if (userList != null) {
            updateView();
        }
    }

    @Override
    public void onDataLoaded(CoworkersResponse model) {
        userList = model;
        updateView();
    }

    @Override
    public void reload() {
        // The cached result is discarded. The view changes only if onDataLoaded delivers a list
        // that differs from the cache.
        model.loadBlockList();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean cancelable) {
        view.showMessage(msg);
    }
}
