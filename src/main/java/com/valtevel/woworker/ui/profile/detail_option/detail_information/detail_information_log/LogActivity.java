/*
 * Lists log entries in a RecyclerView and acts as the LogView for a LogListPresenter. onCreate
 * styles the toolbar, lets the presenter restore its state from the intent extras, then asks it to
 * load. The presenter calls back to set the layout manager, supply the adapter and show or hide
 * the blocking progress.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources.BaseActivity;
import com.ecoveritas.veritaspeople.R;
import app.binding.ActivityLogBinding;
import app.util.TranslationManager;
import ui.log.LogAdapter;
import ui.log.LogListPresenter;
import ui.log.LogPresenter;
import ui.log.LogView;

import strings.StringDecoder;

public class LogActivity extends BaseActivity implements LogView {

    private ActivityLogBinding binding;

    private LogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        setupToolbar(TranslationManager.getTranslation(StringDecoder.decode(1689950789048388926L)));

        presenter = new LogListPresenter(this);

        // restoreState runs before loadLogs so the load can use values from the launching intent;
        // getExtras may be null when the intent has no extras.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.loadLogs();
    }

    private void setupToolbar(String title) {
        // The arrow is tinted white in every case, but the title, the toolbar colour and the
        // status bar are only set when an action bar exists.
        Drawable arrow = getResources().getDrawable(R.drawable.ic_action_back);
        arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(arrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(Color.WHITE);
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_personal_data_1));
            resetStatusBarColor();
        }
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showLogs(LogAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A RecyclerView shows no rows until it has a layout manager, so the presenter must call
        // this as well as showLogs.
        binding.list.setLayoutManager(layoutManager);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity.
        return getApplicationContext();
    }
}
