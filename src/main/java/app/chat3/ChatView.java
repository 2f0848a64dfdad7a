package app.chat3;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.chat2.ChatDraft;
import app.model2.ChatResponse;
import app.model2.VideoCallStatusResponse;

import events.UploadEvent;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Contract the chat presenter uses to drive the screen. It exposes the adapter and the host
 * Activity, so callers can work on the message list directly.
 */
public interface ChatView {
    void initScreen(ChatScreen screen, Bundle args);
    void finishLoading();
    void enableSend();
    String getMessageBody(MsgChat msg);
    void showFileMessage(ChatResponse response);
    void hideAttachMenu();
    void showLocation(LocationEvent event);
    void errorService(HappyException ex);
    void startLoading(String msg, boolean cancelable);
    void dismissDialog();
    void setDraft(ChatDraft draft);
    void showImageSize(ImageSize size);
    void scrollToBottom();
    void showRecording();
    void stopRecording();
    void openImage(Uri uri);
    void updateMessage(MsgChat msg, boolean isScrollToBottom);
    boolean isSameUser(String id1, String id2);
    void showAttachments();
    void showMessageMenu(MsgChat msg);
    void hideKeyboard();
    void showEmptyState();
    void showTyping();
    int getUnreadCount();
    int getUnreadMessages();
    void setFilesCount(int count);
    /**
     * Scrolls to the message with the given GUID; status is passed through to the implementation.
     */
    void scrollToPosition(String guid, int status);
    void setPickerListener(UploadEvent event);
    void setUnreadBadge(int count);
    void attachImage(Uri uri);
    void clearAttachments();
    void refreshList();
    void hideLoading();
    void attachContact(Contact contact);
    void openCamera();
    /**
     * Returns the adapter that holds the list of messages being shown.
     */
    ChatAdapter getAdapter();
    boolean isKeyboardOpen();
    void hideMenu();
    void setProgress(int progress);
    void attachVideo(Uri uri);
    boolean isAttaching();
    void showCompanyArea(CompanyArea area);
    /**
     * Applies the company area along with flags for group chat, custom area and terms display.
     */
    void setCompanyArea(CompanyArea area, boolean isGroup, boolean isCustom, boolean isTerms);
    void resetInput();
    void clearInput();
    void showPermissionRationale();
    String getChatTitle();
    void showTitle(String title);
    void openDocument(Document doc);
    void showKeyboard();
    void setTextSize(float size);
    void showMessageDetail(MsgChat msg);
    void showUserDetails(String id, String companyId);
    void showMediaPreview(VideoCallStatusResponse status);
    void showMenu();
    void showRetryOption(MsgChat msg);
    void showSelectedFiles(ArrayList<String> files);
    void refreshView();
    Activity getActivity();
    String getMessageText();
    String getGroupId();
}
