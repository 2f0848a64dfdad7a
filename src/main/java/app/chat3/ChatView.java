/*
 * Declares the chat logic that a screen drives. It is attached to a ChatScreen along with the
 * screen's Bundle arguments. It then handles loading and paging, sending text, media, files,
 * audio, contacts and locations, and managing drafts, replies, favourites, deletion and video
 * calls. Results return through callbacks such as onMessagesLoaded, onMessageSent, onMessageError,
 * onUploadProgress and onVideoCallStatus. ChatActions.setChatView accepts an object of this type,
 * and onMessagesLoaded takes the ChatResponse type that ChatActions.fetchMessages returns.
 */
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

public interface ChatView {
    void attachView(ChatScreen screen, Bundle args);
    void finishLoading();
    void refreshUserStatus();
    String getSenderName(MsgChat msg);
    void onMessagesLoaded(ChatResponse response);
    void stopRefresh();
    void sendLocation(LocationEvent event);
    void errorService(HappyException ex);
    void startLoading(String msg, boolean cancelable);
    void confirmCreateConversation();
    void setDraft(ChatDraft draft);
    void sendVideo(ImageSize size);
    void reloadMessages();
    void onBackground();
    void onLeave();
    void onContactPicked(Uri uri);
    /**
     * The granted flag matches the one passed to ChatScreen.confirmDeleteMessage.
     */
    void deleteMessage(MsgChat msg, boolean granted);
    boolean handlesNotification(String feature, String areaId);
    void showUploadProgress();
    void onMessageChanged(MsgChat msg);
    void skipNextReload();
    void hideUploadProgress();
    void retryPending();
    int getState();
    int getMaxLength();
    /**
     * Takes a row position, like ChatAdapter.toggleFavourite.
     */
    void toggleFavourite(int position);
    /**
     * Sends a voice note: the recorded audio's url and its duration.
     */
    void sendAudio(String audioUrl, int duration);
    void onImageUploaded(UploadEvent event);
    void clearNewMessageCount(int offset);
    void uploadDocument(Uri uri);
    void cancelReply();
    void loadDraft();
    void startVideoCall();
    void sendContact(Contact contact);
    void sendRecordingStatus();
    ChatAdapter getAdapter();
    boolean hasPendingShare();
    void connectChat();
    /**
     * Has the same signature as ChatScreen.showAvailability.
     */
    void showAvailability(int availability);
    void uploadMedia(Uri uri);
    boolean canInteract();
    void openArea(CompanyArea area);
    /**
     * The conversation area found for this chat, if any, with the flags of the lookup.
     */
    void onConversationResult(CompanyArea area, boolean open, boolean isUserCategory, boolean isCompanyCategory);
    void sendTypingStatus();
    void setPause();
    void sendPending();
    String getSubtitle();
    void sendText(String text);
    void openDocument(Document doc);
    void sendImages();
    void onUploadProgress(float percent);
    void onMessageSent(MsgChat msg);
    void sendFile(String fileUrl, String fileName);
    void onVideoCallStatus(VideoCallStatusResponse status);
    void startRefresh();
    void onMessageError(MsgChat msg);
    void uploadImages(ArrayList<String> files);
    void loadMore();
    Activity getActivity();
    String getAreaName();
    String getGroupId();
}
