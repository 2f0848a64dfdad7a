/*
 * Declares the chat operations behind the screen: sending, resending and deleting messages, drafts
 * and last-read guids, favourites, files, documents and contacts, read receipts, availability and
 * video-call status requests, and finding or creating conversations. setChatView links these
 * actions to a ChatView, and onDetach is its counterpart hook.
 */
package app.chat3;

import android.net.Uri;

import app.data.ChatMessageList;
import app.model2.ChatResponse;
import app.model2.LinkPreview;
import app.model2.UserSession;
import autoplay.AutoplayStatus;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

import com.google.zxing.client.result.ParsedResult;

public interface ChatActions {
    void resendMessage(MsgChat message);
    /**
     * Drafts are keyed by the pair of area id and category id, and readDraft, saveDraft and
     * deleteDraft all take that same pair.
     */
    Draft readDraft(String areaId, String categoryId);
    String getMessageWithMentions(String docId, String text);
    void deleteDraft(String areaId, String categoryId);
    void downloadDocument(Document document);
    void sendFileList(ArrayList<String> files);
    AutoplayStatus getAutoplayStatus();
    LinkPreview getChatFile(String url);
    UserSession getUserData();
    void findConversation(String id);
    void saveDraft(Draft draft, String areaId, String categoryId);
    void sendFile(Uri uri, String title);
    void deleteMessage(MsgChat message);
    void setChatView(ChatView view);
    void onDetach();
    ParsedResult parseContact(ArrayList<Uri> uris);
    void createConversation(String userId);
    /**
     * Adds the message with this guid to the favourites; position is the message's row, whose
     * favourite flag is toggled when the request returns.
     */
    void addFavourite(String guid, int type, String groupId, int position);
    /**
     * The last-read guid is stored per area id and read back by getLastReadGuid with the same id.
     */
    void saveLastReadGuid(String areaId, String guid);
    void requestAvailability(ArrayList<String> userIds);
    String getLastReadGuid(String areaId);
    void clearChat();
    void sendMessage(MsgChat message);
    void resendDeletion(MsgChat message);
    void requestVideoCallStatus(String areaId);
    void clearNotifications(String areaId);
    ChatMessageList getDraftMessage();
    void setDraftMessage(ChatMessageList messageList);
    /**
     * Returns the area's cached messages at once and requests the page from the server.
     */
    ChatResponse fetchMessages(String areaId, int offset, int count, boolean showLoading);
    void sendReadReceipts(String areaId, ArrayList<String> guids);
    /**
     * Unlike addFavourite, this takes no group id; position names the message's row in the same
     * way.
     */
    void removeFavourite(String guid, int type, int position);
	Contact getContactFromUri(Uri uri);
}
