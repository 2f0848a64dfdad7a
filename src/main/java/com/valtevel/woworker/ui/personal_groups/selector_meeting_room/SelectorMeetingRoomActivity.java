/*
 * Shows company areas with their meeting rooms in an expandable list with a search field, and
 * returns the chosen room to the calling screen. It implements the view side of the presenter
 * created in onCreate. The presenter drives setup, progress, alerts and join confirmations through
 * these methods, while list clicks, search actions and dialog answers are passed back to it. When
 * a room is chosen or joined, returnRoom puts it in the result intent and closes the activity.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.ActivityExpandableListBinding;
import dialogs.DialogUtils;
import app.meeting.view.MeetingRoomDetailView;
import app.meeting.view.MeetingRoomView;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import meetingroom.MeetingRoomAdapter;

/**
 * Actividad para seleccionar salas de juntas.
 */
public class SelectorMeetingRoomActivity extends BaseActivity implements MeetingRoomDetailView {

    private MeetingRoomView presenter;
    private ActivityExpandableListBinding binding;

    public SelectorMeetingRoomActivity getActivity() {
        return this;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow is tinted with the primary color and set only when the drawable
            // loads.
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689452147640290622L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExpandableListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The binding must exist first, because the presenter's start below calls setupList and
        // setupSearch, which read it.
        presenter = new MeetingRoomPresenter(this);

        setupToolbar();

        presenter.start();
    }

    private void searchRooms() {
        // Searches with a fixed decoded string and reload false.
        presenter.search(StringDecoder.decode(1689451932891925822L), false);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        // Each message opens the blocking progress; finishLoading hides it.
        showBlockingProgress();
    }

    @Override
    public void setAdapter(MeetingRoomAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        presenter.onRoomClick(groupPosition, childPosition);
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void confirmJoin(String message, MeetingRoom selectedMeetingRoom) {
        // The title is decoded but not translated, unlike both button labels; accepting calls
        // onAccessConfirmed.
        DialogUtils.showConfirmDialog(getActivity(), StringDecoder.decode(1689451997316435262L), message,
                TranslationManager.getTranslation(StringDecoder.decode(1689451993021467966L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689451962956696894L)),
                (dialog, which) -> onAccessConfirmed(selectedMeetingRoom, dialog, which));
    }

    private void onAccessConfirmed(MeetingRoom selectedMeetingRoom, DialogInterface dialog, int which) {
        // Only the room is used; the dialog and the button index are ignored.
        presenter.joinRoom(selectedMeetingRoom);
    }

    @Override
    public void returnRoom(MeetingRoom selectedMeetingRoom) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689452053151010110L), selectedMeetingRoom);
        intent.putExtras(bundle);
        // The room goes back under result code 156, and the activity closes right away.
        setResult(156, intent);
        finish();
    }

    /**
     * Only attaches the child-click listener; the presenter calls it once before the first load.
     */
    @Override
    public void setupList() {
        binding.list.setOnChildClickListener(
                (parent, view, groupPosition, childPosition, id) -> onChildClick(parent, view, groupPosition, childPosition, id));
    }

    @Override
    public void setupSearch() {
        AppUtils.applyDefaultTint(binding.etSearch);
        binding.etSearch.setOnEditorActionListener(
                (v, actionId, event) -> onEditorAction(v, actionId, event));
        binding.etSearch.setListener(this::searchRooms);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search, with reload true; returning false
        // lets the default editor action go ahead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            presenter.search(query, true);
        }
        return false;
    }

    @Override
    public void expandGroups(int size) {
        // Expands each group from 0 to size minus 1; with 3 areas, groups 0, 1 and 2 open.
        for (int i = 0; i < size; i++) {
            binding.list.expandGroup(i);
        }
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
    public Context getContext() {
        // The application context is handed to the presenter's model, so the model does not hold
        // this activity.
        return getApplicationContext();
    }
}
