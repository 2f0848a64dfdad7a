/*
 * Shows one settlement as a list of options and opens the screens that change it. onCreate
 * inflates the binding, creates the presenter, styles the toolbar, passes the intent extras to the
 * presenter and asks it to show the content. The presenter then drives the callbacks: filling the
 * list, toggling blocking progress, opening the expense list or the edit screen, and asking for
 * confirmation text. Result 157 is set whenever something changed, either by markChanged or when a
 * child screen returns RESULT_OK, and in the latter case the presenter also reloads.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityMultimediaBinding;
import strings.StringDecoder;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import app.settlement2.SettlementDetailView;
import app.settlement2.SettlementView;
import app.settlements.ui.SettlementsAdapter;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SettlementDetailActivity extends BaseActivity implements SettlementDetailView {

    private ActivityMultimediaBinding binding;

    private SettlementView presenter;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Returning here skips the back arrow, the status bar colour and the bar background
        // together.
        if(actionBar == null) {
            return;
        }

        actionBar.setTitle(Html.fromHtml(
                StringDecoder.decode(1689438871896378686L)
                + TranslationManager.getTranslation(StringDecoder.decode(1689438773112130878L))
                        + StringDecoder.decode(1689438743047359806L)
        ));

        // The back icon is tinted white. If it can't be loaded, the default indicator stays.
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

        binding = ActivityMultimediaBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        presenter = new SettlementDetailPresenterImpl(this);

        setupToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            presenter.restoreState(intent.getExtras());
        }

        presenter.showContent();
    }

    /**
     * Only RESULT_OK counts. A cancelled child leaves both the result code and the content as they
     * were.
     */
    private void onResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(157);
            presenter.reload();
        }
    }

    @Override
    public void openExpenses(String settlementId) {
        // MyExpensesActivity gets a mode value and the settlement id in its extras, and its result
        // comes back through onResult.
        Intent intent = new Intent(getContext(), MyExpensesActivity.class);

        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(1689438416629845310L), 2);
        extras.putString(StringDecoder.decode(1689438395155008830L), settlementId);
        intent.putExtras(extras);

        resultLauncher.launch(intent, this::onResult);
    }

    @Override
    public void editSettlement(Settlement settlement) {
        // The settlement is passed serialized. SettlementAddActivity hands its extras to its
        // presenter's restoreState, which reads a Settlement from them.
        Intent intent = new Intent(getContext(), SettlementAddActivity.class);

        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(1689438382270106942L), settlement);
        intent.putExtras(extras);

        resultLauncher.launch(intent, this::onResult);
    }

    @Override
    public void showWarning(String message) {
        // Shows an input dialog. When it is confirmed, the typed text and the message given here
        // go to the presenter's showConfirmation.
        DialogUtils.showInputDialog(
                this,
                TranslationManager.getTranslation(StringDecoder.decode(1689438614198340926L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689438536888929598L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689438506824158526L)),
                StringDecoder.decode(1689438420924812606L),
                false,
                getResources().getColor(R.color.profile_expenses_1),
                getResources().getColor(R.color.survey_finished),
                (input, checked) -> onDeleteConfirmed(message, input, checked),
                true
        );
    }

    @Override
    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        // Shows a two-button confirmation dialog. The caller's listener receives the button press.
        DialogUtils.showConfirmDialog(
                this,
                TranslationManager.getTranslation(StringDecoder.decode(1689438708687621438L)),
                message,
                TranslationManager.getTranslation(StringDecoder.decode(1689438674327883070L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689438644263111998L)),
                onClickListener
        );
    }

    private void onDeleteConfirmed(String message, String i, boolean b) {
        presenter.showConfirmation(i, message);
    }

    @Override
    public void showAlert(String title, String message) {
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Sets the result without closing, so the caller learns of the change whenever this screen
     * ends.
     */
    @Override
    public void markChanged() {
        setResult(157);
    }

    @Override
    public void setupLayoutManager() {
        // The list is vertical and not reversed.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivityInstance(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void showOptions(SettlementsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    public SettlementDetailActivity getActivityInstance() {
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
     * Returns the application context, which is used here to build Intents and by the presenter to
     * build its remote.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
