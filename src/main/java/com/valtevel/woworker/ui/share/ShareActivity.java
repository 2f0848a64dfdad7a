package com.valtevel.woworker.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;

import app.binding.ShareBinding;
import app.chat2.ChatDraft;
import app.chat2.DestinationAdapter;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import strings.StringDecoder;

/**
 * Share-into-app screen: receives content sent from another app (or from a chat message, a link
 * or the notification settings), lets the user pick an area and a category, and hands the content
 * on as a ChatDraft.
 */
public class ShareActivity extends BaseActivity implements ShareView2 {

    private ShareBinding binding;
    private ShareState presenter;
    private final ChatDraft shareContent = new ChatDraft();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same title the presenter restores when it steps back to the first level.
        setTitleText(TranslationManager.getTranslation(StringDecoder.decode(1689749024369724734L)));

        presenter = new ShareDestinationPresenter(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        // At the second level back returns to the area list instead of closing.
        if (presenter == null || presenter.canFinish()) {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Without a session nothing can be shared: the user is sent to the login.
     */
    @Override
    public void showNoAccessDialog() {
        goToLogin();
        finish();
    }

    @Override
    public void setEmptyViewVisible(boolean empty) {
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAdapter(DestinationAdapter adapter) {
        setEmptyViewVisible(false);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTitleText(String title) {
        binding.toolbar.setTitle(title);
    }

    @Override
    public void openNotificationSettings(String areaId) {
        Intent intent = new Intent(this, SettingsNotificationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689452242129571134L), areaId);
        startActivity(intent);
    }

    /**
     * Opens the chosen area's wall with the shared content, and tells the caller the share is done.
     */
    @Override
    public void openWall(Destination destination) {
        shareContent.setDestination(destination);
        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtra("share_content", shareContent);
        startActivity(intent);
        setResult(145);
        finish();
    }

    /**
     * Returns the content and its destination to the caller with result code 1001.
     */
    @Override
    public void finishWithDestination(Destination destination) {
        shareContent.setDestination(destination);
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(1689761625803771198L), shareContent);
        setResult(1001, data);
        finish();
    }

    @Override
    public void handleTextExtras(Intent intent) {
        shareContent.setSubject(intent.getStringExtra(Intent.EXTRA_SUBJECT));
        shareContent.setBody(intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Override
    public void handleSingleUri(Intent intent) {
        attachStream(intent);
    }

    @Override
    public void handleUriWithFlag(Intent intent) {
        attachStream(intent);
    }

    @Override
    public void handleFileUri(Intent intent) {
        attachStream(intent);
    }

    @Override
    public void handleTextPair(Intent intent) {
        handleTextExtras(intent);
        attachStream(intent);
    }

    @Override
    public void handleUriList(Intent intent) {
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uris != null) {
            shareContent.setAttachmentUris(uris);
        }
    }

    @Override
    public void handleMsgChat(Intent intent) {
        shareContent.setReplyMessage((MsgChat) intent.getSerializableExtra(StringDecoder.decode(1689749058729463102L)));
    }

    private void attachStream(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            shareContent.addAttachment(uri.toString());
        }
    }
}
