/*
 * Shows the chat screen for one meeting room. onCreate takes the room from a serialized intent
 * extra, or else from a plain id extra, and hosts a chat fragment for that id in the container.
 * Only a full room object also fills the custom chat toolbar with the room's name, icon and member
 * count. The fragment is kept in a field that onDestroy uses to release it and that back handling
 * delegates to. When no id is found, that field stays null and the default activity behaviour
 * applies.
 */
package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;

import app.util.TranslationManager;

import toolbar.ChatToolbarView;

import app.chat.meetingroom.MeetingRoomFragment;

import app.binding.GenericContainerBinding;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class RoomChatActivity extends BaseActivity {

    private GenericContainerBinding binding;
    private MeetingRoomFragment chatFragment;

    /**
     * If the action bar already has a custom view, it is reused, so a second call updates the
     * title, icon and subtitle in place instead of adding another view. Nothing happens when there
     * is no support action bar.
     */
    public void setupToolbar(MeetingRoom roomItem) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ChatToolbarView toolbarView;
            if (actionBar.getCustomView() == null) {
                toolbarView = new ChatToolbarView(this);
                actionBar.setCustomView(toolbarView.getView());
            } else {
                toolbarView = (ChatToolbarView) actionBar.getCustomView();
            }
            toolbarView.setIconUserAvailabilityVisibility(false);
            toolbarView.setTitle(roomItem.getName());
            toolbarView.setIcon(roomItem.getIcon());
            // The member count fills the token in a translated template; a room with 5 users
            // yields that template with "5" in it. getUsers() must return a non-null list here.
            String usersCount = String.valueOf(roomItem.getUsers().size());
            String subtitle = AppUtils
                    .replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689852889563843902L)), usersCount);

            toolbarView.setSubtitle(subtitle);

            // The action bar's own title and subtitle are hidden, so only the custom view's text
            // is shown.
            actionBar.setSubtitle(null);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);

        // The serialized room wins. Otherwise the string extra is used if present, and otherwise
        // roomId keeps its initial decoded value. An empty result skips the fragment entirely.
        MeetingRoom roomItem = (MeetingRoom) getIntent().getSerializableExtra(StringDecoder.decode(1689853044182666558L));
        String roomId = StringDecoder.decode(1689852988348091710L);
        if (roomItem != null) {
            roomId = roomItem.getId();
            setupToolbar(roomItem);
        } else if (getIntent().hasExtra(StringDecoder.decode(1689852984053124414L))) {
            roomId = getIntent().getStringExtra(StringDecoder.decode(1689852936808484158L));
        }

        if (!TextUtils.isEmpty(roomId)) {
            // After recreation the fragment manager restores the fragment into the container, so
            // it is looked up first and only created when absent, which keeps a second copy from
            // being added.
            chatFragment = (MeetingRoomFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (chatFragment == null) {
                chatFragment = MeetingRoomFragment.newInstance(roomId);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, chatFragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only releases when onCreate added or restored the fragment.
        if (chatFragment != null) {
            chatFragment.releaseResources();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up is routed through onBackPressed, so it follows the same delegation to the
            // fragment.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment only, without the default activity behaviour, so leaving
        // the screen is up to the fragment. Without a fragment the default behaviour applies.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
