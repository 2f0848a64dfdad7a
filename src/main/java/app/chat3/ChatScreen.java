/*
 * Declares the screen callbacks the chat logic drives: upload progress, availability, the
 * new-message counter, reply and draft previews, mention popups, dialogs, and opening areas,
 * searches, urls and video calls. It receives a ChatAdapter through setAdapter and
 * addStickyHeaders. In the other direction, it exposes reads such as input text, mentions, the
 * clipboard, the fragment, and whether the list is at the bottom or the screen is added.
 */
package app.chat3;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mvp.FormMessageView;
import autoplay.AutoplayStatus;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import chatoptions.PopupItem;
import media.ChatItem;

/**
 * Screen-level contract for the chat UI, extending FormMessageView. It covers adapter wiring,
 * scrolling, mentions, clipboard and dialogs.
 */
public interface ChatScreen extends FormMessageView {
    void setUploadProgress(float percent);
    void showAvailability(int availability);
    void setNewMessageCount(int count);
    /**
     * The granted flag has the same name and position as the one ChatView.deleteMessage takes.
     */
    void confirmDeleteMessage(String text, MsgChat msg, boolean granted);
    void showMessage(String msg);
    void confirmSendContact(String name, String phone);
    void setCommentText(String msg);
    void setAdapter(ChatAdapter adapter);
    void hideEmptyState();
    void updateVideoCallMenu();
    void sendUris(ArrayList<Uri> uris);
    void setAutoplayStatus(AutoplayStatus service);
    void removeReplyPreview();
    
    void showUploadProgress();
    void showProgress();
    void setRefreshing(boolean refreshing);
    void showCoworkerCard(Coworker coworker);
    void openArea(CompanyArea companyArea);
    void confirmDownload(Document document);
    void openUrl(String url);
    void showAlert(String title, String msg, android.content.DialogInterface.OnClickListener listener);
    
    void showWritingStatus(MsgChat msg);
    void showReplyPreview(MsgChat msg);
    void forwardMessage(MsgChat msg);
    
    void showDraft(Draft draft);

    boolean isAtBottom();
    void setupInput();
    void setItems(ArrayList<ChatItem> items);
    /**
     * ChatAdapter implements StickyHeaderDecoration.StickyHeaderAdapter, so the adapter itself can
     * act as the header source.
     */
    void addStickyHeaders(ChatAdapter chatAdapter);
    void askCreateConversation(String name);
    void showMentionPopup(ArrayList<PopupItem> data, View target);
    void openSearch(String name);
    void setupList();
    void showKeyboard();
    String getInputText();
    void scrollToPosition(int position);
    Fragment getFragment();
    void hideUploadProgress();
    ArrayList<Mention> getMentions();
    ClipboardManager getClipboard();
    boolean isAdded();
    void showEmptyState();
    void attachUris(ArrayList<Uri> uris);
    void errorService(HappyException ex);
    void openVideoCall(String url, String token, String friendlyName);
}
