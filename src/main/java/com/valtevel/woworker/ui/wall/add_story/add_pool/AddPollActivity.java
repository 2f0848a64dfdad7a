/*
 * Edits a poll made of numbered PollOptionEditView rows, an end date chosen through a date picker
 * followed by a time picker, and toolbar actions, with PollPresenter holding the rules. onCreate
 * binds the views, then lets the presenter restore state from the launch extras and fill the form
 * through view methods such as addOptionView and initNewPoll. The presenter reads the form back
 * through getOptions, getOptionViews and getEndDate, and answers through submitPoll, showAlert and
 * the progress methods. The screen ends with RESULT_OK and the poll as an extra, with result code
 * 124 after a confirmed delete, or plainly through back or home once any discard check has passed.
 */
package com.valtevel.woworker.ui.wall.add_story.add_pool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;

import app.binding.AddPollBinding;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.poll.PollPresenter;
import app.poll.PollView;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.TranslationManager;

import app.poll.view.PollOptionEditView;

public class AddPollActivity extends BaseActivity implements PollView {

    private AddPollBinding binding;
    /**
     * End date last passed to setEndDate; it stays null until then and is returned as is by
     * getEndDate.
     */
    private Date selectedDate;
    private PollPresenter presenter;
    /**
     * Created in onCreateOptionsMenu; it is null before the menu exists, which
     * onOptionsItemSelected checks.
     */
    public MenuItem deleteMenuItem;

