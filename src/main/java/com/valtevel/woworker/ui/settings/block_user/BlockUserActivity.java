/*
 * Screen that lists blocked and muted coworkers and acts as the view side of a presenter–model
 * pair. onCreate inflates the layout, configures the toolbar and a vertical list, then creates
 * BlockUserPresenterImpl and starts it. The presenter answers with setAdapter, showList or
 * showEmptyState, and it drives blocking progress through showMessage and finishLoading. A row tap
 * comes back here as showOptionsDialog, which builds the popup actions for that user.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BlockUserBinding;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import java.util.ArrayList;

import strings.StringDecoder;

public class BlockUserActivity extends BaseActivity implements BlockUserView {

    private BlockUserPresenter presenter;
    private BlockUserBinding binding;

    @Override
    public void showList() {
        binding.emptyTextView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public void configureToolbar() {
        setSupportActionBar(binding.toolbar);
        final String title = TranslationManager.getTranslation(StringDecoder.decode(1689458787659730238L));
        setStyledToolbarTitle(title, AppUtils.colorPrimary);
    }

    @Override
    public void showMessage(String msg) {
        setProgressMessage(msg);
        showBlockingProgress();
    }

    @Override
    public void showOptionsDialog(String userId, String name, View view, boolean canSilence, boolean canBlock) {
        final ArrayList<PopupItem> options = new ArrayList<>();
        final Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689458645925809470L), name);
        args.putString(StringDecoder.decode(1689458577206332734L), userId);
        final ChatOptionType blockingOption = ChatOptionType.OPTION_UNBLOCK;

        final ChatOptionType muteOption = canSilence
                ? blockingOption
                : ChatOptionType.OPTION_UNMUTE;

        options.add(new PopupItem(muteOption, args, this::unmuteUser));

        if (canSilence) {
            options.add(
                    new PopupItem(
                            ChatOptionType.OPTION_SILENCE,
                            args,
                            this::silenceUser));
        }

        if (canBlock) {
            options.add(
                    new PopupItem(
                            ChatOptionType.OPTION_BLOCK,
                            args,
                            this::blockUser));
        }

        options.add(new PopupItem(ChatOptionType.OPTION_REPORT, args, null));
        (new PopupViewImpl(getSelf(), view)).showOptions(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlockUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelf());
        binding.recyclerView.setLayoutManager(layoutManager);

        // The layout manager must be set before start, which can set the adapter right away from
        // the cached list.
        presenter = new BlockUserPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyTextView.setVisibility(View.VISIBLE);
        binding.emptyTextView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689458727530188094L)));
    }

    /**
     * Each popup action ignores its bundle and asks the presenter to fetch the list again.
     */
    private void unmuteUser(final Bundle bundle) {
        presenter.reload();
    }

    private void silenceUser(final Bundle bundle) {
        presenter.reload();
    }

    private void blockUser(final Bundle bundle) {
        presenter.reload();
    }

    @Override
    public void setAdapter(final BlockUserAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    public BlockUserActivity getSelf() {
        return this;
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context. The presenter passes it to the model for storage and
        // session access, and to the adapter for resources.
        return getApplicationContext();
    }
}
