/*
 * A ticket-creation screen that builds an AddTicketControllerImpl from the launching intent and
 * acts as that controller's view. The controller adds form views, and the screen shows its
 * dialogs, progress and empty state, and colors the action bar. The send button and the confirm
 * dialog both run the controller's submit action. The controller then calls back onTicketSaved or
 * onTicketSent, which finish with different result codes. themeColor, set through setThemeColor,
 * colors the send button, type label, title bar and status bar, but a selected type id of 3
 * switches most of these to the primary color.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import app.binding.AddReportBinding;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.pair.Pair;

import strings.StringDecoder;

import app.form.FormView;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

public class AddTicketActivity extends BaseActivity implements AddTicketView {

    /**
     * Starts as the primary color until the controller supplies a theme color through
     * setThemeColor.
     */
    private int themeColor = AppUtils.colorPrimary;
    private AddReportBinding binding;
    private AddTicketController controller;

    /**
     * Type id 3 forces the primary color on the send button and type label; every other id uses
     * the current themeColor.
     */
    private void updateInstructionsButton() {
        binding.send.setText(TranslationManager.getTranslation(StringDecoder.decode(1689871379398053182L)));


        if (controller.getSelectedTypeId() != -1 && controller.getSelectedTypeId() == 3) {
            binding.send.setColorButton(AppUtils.colorPrimary);
            binding.types.setTextColor(AppUtils.colorPrimary);


        } else {

            binding.send.setColorButton(themeColor);
            binding.types.setTextColor(themeColor);
        }

    }

    /**
     * A saved ticket finishes with RESULT_OK, after re-tinting the home arrow if changes are
     * pending.
     */
    @Override
    public void onTicketSaved() {
        setupHomeIcon();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Confirming resets the selected type to 0 before the submit action runs, so that submission
     * goes out with type 0.
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        controller.setSelectedType(0);
        controller.getSubmitAction().execute();


    }

    /**
     * Skips the dialog while the activity is finishing or destroyed, since showing a dialog on a
     * dead window can fail.
     */
    @Override
    public void showAlert(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    /**
     * Does nothing when the type has no instructions text.
     */
    @Override
    public void showInstructions(TypeTicket type) {
        if (!TextUtils.isEmpty(type.getInstructions())) {
            DialogUtils.showMessageDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689871199009426750L)), type.getInstructions());
        }
    }

    /**
     * Only UserInfo entries chosen from the list dialog reach the controller; any other selection
     * is ignored.
     */
    private void onUserSelected(Object selected) {
        if (selected instanceof UserInfo) {
            UserInfo userInfo = ((UserInfo) selected);
            controller.setSelectedUser(userInfo);
        }
    }

    /**
     * Re-installs the toolbar as action bar on each call. For type 3 it shows a plain title and
     * tints the back arrow with themeColor. Otherwise it wraps the title in HTML, makes the arrow
     * white, and fills both the action bar and status bar with themeColor. onCreate and onResume
     * both call it, so a theme color set later shows once the screen resumes.
     */
    public void applyTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (null != upArrow) {
                if (controller.getSelectedTypeId() != -1 && controller.getSelectedTypeId() == 3) {
                    actionBar.setTitle(title);

                    upArrow.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                } else {

                    String export = StringDecoder.decode(1689871357923216702L) + title + StringDecoder.decode(1689871259138968894L);
                    actionBar.setTitle(Html.fromHtml(export));

                    upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                    // Masking keeps only the low 24 RGB bits, e.g. 0xFF3366CC becomes 0x3366CC, so
                    // the alpha byte never reaches the formatted color string.
                    String color = String.format(StringDecoder.decode(1689871224779230526L), themeColor & 0xffffff);


                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
                    setStatusBarColor(themeColor);
                }
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0);
        }


    }

    /**
     * The message is shown as a blocking progress overlay; finishLoading removes it.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * The empty state hides the form and the send button and uses the white background; otherwise
     * the form returns on the normal layout background.
     */
    @Override
    public void setEmptyState(boolean value) {

        if (value) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.send.setVisibility(View.GONE);
            binding.getRoot().setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.send.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundColor(getContext().getResources().getColor(R.color.layout_background));
        }
    }

    /**
     * A sent ticket finishes with result code 147, distinct from RESULT_OK (-1) used for a saved
     * ticket, so the caller can tell the two outcomes apart.
     */
    @Override
    public void onTicketSent() {
        setupHomeIcon();
        setResult(143 + 4);
        finish();
    }

    /**
     * The default back handling runs first; the controller is told afterwards and the home arrow
     * is re-tinted if changes are pending.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        controller.onBackPressed();
        setupHomeIcon();

    }

    /**
     * The controller must exist before applyTitle and updateInstructionsButton, since both read
     * the selected type from it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AddReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = new AddTicketControllerImpl(this, getIntent());
        applyTitle(controller.getTicketTitle());
        updateInstructionsButton();
        binding.send.setClickListener(this::onSaveClick);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);


        return true;
    }

    /**
     * The home arrow goes through onBackPressed; the type item opens the type's instructions and
     * then still falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.menu_type) {
            showInstructions(controller.getTypeTicket());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The type item starts hidden and is shown only when a controller exists and its ticket type
     * has non-empty instructions.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_type);
        item.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        item.setVisible(false);
        if (null != controller) {
            TypeTicket type = controller.getTypeTicket();
            if (null != type) {
                if (!TextUtils.isEmpty(controller.getTypeTicket().getInstructions()))
                    item.setVisible(true);
            }
        }


        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTitle(controller.getTicketTitle());
    }

    private void onSaveClick(View view) {

        controller.getSubmitAction().execute();
    }

    @Override
    public void addCustomView(FormView customView) {
        binding.container.addView(customView);
    }

    @Override
    public void hideActionViews() {
        binding.titleTypes.setVisibility(View.GONE);
        binding.types.setVisibility(View.GONE);
    }

    /**
     * Any return from the external page, whatever its result code, makes the controller reload its
     * data.
     */
    private void onExternalResult(ActivityResult result) {
        controller.refreshData();
    }

    /**
     * The dialog's confirm callback is onDialogConfirm, which submits with the type reset to 0.
     */
    @Override
    public void showConfirmDialog(String message) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689871143174851902L)),
                message,
                TranslationManager.getTranslation(StringDecoder.decode(1689871108815113534L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689871074455375166L)),
                this::onDialogConfirm);
    }

    /**
     * Opens the URL in the in-app web view screen through resultLauncher so onExternalResult runs
     * on return.
     */
    @Override
    public void openExternalUrl(String url) {
        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(1689870821052304702L), url);
        resultLauncher.launch(intent, this::onExternalResult);

    }

    /**
     * The chosen entry is passed to onUserSelected, which keeps only UserInfo values.
     */
    @Override
    public void showTypeOptions(ArrayList<Pair> items) {
        DialogUtils.showListDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689871044390604094L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689870984261061950L)),
                StringDecoder.decode(1689870855412043070L),
                TranslationManager.getTranslation(StringDecoder.decode(1689870851117075774L)),
                AppUtils.colorPrimary,
                items,
                this::onUserSelected);
    }

    @Override
    public void setButtonText(String title) {

        binding.types.setText(title);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        binding.types.setEnabled(enabled);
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
    public void setThemeColor(int color) {
        this.themeColor = color;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context, not the activity, so resources read through it use the
     * application's configuration.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The back arrow is re-tinted with the primary color only while the controller reports pending
     * changes; otherwise it keeps its current look.
     */
    private void setupHomeIcon() {
        if (controller.hasPendingChanges()) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

                if (null != upArrow) {
                    upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
            }
        }
    }
}