    /**
     * Ends with the custom result code 124 and an empty intent, distinct from the RESULT_OK plus
     * poll sent by submitPoll.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int btnId) {
        setResult(124, new Intent());
        finish();
    }
    /**
     * Second picker step: the hour and minute go onto the calendar whose date onDatePicked set,
     * and the full instant goes to the presenter through setEndDateChecked. A call that arrives
     * while the picker view is not shown changes nothing.
     */
    private void onTimePicked(Calendar cal, TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            presenter.setEndDateChecked(cal.getTime());
        }
    }

    /**
     * First picker step: the parameter named calendar receives the picked day and is passed on to
     * the time step, while cal only supplies the time picker's starting hour and minute.
     */
    private void onDatePicked(Calendar calendar, Calendar cal, DatePicker view, int year, int month, int dayOfMonth) {
        if (view.isShown()) {
            calendar.set(year, month, dayOfMonth);
            DatePickerUtils.showTimePicker(
                    AddPollActivity.this,
                    (view1, hourOfDay, minute) -> onTimePicked(calendar, view1, hourOfDay, minute),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE)
            );
        }
    }

    /**
     * Tints the icon, the texts and the save button with the primary color; it runs once in
     * onCreate, after the binding exists.
     */
    private void applyColors() {
        binding.calendarIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.addOption.setTextColor(AppUtils.colorPrimary);
        binding.textDate.setTextColor(AppUtils.colorPrimary);
        binding.buttonSave.setColorButton(AppUtils.colorPrimary);
    }

    /**
     * Callback given to every option row: when one row is checked, all other rows are unchecked,
     * so at most one stays checked. Every child of optionsContainer must be a PollOptionEditView,
     * or the cast fails.
     */
    private void uncheckOtherOptions(View checkedView) {

        for (int i = 0; i < binding.optionsContainer.getChildCount(); i++) {

            PollOptionEditView optionView = (PollOptionEditView) binding.optionsContainer.getChildAt(i);
            if (checkedView == optionView) continue;
            optionView.setChecked(false);

        }

    }

    /**
     * Sets the toolbar as the action bar with a translated title and a back arrow tinted with the
     * primary color; the custom arrow is skipped when the drawable is missing.
     */
    public void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689833991707741502L)));
            Drawable backIndicator = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if(backIndicator != null) {
                backIndicator.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backIndicator);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void addOptionView(int id, PollOptions pollOptions) {

        // Rows are numbered from 1, so id 0 shows as 1; numberOptions afterwards lets the
        // presenter renumber all rows.
        PollOptionEditView pollOption =
                new PollOptionEditView(AddPollActivity.this, id + 1, presenter, this::uncheckOtherOptions);
        pollOption.setOption(pollOptions);
        binding.optionsContainer.addView(pollOption);
        presenter.numberOptions();

    }

    @Override
    public ArrayList<PollOptions> getOptions() {

        ArrayList<PollOptions> pollOptions = new ArrayList<>();

        // Rows whose getOption returns null are skipped, so the list can be shorter than
        // getOptionCount.
        for (int i = 0; i < binding.optionsContainer.getChildCount(); i++) {
            PollOptionEditView optionWrapper = (PollOptionEditView) binding.optionsContainer.getChildAt(i);
            PollOptions pollOption = optionWrapper.getOption();
            if(pollOption == null) continue;
            pollOptions.add(pollOption);
        }

        return pollOptions;

    }

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress appears; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setEndDate(Date date) {
        // Formats the date with a decoded pattern for display and keeps the raw Date for
        // getEndDate.
        String formattedDate = DateUtils.format(date, StringDecoder.decode(1689833751189572926L));
        binding.textDate.setText(formattedDate);
        selectedDate = date;
    }

    /**
     * Both pickers open one hour from now. Now plus 3,600,000 ms and now plus 604,800,000 ms (7
     * days) are passed after the year, month and day; 1000 * 60 * 60 * 24 * 7 still fits in an int
     * before it is widened to long. The lambda passes cal (now) as onDatePicked's first calendar
     * and calendar (one hour later) as its second.
     */
    public void showDateTimePicker() {

        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = System.currentTimeMillis();
        long hourLaterInMillis = currentTimeInMillis + 1000 * 60 * 60;
        calendar.setTimeInMillis(hourLaterInMillis);
        Calendar cal = Calendar.getInstance();
        long weekLaterInMillis = currentTimeInMillis + (1000 * 60 * 60 * 24 * 7);
        DatePickerUtils.showDatePicker(AddPollActivity.this,
                (view, year, month, dayOfMonth)
                        -> onDatePicked(cal, calendar, view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                weekLaterInMillis,
                hourLaterInMillis);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a confirmation is required; otherwise the screen closes at once.
        if (presenter.hasChanges()) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = AddPollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        applyColors();
        // The binding and the toolbar are ready before the presenter is created, restores from the
        // extras when an intent exists and fills the form, since the view methods it may call read
        // the binding.
        presenter = new PollPresenter(AddPollActivity.this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.fillFromPoll();
        // Taps on addOption go to presenter.submit, and taps on buttonSave go to
        // presenter.publish.
        binding.addOption.setOnClickListener(this::onSaveClicked);
        binding.dateLayout.setOnClickListener(this::onDateClicked);
        binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689834034657414462L)));
        binding.buttonSave.setClickListener(this::onAddOptionClicked);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // A single item with group 0, id 0 and order 0. Its title is then replaced by a second
        // translated string, colored in full with the primary color, and its icon is tinted the
        // same way.
        deleteMenuItem = menu.add(0, 0, 0, TranslationManager.getTranslation(StringDecoder.decode(1689833819909049662L)));
        SpannableString spanString = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689833789844278590L)));
        spanString.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, spanString.length(), 0);
        deleteMenuItem.setIcon(R.drawable.wow_icon_delete);
        deleteMenuItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        deleteMenuItem.setTitle(spanString);
        deleteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The delete item is matched first; its id 0 differs from android.R.id.home. Home uses the
        // same discard check as the back key.
        if (deleteMenuItem != null && item.getItemId() == deleteMenuItem.getItemId()) {
            presenter.dismiss();
            return false;
        }

        if (item.getItemId() == android.R.id.home) {
            if (presenter.hasChanges()) {
                confirmDiscard();
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        final boolean ret = super.onPrepareOptionsMenu(menu);
        // Item 0 is the delete item added in onCreateOptionsMenu, shown only while
        // presenter.hasPoll() is true.
        menu.getItem(0).setVisible(presenter.hasPoll());
        return ret;
    }

    @Override
    public void submitPoll(Poll poll) {

        Intent intent = new Intent();
        // The poll goes back under a decoded key with RESULT_OK.
        intent.putExtra(StringDecoder.decode(1689833493491535166L), poll);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void removeOption(int index) {
        // The row leaves the container first; the presenter then clears option errors and
        // renumbers the remaining rows.
        binding.optionsContainer.removeViewAt(index);
        presenter.clearOptionErrors();
        presenter.numberOptions();
    }

    @Override
    public ArrayList<PollOptionEditView> getOptionViews() {

        // Builds a fresh list on each call, so removing entries from it leaves the container
        // untouched.
        ArrayList<PollOptionEditView> options = new ArrayList<>();

        for (int i = 0; i < binding.optionsContainer.getChildCount(); i++) {
            options.add((PollOptionEditView) binding.optionsContainer.getChildAt(i));
        }

        return options;

    }

    @Override
    public void initNewPoll() {
        // Two empty rows numbered 1 and 2.
        PollOptionEditView optionView = new PollOptionEditView(AddPollActivity.this, 1, presenter, this::uncheckOtherOptions);
        binding.optionsContainer.addView(optionView);
        PollOptionEditView optionView2 = new PollOptionEditView(AddPollActivity.this, 2, presenter, this::uncheckOtherOptions);
        binding.optionsContainer.addView(optionView2);
    }

    private void confirmDiscard() {

        DialogUtils.showConfirmDialog(
                AddPollActivity.this,
                TranslationManager.getTranslation(StringDecoder.decode(1689833970232905022L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833948758068542L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833871448657214L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833849973820734L)),
                (dialogInterface, btnId) -> onDiscardConfirmed(dialogInterface, btnId));

    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int btnId) {
        // Calls the superclass back handling directly, so the hasChanges check in onBackPressed
        // does not run again and the dialog does not reappear.
        super.onBackPressed();
    }

    private void onSaveClicked(View view) {
        presenter.submit();
    }

    private void onDateClicked(View view) {
        showDateTimePicker();
    }

    private void onAddOptionClicked(View view) {
        presenter.publish();
    }

    @Override
    public void hideLoading() {
        // Asks for confirmation with four translated strings; confirming leads to
        // onDeleteConfirmed and result 124.
        DialogUtils.showConfirmDialog(
                AddPollActivity.this,
                TranslationManager.getTranslation(StringDecoder.decode(1689833691060030782L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833639520423230L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833553621077310L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689833523556306238L)),
                (dialogInterface, btnId) -> onDeleteConfirmed(dialogInterface, btnId)
        );
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(AddPollActivity.this, title, message);
    }

    @Override
    public LinearLayout getOptionContainer() {
        return binding.optionsContainer;
    }

    @Override
    public Date getEndDate() {
        return selectedDate;
    }

    @Override
    public int getOptionCount() {
        // Counts every row, including those whose getOption returns null.
        return binding.optionsContainer.getChildCount();
    }

    @Override
    public void hideAddOption() {
        binding.addOption.setVisibility(View.GONE);
    }

    @Override
    public void showAddOption() {
        binding.addOption.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the application context, unlike the dialog calls in this class, which pass
        // AddPollActivity.this.
        return AddPollActivity.this.getApplicationContext();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

}
