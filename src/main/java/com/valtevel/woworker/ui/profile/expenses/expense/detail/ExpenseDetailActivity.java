/*
 * Shows one expense as a vertical timeline list and lets the user edit it, delete it or send a
 * status change through an input dialog, while the presenter makes the decisions and calls back
 * into this activity to render. onCreate inflates the layout, builds the presenter, styles the
 * toolbar, hands the intent extras to the presenter and only then calls load. The presenter then
 * drives the screen through the view callbacks for the adapter, the layout manager, progress,
 * dialogs and menu refresh. A successful edit or a call to markChanged sets result code 157, which
 * the screen that opened this one reads to learn that the expense was modified.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;
import app.binding.ActivityMultimediaBinding;
import app.expense.ExpensePresenter;
import app.expense.ExpenseRepositoryListener;
import app.expense.ExpenseView;
import app.adapters.TimelineAdapter;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import dialogs.DialogUtils;

public class ExpenseDetailActivity extends BaseActivity implements ExpenseView {

    /**
     * View binding for the layout, created in onCreate and used for the toolbar and the recycler
     * view, so it is null before onCreate runs.
     */
    private ActivityMultimediaBinding binding;

    /**
     * Built in onCreate with this activity as its view; each user action below is forwarded to it.
     */
    private ExpenseRepositoryListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultimediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpensePresenter(this);

        setupToolbar();

        // restoreState runs before load so the presenter has the extras that identify the expense;
        // if the intent carries no extras, getExtras returns null and that null is passed on.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // Loading starts only once the toolbar is styled and the presenter state is restored.
        presenter.load();
    }

    @SuppressWarnings("ALL")
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {

            // The translated label sits between two fixed fragments, and the whole string goes
            // through Html.fromHtml, so any markup in the fragments is rendered instead of shown
            // as text.
            final Spanned title = Html.fromHtml(StringDecoder.decode(1689430664213876030L) + TranslationManager.getTranslation(StringDecoder.decode(1689430565429628222L)) + StringDecoder.decode(1689430535364857150L));
            actionbar.setTitle(title);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                // SRC_ATOP tints the back arrow white while keeping its shape, so it stands out on
                // the expenses-colored bar.
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                actionbar.setHomeAsUpIndicator(upArrow);
            }

            // The status bar and the action bar both use profile_expenses_1, so the two match.
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));


            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showMessage(String message) {
        // The progress stays up and blocks input until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setAdapter(TimelineAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onConfirmClick) {
        // The dialog title and both button labels come from translations; only the message and the
        // confirm listener vary per call.
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689430501005118782L)), message, TranslationManager.getTranslation(StringDecoder.decode(1689430466645380414L)), TranslationManager.getTranslation(StringDecoder.decode(1689430436580609342L)), onConfirmClick);
    }

    @Override
    public void setupLayoutManager() {
        // Uses the activity from getActivity, not the application context that getContext returns.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void setSettlementEnabled(boolean enable) {
        // The title, the labels and the two colors are fixed here and enable is passed through
        // unchanged. The dialog reports back to onDialogAction with the entered text and a
        // boolean, and both go to the presenter.
        DialogUtils.showInputDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689430406515838270L)), TranslationManager.getTranslation(StringDecoder.decode(1689430342091328830L)), TranslationManager.getTranslation(StringDecoder.decode(1689430312026557758L)), TranslationManager.getTranslation(StringDecoder.decode(1689430226127211838L)), enable
                , getResources().getColor(R.color.profile_expenses_1), getResources().getColor(R.color.survey_finished), this::onDialogAction, true);
    }

    /**
     * Muestra la pantalla de edición.
     *
     * @param expense objeto con los datos del gasto.
     */
    @Override
    public void showExpense(Expense expense) {

        // Editing reuses the add screen, which receives the whole expense as a serializable extra.
        final Intent i = new Intent(this, ExpenseAddActivity.class);
        final Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(1689430135932898622L), expense);
        i.putExtras(data);

        resultLauncher.launch(i, this::onEditResult);
    }

    private void onEditResult(ActivityResult result) {

        // Only RESULT_OK counts as a saved edit. It marks this screen with 157 for its caller and
        // reloads so the timeline shows the change; any other result leaves both untouched.
        if (result.getResultCode() == RESULT_OK) {
            setResult(157);
            presenter.reload();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity; getActivity is the method to
        // use where an activity is needed.
        return getApplicationContext();
    }

    @Override
    public void refreshMenu() {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the delete item appears or
        // disappears after canEdit changes.
        invalidateOptionsMenu();
    }

    @Override
    public void markChanged() {
        // 157 is the code the expenses list checks in its detail callback to pass the change
        // further up.
        setResult(157);
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (presenter.canEdit()) {
            // The delete item gets id 1255 and is added only when the presenter allows editing.
            // The plain title given here is then replaced by a translated title colored white
            // through a span.
            final MenuItem item = menu.add(Menu.NONE, 1255, 1, TranslationManager.getTranslation(StringDecoder.decode(1689430101573160254L)));

            final SpannableString title = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689430071508389182L)));
            title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), 0);

            item.setIcon(R.drawable.wow_icon_delete);
            item.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            item.setTitle(title);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Returns true even when no item was added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }

        // 1255 matches the delete item. Tapping it only opens a confirmation, and deletion starts
        // from onDeleteConfirmed; the method then still returns what super returns.
        if (item.getItemId() == 1255) {
            showConfirmDialog(TranslationManager.getTranslation(StringDecoder.decode(1689430041443618110L)), this::onDeleteConfirmed);
        }
        return super.onOptionsItemSelected(item);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // dialog and which are ignored, so every call to this listener requests deletion.
        presenter.requestDelete();
    }

    private void onDialogAction(String text, boolean state) {
        presenter.sendStatusChange(text, state);
    }
}
