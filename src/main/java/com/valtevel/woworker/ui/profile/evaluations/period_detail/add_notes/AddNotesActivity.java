/*
 * Screen that shows and edits a free-text note for either a period evaluation or a level ticket,
 * acting as the view for AddNotesPresenterImpl. onCreate inflates the binding first and then
 * builds the presenter, which reads the intent and immediately calls back into setToolbarColor,
 * setupToolbar and setNotes. Menu preparation asks the presenter to apply the read-only state. The
 * save icon and the back-confirmation dialog both go to presenter.saveNotes. Leaving without
 * saving calls finishWithResult, so ticket mode hands the ticket back through setResult before
 * finish.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;
import app.binding.ActivityAddNotesBinding;
import app.model2.TicketResponse;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class AddNotesActivity extends BaseActivity implements AddNotesView {

    private AddNotesPresenter presenter;
    private ActivityAddNotesBinding binding;
    /**
     * Starts as the app primary colour, but the presenter constructor overwrites it through
     * setToolbarColor before setupToolbar reads it.
     */
    private int color = AppUtils.colorPrimary;
    /**
     * Kept so disableEditing can hide the save icon.
     */
    private MenuItem saveItem;

    @Override
    public void showMessage(String message){

        // Shows blocking progress with the message; the interactor triggers this through
        // presenter.startLoading before each request, and finishLoading hides it when the callback
        // arrives.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading(){

        hideBlockingProgress();
    }

    @Override
    public void errorService(HappyException error){

        handleError(error);
    }

    @Override
    public String getNotes() {
        return binding.notes.getText().toString();
    }

    @Override
    public void returnResult(TicketResponse ticket, LevelTicket levelTicket) {
        // Only sets the result and does not close the screen; onBackPressed and onDiscardConfirmed
        // call finish right after finishWithResult reaches this, and the caller receives 152 as
        // the result code.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689971288927292734L), ticket);
        intent.putExtra(StringDecoder.decode(1689971198732979518L), levelTicket);
        setResult(152, intent);
    }

    @Override
    public void setToolbarColor(int color) {
        this.color = color;
    }

    @Override
    public void setNotes(String notes){

        binding.notes.setText(notes);
    }

    @Override
    public void setNotesHint(String hint){

        binding.notes.setHint(hint);
    }

    @Override
    public void disableEditing(){

        hideSoftKeyboard();
        // Greys the container and text so a read-only ticket looks disabled, then disables the
        // field so it can no longer be edited.
        binding.container.setBackgroundColor(getResources().getColor(R.color.Grey_200));
        binding.notes.setTextColor(getResources().getColor(R.color.Grey_500));
        binding.notes.setEnabled(false);
        // saveItem is only assigned in onPrepareOptionsMenu, so this must not run before the menu
        // has been prepared. It runs while the menu is prepared, so invalidating the menu here
        // would prepare it again endlessly.
        saveItem.setVisible(false);
    }

    @Override
    public void setupToolbar(String title){

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            String goalSetter = title;
            // The translated template gets its tokens replaced with the given title, then is
            // placed between two fixed strings and parsed with Html.fromHtml.
            String titleFormat = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689971507970624830L)), goalSetter);
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689971606754872638L)
                    + titleFormat
                    + StringDecoder.decode(1689971456431017278L)));

            // Seteo el color de la flecha en white.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                // SRC_ATOP tints every opaque pixel of the arrow white so it stays visible on the
                // coloured toolbar.
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Masking keeps only the 24 RGB bits and drops alpha before formatting for
            // Color.parseColor; for example 0xFF3366CC becomes 0x3366CC.
            String toolbarColor = String.format(StringDecoder.decode(1689971422071278910L), color & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(toolbarColor)));
            // The status bar gets the unmasked colour value.
            setStatusBarColor(color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityAddNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView because the presenter constructor immediately calls
        // setupToolbar and setNotes, which use the binding views.
        presenter = new AddNotesPresenterImpl(this, getIntent());

        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(1689971744193826110L));

        binding.notes.setTypeface(typeface);
        // Default hint; applyReadOnlyState may replace it when the menu is prepared.
        binding.notes.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689971679769316670L)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Saving does not close the screen; the interactor callback refreshes the notes in place.
        if (item.getItemId() == R.id.save_icon) {
            presenter.saveNotes();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean visible = super.onPrepareOptionsMenu(menu);
        saveItem = menu.findItem(R.id.save_icon);
        saveItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        // Runs on each menu preparation, so a read-only ticket hides the save icon whenever the
        // menu is rebuilt.
        presenter.applyReadOnlyState();

        return visible;
    }

    @Override
    public Context getContext() {
        // Application context, used by the presenter for resources and toasts and by the
        // interactor for storage and the session.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {

        // Any difference between the field and the held notes asks whether to save or discard
        // before leaving.
        if (presenter.hasUnsavedChanges()) {
            DialogUtils.showConfirmDialog(this,
                    StringDecoder.decode(1689971396301475134L),
                    TranslationManager.getTranslation(StringDecoder.decode(1689971392006507838L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689971331876965694L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689971310402129214L)),
                    this::onSaveConfirmed,
                    this::onDiscardConfirmed
            );
        } else {
            // No changes: hand back the ticket result, which happens only in ticket mode, then
            // close.
            presenter.finishWithResult();
            hideSoftKeyboard();
            finish();
        }
    }

    private void onSaveConfirmed(android.content.DialogInterface dialog, int which) {
        // Saving from the dialog keeps the screen open; a later back press compares against the
        // notes refreshed by the save callback.
        presenter.saveNotes();
    }

    private void onDiscardConfirmed(android.content.DialogInterface dialog, int which) {
        // Discard returns the last held ticket state, not the edited text.
        presenter.finishWithResult();
        hideSoftKeyboard();
        finish();
    }

}
