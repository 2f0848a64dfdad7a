/*
 * Serves as the CoworkerSelectView that a CoworkerSelectPresenter drives through calls such as
 * setAdapter, setTitle, setBusy, showMessage and showStory. The activity itself keeps the list of
 * chosen coworkers. The binding is assigned before the presenter is created, so any view method
 * the presenter calls during setup finds its views. The busy flag decides whether the send item is
 * enabled each time the menu is rebuilt.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.InvitationsEventBinding;
import app.coworkers.CoworkerAdapter;
import app.coworkers.select.CoworkerSelectPresenter;
import app.coworkers.select.CoworkerSelectView;
import app.resources.BaseActivity;
import coworker.CoworkerListener;
import strings.StringDecoder;

/**
 * Second step of creating an event in a special category: the coworkers to invite are picked from
 * the list the event's data (the PostData extra from AddEventActivity) filters; sending creates
 * the event with them and returns the created story with RESULT_OK.
 */
public class InvitationCoworkerActivity extends BaseActivity implements CoworkerSelectView {

    private static final int MENU_SEND = 1;

    private InvitationsEventBinding binding;
    private CoworkerSelectPresenter presenter;
    /**
     * Selection is owned here, not by the adapter. getSelectedCoworkers returns this same list
     * object, and that object is what send hands to the presenter.
     */
    private final ArrayList<Coworker> selected = new ArrayList<>();
    /**
     * True while the presenter reports work in progress, and it disables the send item meanwhile.
     */
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvitationsEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow is tinted with the primary colour; if the drawable can't be loaded,
            // the default indicator stays.
            Drawable drawHome = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawHome != null) {
                drawHome.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawHome);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter = new CoworkerSelectPresenter(this);
        // The extras carry the event data as the presenter's filter.
        presenter.restoreArguments(getIntent().getExtras());
        presenter.setup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item's title is the toolbar title at the moment the menu is built.
        // SHOW_AS_ACTION_ALWAYS keeps it as the check icon in the bar.
        MenuItem send = menu.add(Menu.NONE, MENU_SEND, 1, binding.toolbar.getTitle());
        send.setIcon(R.drawable.check);
        send.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        send.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // setBusy calls invalidateOptionsMenu, so this method runs again and the enabled state
        // follows the current flag.
        send.setEnabled(!busy);
        return true;
    }

    /**
     * Sending hands the chosen coworkers to the presenter, which creates the event with them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            // Sends whatever is selected at that moment, including an empty list.
            presenter.onCoworkersReady(getSelectedCoworkers());
            return true;
        }
        // Any other item falls through to the base activity's handling.
        return super.onOptionsItemSelected(item);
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
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void setAdapter(CoworkerAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public ArrayList<Coworker> getSelectedCoworkers() {
        return selected;
    }

    @Override
    public void setTitle(String title) {
        binding.toolbar.setTitle(title);
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        binding.empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void bindPresenter(CoworkerListener presenter, String coworkerLabel) {
        // Only the label is used here, and it becomes the text of the empty-state view.
        binding.empty.setText(coworkerLabel);
    }

    /**
     * The filtered list shows its empty state in this view.
     */
    @Override
    public TextViewCF getSearchInput() {
        return binding.empty;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showEmptyMessage() {
        setEmptyVisible(true);
    }

    @Override
    public void setBusy(boolean isBusy) {
        // Storing the flag alone changes nothing on screen until the menu is rebuilt, so the
        // invalidation must follow it.
        busy = isBusy;
        invalidateOptionsMenu();
    }

    @Override
    public void toggleSelection(Coworker coworker) {
        // remove returns false when the coworker wasn't in the list, so one call adds an absent
        // coworker or removes a present one, matched by Coworker's equals.
        if (!selected.remove(coworker)) {
            selected.add(coworker);
        }
    }

    @Override
    public void setSubtitle(String translation) {
        binding.toolbar.setSubtitle(translation);
    }

    @Override
    public void addSelected(Coworker coworker) {
        selected.add(coworker);
    }

    /**
     * The created event goes back to AddEventActivity, which passes it on to the wall.
     */
    @Override
    public void showStory(Story story) {
        // The story goes back with RESULT_OK under the decoded key. Finishing right after returns
        // control to the activity that started this one for a result.
        setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode(1689787026240359742L), story));
        finish();
    }

    @Override
    public void finishLoading() {
        // Pairs with showMessage below: the message fills the blocking progress, which stays until
        // this call hides it.
        hideBlockingProgress();
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }
}
