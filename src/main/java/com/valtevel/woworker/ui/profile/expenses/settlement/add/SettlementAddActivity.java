/*
 * Lets the user build a new settlement or edit an existing one by ticking expenses in a list, then
 * returns the saved settlement to the screen that opened it. onCreate inflates the binding,
 * creates the presenter, styles the toolbar, hands the intent extras to the presenter and only
 * then starts it. After that the presenter drives the screen through the callbacks below: it sets
 * up the list and the save button, shows the rows, and shows or hides the blocking progress. When
 * it calls showSettlementCard, the activity sets its result and closes.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityAddSettlementBinding;
import strings.StringDecoder;
import app.expense.list.ExpenseListAdapter;
import app.resources.BaseActivity;
import app.settlement.SettlementDetailView;
import app.settlement.SettlementView;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SettlementAddActivity extends BaseActivity implements SettlementDetailView {

    private ActivityAddSettlementBinding binding;

    private SettlementView presenter;

    /**
     * The title is a translated label placed between two fixed decoded fragments and rendered with
     * Html.fromHtml.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // With no action bar the method returns here, so the back arrow, the status bar colour and
        // the bar background are all skipped.
        if(actionBar == null) {
            return;
        }

        actionBar.setTitle(Html.fromHtml(
                StringDecoder.decode(1689441869783551294L)
                + TranslationManager.getTranslation(StringDecoder.decode(1689441770999303486L))
                        + StringDecoder.decode(1689441693689892158L)
        ));

        // The back icon is tinted white with SRC_ATOP. If the drawable can't be loaded, the
        // default up indicator stays.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddSettlementBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        presenter = new SettlementAddPresenter(this);

        setupToolbar();

        // The settlement must be restored before start, which creates an empty one only when
        // none came in the extras.
        Intent intent = getIntent();
        if (intent != null) {
            presenter.restoreState(intent.getExtras());
        }

        presenter.start();

        hideSoftKeyboard();
    }

    /**
     * Only forwards the tap. The saved settlement comes back later through showSettlementCard, or
     * a failure comes back through errorService.
     */
    private void onSaveClick(View view) {
        presenter.saveSettlement();
    }

    @Override
    public void setupSaveButton() {
        binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689441659330153790L)));
        binding.buttonSave.setColorButton(getResources().getColor(R.color.profile_expenses_1));
        // The save button gets its listener here, so it does nothing until the presenter has
        // called setupSaveButton.
        binding.buttonSave.setClickListener(this::onSaveClick);
    }

    @Override
    public void showItems(ExpenseListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupLayoutManager() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivityInstance());
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Runs after the server confirms the save. It puts the returned settlement in the result with
     * RESULT_OK and closes, and the opening screen reacts in its result callback.
     */
    @Override
    public void showSettlementCard(Settlement settlement) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689441637855317310L), settlement);
        setResult(RESULT_OK, intent);
        finish();
    }

    public SettlementAddActivity getActivityInstance() {
        return this;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * The message is set before the progress is shown, so the dialog never appears with stale
     * text. finishLoading hides it again.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Returns the application context, which the presenter uses to build its remote and which
     * outlives this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
