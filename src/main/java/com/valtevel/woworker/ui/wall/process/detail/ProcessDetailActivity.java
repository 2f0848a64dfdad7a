/*
 * Shows one process's detail as a list, with ProcessDetailPresenter doing the work and this
 * activity acting as its view. onCreate passes the intent extras to the presenter, has it set up
 * the list, and then sets the toolbar. Each onResume reapplies the back arrow and asks the
 * presenter to load the process, so the data is fetched again every time the screen returns to the
 * foreground. The view callbacks show and hide a blocking progress, install the adapter, show
 * status dialogs and errors, and launch further screens. Results from those screens come back to
 * handleActivityResult.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.process.ui.ProcessAdapter;
import app.process.ui.ProcessDetailView;
import app.process.ui.ProcessDetailPresenter;
import app.process.ui.ProcessModelCallback;

import app.binding.ProcessDetailBinding;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class ProcessDetailActivity extends BaseActivity implements ProcessDetailView {

    private ProcessDetailBinding binding;

    private ProcessModelCallback presenter;

    /**
     * Called after setContentView, because it makes binding.toolbar the support action bar.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689814939232816446L)));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setBackIcon() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Only result code 105 is handled; every other result is ignored. Message and title start from
     * decoded defaults and are replaced by the result extras when extras exist. A null or empty
     * value then falls back to a translated text. For example, extras with a title but no message
     * give the translated default message under the returned title.
     */
    private void handleActivityResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 105) {
            String message = StringDecoder.decode(1689814879103274302L);
            String title = StringDecoder.decode(1689814874808307006L);
            if (result.getData() != null && result.getData().getExtras() != null) {
                message = result.getData().getExtras().getString(StringDecoder.decode(1689814870513339710L));
                title = result.getData().getExtras().getString(StringDecoder.decode(1689814836153601342L));
            }
            message = TextUtils.isEmpty(message) ? TranslationManager.getTranslation(StringDecoder.decode(1689814793203928382L)) : message;
            title = TextUtils.isEmpty(title) ? TranslationManager.getTranslation(StringDecoder.decode(1689814737369353534L)) : title;
            String buttonLabel = TranslationManager.getTranslation(StringDecoder.decode(1689814668649876798L));
            // getActivity returns this activity, so the cast refers to this screen itself.
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message, buttonLabel, AppUtils.colorPrimary, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProcessDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ProcessDetailPresenter(this);
        // Extras are restored before loadProcess so the presenter knows which process to load.
        if (getIntent() != null) {
            presenter.onRestore(getIntent().getExtras());
        }
        presenter.setupList();
        setupToolbar();
    }

    @Override
    public void showMessage(String message) {
        // Sets the progress text and shows a blocking progress that stays until finishLoading
        // hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupList() {
        // This only sets up the list's layout manager; the adapter comes later
        // through setAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIcon();
        // Also runs on the first resume after onCreate, and again after returning from a screen
        // started by openIntent.
        presenter.loadProcess();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showActionStatus(String title, String message, int statusId) {
        // The status id is passed to the icon dialog as its decimal string form. The dialog has no
        // callback.
        String buttonLabel = TranslationManager.getTranslation(StringDecoder.decode(1689814621405236542L));
        DialogUtils.showIconDialog(
                this,
                title,
                message,
                String.valueOf(statusId),
                buttonLabel,
                AppUtils.colorPrimary,
                null,
                true
        );
    }

    @Override
    public void setAdapter(ProcessAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openIntent(Intent intent) {
        if (intent != null) {
            // Null intents are ignored. The result of each launch goes to handleActivityResult.
            resultLauncher.launch(intent, result -> handleActivityResult(result));
        }
    }
}
