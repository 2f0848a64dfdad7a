/*
 * Runs one chat conversation on a ChatScreen view. It keeps the loaded messages in messageList and
 * a queue of failed messages in pendingMessages, which is written back through the repository
 * after every change. It turns the messages into adapter items with date headers. An outgoing
 * message is built by buildMessage, which appends it to the list and shows it at once;
 * dispatchMessage then hands it to the ChatActions repository. The repository's onMessageSent and
 * onMessageError callbacks reconcile the list and the queue afterwards. Live traffic arrives
 * through the ChatManager listener callbacks and is applied on the UI thread. attachView must run
 * before the other methods, because it creates the repository, reads the area, connects the socket
 * and loads the queue.
 */
package app.chat3;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ChatResponse;
import app.model2.LinkPreview;
import app.model2.UserSession;
import app.model2.VideoCallStatusResponse;
import app.chat2.ChatDraft;
import app.data.ChatMessageList;
import app.storage.FileStorage;
import app.util.CipherUtils;
import app.util.DateUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import events.UploadEvent;
import chatoptions.PopupItem;
import options.ChatOptionType;
import strings.StringDecoder;
import media.ChatItem;
import wall.WallItemInfo;
import lifecycle.ListenerRegistry;
import com.google.zxing.client.result.AddressBookParsedResult;
import app.forms.Forms;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public class ChatPresenter2 implements ChatView, ChatListener, TypingListener {

    protected ChatScreen view;

    /**
     * Messages that failed to send. attachView reads them from the repository, and addPending and
     * removePending write the whole queue back after each change. sendPending resends only the
     * first one.
     */
    private ChatMessageList pendingMessages;

    /**
     * The area's category of type 8. Its id keys the saved drafts, and when it is null
     * getCategoryId returns a fixed fallback and loadDraft does nothing.
     */
    private Category category;
    /**
     * Read from the arguments in readArguments. When it is null, getAreaId falls back to a fixed
     * id and connectChat subscribes to no area.
     */
    private CompanyArea area;

    /**
     * Only group chats send read receipts in markAsRead, and only non-group chats offer the
     * show-conversation option.
     */
    private boolean isGroup;

    /**
     * The message being replied to, set by replyTo. buildMessage attaches it only when
     * createPreview is true, which only sendText passes. Any new message or cancelReply clears it.
     */
    private MsgChat replyChat;

    /**
     * Periodic refresh task, created anew by each startRefresh in one-to-one chats and cancelled
     * by stopRefresh.
     */
    private PeriodicRefreshTask loadTask;

    private ChatBase pageCounter;

    /**
     * Shared content set through setDraft. handleShare reads it only inside attachView, so
     * setDraft must run before attachView to take effect. While it is set, loadDraft leaves any
     * stored draft in place.
     */
    private ChatDraft pendingShare;

    /**
     * The ChatManager instance from getInstance. It carries the area subscription, the listener
     * callbacks and the typing and recording signals.
     */
    protected ChatManager chatSocket;
    protected ServerExperiments experiments;
    protected UserSession currentUser;
    protected ChatActions repository;

    /**
     * The latest fetched response. onMessagesLoaded and reloadMessages replace it, while sent and
     * live messages are appended to its list in place. It is null before the first load.
     */
    protected ChatResponse messageList;

    /**
     * Created by showMessages on the first non-empty list and reused afterwards. Callbacks that
     * can run before then check it for null.
     */
    protected ChatAdapter adapter;

    /**
     * The author picked through the show-conversation option. onConversationResult and
     * confirmCreateConversation use it.
     */
    private UserChat otherUser;

    private Forms linkParser;

    /**
     * Starts at 50 and is reset to the loaded count in onMessagesLoaded. loadMore asks for twice
     * this value, so 50 loaded messages lead to a request for 100.
     */
    private int pageSize = 50;

    /**
     * Counts messages that arrived while the list was away from the bottom. clearNewMessageCount
     * resets it to zero.
     */
    protected int newMessageCount = 0;
    /**
     * Adapter item count taken by loadMore before fetching. scrollToPosition uses it to keep the
     * user's place, e.g. 60 items before and 110 after gives 110 - (60 - 1) = 51.
     */
    private int previousCount = 0;

    /**
     * Index-aligned with selectedImages: each finished upload adds its url to both lists.
     * sendImages sends them, and uploadImages clears both before a new batch.
     */
    private final ArrayList<String> selectedGuids = new ArrayList<>();
    private final ArrayList<ImageSize> selectedImages = new ArrayList<>();

    /**
     * One-shot flag set by skipNextReload. The next reloadMessages skips its redraw and then
     * clears the flag.
     */
    private boolean skipReload = false;

    /**
     * Video call state. Only setState changes it in this class: startVideoCall sets 2, and server
     * responses set their videocallStatus.
     */
    protected int state = 0;

    @Override
    public void setDraft(ChatDraft draft) {
        pendingShare = draft;
    }

    @Override
    public void clearNewMessageCount(int offset) {
        newMessageCount = 0;
    }

    @Override
    public ChatAdapter getAdapter() {
        return adapter;
    }

    /**
     * Refreshes the video call menu only on a real change. showMessages and the status callbacks
     * can pass the same value again without redrawing the menu.
     */
    protected void setState(int newState) {
        if (state != newState) {
            state = newState;
            view.updateVideoCallMenu();
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setPause() {
        ListenerRegistry.pauseAll();
    }

    @Override
    public boolean onMessageUpdated(MsgChat msgChat, boolean edit) {
        // Messages of other areas are refused with false, so the caller can treat them as
        // unhandled.
        if (!belongsToArea(msgChat)) {
            return false;
        }

        // ChatManager calls this on the MQTT client's thread; the message list is only read and
        // changed on the UI thread, so the update is handed over there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onMessageUpdated(msgChat, edit));
            return true;
        }

        boolean exists = false;

        // A live message that is not deleted, not yet read and without error becomes the area's
        // last-read guid.
        if (!msgChat.isDeleted() && !msgChat.isRead() && !msgChat.hasError()) {
            repository.saveLastReadGuid(getAreaId(), msgChat.getGuid());
        }

        // Linear search by guid; the !exists condition stops the loop at the first match.
        for (int i = 0; i < messageList.getMessages().size() && !exists; i++) {
            if (messageList.getMessages().get(i).getGuid().equals(msgChat.getGuid())) {
                exists = true;

                // An edit moves the message to the end of the list, so a confirmed send from
                // onMessageSent follows the newest messages. Other updates replace it in place.
                if (edit) {
                    messageList.getMessages().remove(i);
                    messageList.getMessages().add(msgChat);
                } else {
                    messageList.getMessages().set(i, msgChat);
                }

                // The list is rebuilt on the UI thread, where socket callbacks were handed above,
                // so runOnUiThread runs it at once. It is skipped when the fragment is no longer
                // added, since getActivity would have nothing to post to.
                if (view.isAdded()) {
                    view.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // false means the list is used as it stands, without merging the
                            // pending queue.
                            ArrayList<ChatItem> items = buildItems(false);

                            int position = findItemPosition(items, msgChat);

                            if (adapter != null) {
                                adapter.replaceItems(items, position);

                                if (view.isAtBottom()) {
                                    // With an empty message list this scrolls to 0 rather than to
                                    // -1.
                                    int below = messageList.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0;
                                    view.scrollToPosition(below);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Unknown messages are appended only when unread and not deleted. An unknown message that
        // is already read or deleted is not shown.
        if (!exists && !msgChat.isRead() && !msgChat.isDeleted()) {
            messageList.getMessages().add(msgChat);

            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ChatItem> items = buildItems(false);

                    int position = findItemPosition(items, msgChat);

                    if (adapter != null) {
                        adapter.replaceItems(items, position);

                        if (view.isAtBottom()) {
                            int below = messageList.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0;
                            view.scrollToPosition(below);
                        } else {
                            // Away from the bottom, each newly shown message increments
                            // newMessageCount, and the view shows that count.
                            view.setNewMessageCount(++newMessageCount);
                        }
                    } else {
                        // The first message of a conversation that was empty when loaded.
                        showMessages(true, false, false);
                    }
                }
            });
        }

        // Another user's unread message is marked read locally with status 1 and passed to
        // markAsRead, which sends a receipt only in group chats.
        if (!msgChat.getUser().getId().equals(currentUser.getId())) {
            if (!msgChat.isRead()) {
                msgChat.setReadStatus(1);

                ArrayList<String> guids = new ArrayList<>();
                guids.add(msgChat.getGuid());

                markAsRead(guids);
            }
        }

        return true;
    }

    @Override
    public void sendContact(Contact msgChatContact) {
        // Builds a new message (no source message) carrying the contact, with fixed type, body and
        // id values. buildMessage shows it locally before it is dispatched.
        String type = StringDecoder.decode(1689799683508981054L);
        String video = StringDecoder.decode(1689799674919046462L);
        String audio = StringDecoder.decode(1689799670624079166L);
        dispatchMessage(buildMessage(null, type, null, null, null, StringDecoder.decode(1689799679214013758L), 0, null, msgChatContact, video, audio, false, false));
    }

    @Override
    public void onImageUploaded(UploadEvent event) {
        selectedGuids.add(event.getFile().getFileUrl());
        selectedImages.add(new ImageSize(event.getFile().getFileUrl(), event.getWidth(), event.getHeight()));
    }

    @Override
    public void uploadImages(ArrayList<String> uploaded) {
        // Drops the previous batch's urls and sizes before handing the new file list to the
        // repository.
        selectedGuids.clear();
        selectedImages.clear();

        repository.sendFileList(uploaded);
    }

    @Override
    public void onLinkClick(String url) {
        // Urls containing a fixed marker go to linkParser, whose resolved link opens through
        // openUniversalLink. Any other url opens directly in the view.
        if (url.contains(StringDecoder.decode(1689798768680947006L))) {
            linkParser.resolveUrl(link -> openUniversalLink(link), url);
        } else {
            view.openUrl(url);
        }
    }

    @Override
    public void uploadDocument(Uri audioUri) {
        // The same repository call as uploadMedia; only the fixed kind value passed with the uri
        // differs.
        repository.sendFile(audioUri, StringDecoder.decode(1689800009926495550L));
    }

    @Override
    public void uploadMedia(Uri uri) {
        repository.sendFile(uri, StringDecoder.decode(1689800538207472958L));
    }

    @Override
    public LinkPreview getLinkPreview(String url) {
        return repository.getChatFile(url);
    }

    @Override
    public void startRefresh() {
        // Only one-to-one chats refresh. The status is requested once at once, then the task runs
        // on the thread pool executor, so it is not queued behind other AsyncTasks on the default
        // serial executor.
        if (area != null && area.isIndividual()) {
            requestUserStatus();

            loadTask = new PeriodicRefreshTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void stopRefresh() {
        if (loadTask != null) {
            // cancel(true) also interrupts the task's thread if it is running.
            loadTask.cancel(true);
        }
    }

    @Override
    public void confirmCreateConversation() {
        // Needs otherUser, which is set only by showConversation.
        if (otherUser != null) {
            repository.createConversation(otherUser.getId());
        }
    }

    @Override
    public void cancelReply() {
        replyChat = null;
    }

    @Override
    public void setOffline(boolean missed) {
        view.setRefreshing(missed);
    }

    @Override
    public void attachView(ChatScreen activity, Bundle extras) {
        // The order of these steps matters for what follows.
        view = activity;

        // The repository is created only once and kept when the view is attached again.
        if (repository == null) {
            repository = new ChatPresenter(view.getActivity());
            repository.setChatView(this);
        }

        view.setupList();

        // connectChat needs currentUser, and it subscribes only once readArguments has set the
        // area.
        currentUser = repository.getUserData();
        experiments = ServerExperiments.getInstace(view.getActivity());
        pageCounter = new ChatBase();

        readArguments(extras);

        connectChat();
        initLinkResolver();

        // The refresh indicator shows while the socket is connected. onMessagesLoaded ends the
        // loading state through finishLoading.
        if (chatSocket != null && chatSocket.isConnected()) {
            view.setRefreshing(true);
        }

        handleShare();

        pendingMessages = repository.getDraftMessage();
    }

    @Override
    public void onBackground() {
        // Stops listening and leaves the area before fetching the latest 50 messages without a
        // loading indicator. The returned response is not kept here.
        disconnectChat();
        loadMessages(50, false);
    }

    @Override
    public void onMessagesLoaded(ChatResponse response) {
        messageList = response;

        // The message of a pending share is appended unless the list already contains it. contains
        // relies on MsgChat's equality.
        if (pendingShare != null && !messageList.getMessages().contains(pendingShare.getReplyMessage()) && pendingShare.getReplyMessage() != null) {
            messageList.getMessages().add(pendingShare.getReplyMessage());
        }

        view.finishLoading();
        showMessages(false, true, true);

        // The next loadMore asks for twice the count loaded now.
        pageSize = messageList.getMessages().size();

        markUnreadAsRead();
    }

    @Override
    public void reloadMessages() {
        // When the repository is missing, loadMessages returns null. showMessages then only resets
        // nothing and shows no list.
        messageList = loadMessages(50, true);

        if (!skipReload) {
            showMessages(false, true, true);
        }

        skipReload = false;
    }

    @Override
    public void loadDraft() {
        if (category != null) {
            // A stored draft is restored once and then deleted. When a share is pending, the
            // keyboard opens instead and the draft stays stored.
            Draft draft = repository.readDraft(getAreaId(), getCategoryId());

            if (draft == null || pendingShare != null) {
                view.showKeyboard();
            } else {
                view.showDraft(draft);
                repository.deleteDraft(getAreaId(), getCategoryId());
            }
        }
    }

    @Override
    public void onContactPicked(Uri contact) {
        Contact selectedContact = repository.getContactFromUri(contact);

        if (selectedContact != null) {
            view.confirmSendContact(selectedContact.getName(), selectedContact.getPhone());
        }
    }

    @Override
    public void downloadDocument(String url) {
        // Builds a document with a fixed name and type for the url. The download is offered only
        // when its cached name is not yet in the downloads folder; otherwise nothing happens.
        Document document = new Document();
        document.setName(StringDecoder.decode(1689798644126895422L));
        document.setType(StringDecoder.decode(1689798618357091646L));
        document.setUrl(url);

        FileStorage fileStorage = new FileStorage(view.getContext());
        if (!fileStorage.existsInDownloads(document.getNameCache())) {
            view.confirmDownload(document);
        }
    }

    @Override
    public void loadMore() {
        // The item count before fetching lets scrollToPosition keep the user's place afterwards.
        if (adapter != null) {
            previousCount = adapter.getItemCount();
        }

        // The fetch starts at offset 0, so the whole larger range is fetched again rather than
        // only the next page.
        loadMessages(pageSize * 2, true);
    }

    @Override
    public void openArea(CompanyArea area) {
        view.openArea(area);
    }

    @Override
    public void openProfile(String userId) {
        // Wraps the id in a Coworker so the same profile rules as a tap on a user apply.
        Coworker coworker = new Coworker();
        coworker.setId(userId);

        onUserClick(coworker, null);
    }

    @Override
    public void scrollToMessage(MsgChat msgChat) {
        // A guid not in the adapter gives -1, and then nothing scrolls. This needs the adapter to
        // exist.
        int position = adapter.findPositionByGuid(msgChat.getGuid());
        if (position != -1) {
            view.scrollToPosition(position);
        }
    }

    @Override
    public void toggleFavourite(int position) {
        adapter.toggleFavourite(position);
    }

    /**
     * Announcements of type 11 make the area's video call status reload.
     */
    @Override
    public boolean onMessageReceived(MsgChat msgChat) {
        if (belongsToArea(msgChat)) {
            // The received message becomes the last-read guid before any other check.
            repository.saveLastReadGuid(getAreaId(), msgChat.getGuid());

            if (!TextUtils.isEmpty(msgChat.getAreaId()) && msgChat.getAnnouncement() != null) {
                if (msgChat.getAnnouncement().getType() == 11) {
                    repository.requestVideoCallStatus(msgChat.getAreaId());
                }
            }

            // The announcement reaches this on the MQTT client's thread, so it joins the list on
            // the UI thread, where the list is read.
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.getMessages().add(msgChat);
                    // A conversation that was empty when loaded has no adapter yet: showMessages
                    // makes it, as for the first message sent.
                    if (adapter == null) {
                        showMessages(true, false, false);
                        return;
                    }
                    ArrayList<ChatItem> items = buildItems(false);
                    int position = items.indexOf(msgChat);
                    adapter.replaceItems(items, position);

                    if (view.isAtBottom()) {
                        int below = messageList.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0;
                        view.scrollToPosition(below);
                    } else {
                        view.setNewMessageCount(++newMessageCount);
                    }
                }
            });

            return true;
        }

        return false;
    }

    @Override
    public void onLeave() {
        // The last valid message is stored as last read. On the next open, showMessages uses it
        // through positionAfter to choose where to scroll.
        saveDraft();
        clearNotifications();

        if (adapter != null) {
            MsgChat chatMessage = adapter.getLastValidMessage();

            if (chatMessage != null) {
                repository.saveLastReadGuid(getAreaId(), chatMessage.getGuid());
            }
        }
    }

    @Override
    public void startVideoCall() {
        // The payload with mentions is encrypted and URL-encoded as UTF-8, then appended to a
        // fixed prefix. If encoding throws, param keeps its default value.
        String json = repository.getMessageWithMentions(getAreaId(), StringDecoder.decode(1689799056443755838L));

        String jsonEncoded = CipherUtils.encrypt(json);

        String defaultValue = StringDecoder.decode(1689799052148788542L);
        String param = defaultValue;
        try {
            param = StringDecoder.decode(1689799047853821246L) + URLEncoder.encode(jsonEncoded, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The call state is set before the call screen opens, so the menu already shows an active
        // call.
        setState(2);

        view.openVideoCall(param, getAreaId(), StringDecoder.decode(1689798790155783486L));
    }

    private void markAsRead(ArrayList<String> guid) {
        // Only group chats send read receipts; one-to-one chats only mark messages read locally.
        if (isGroup) {
            repository.sendReadReceipts(getAreaId(), guid);
        }
    }

    @Override
    public void deleteMessage(MsgChat message, boolean granted) {
        // A message that failed to send never reached the server. It is dropped from the list,
        // from the pending queue and from the adapter.
        if (message.hasError()) {
            removePending(message);
            adapter.removeMessage(message);
        } else {
            // buildMessage marks the existing message deleted with the current user and time, and
            // dispatchMessage sends it as a deletion because of its isDeleted flag.
            dispatchMessage(buildMessage(message, getDeletedText(message, granted), null, null, null, StringDecoder.decode(1689800598337015102L), 0, null, null, StringDecoder.decode(1689800594042047806L), StringDecoder.decode(1689800589747080510L), false, false));
        }
    }

    @Override
    public void onAreaMessage(MsgChat msgChat) {
        // Only type 1 area messages from other users show as a writing status; the user's own are
        // ignored.
        if (msgChat.getType() == 1) {
            if (!msgChat.getUser().getId().equals(currentUser.getId())) {
                view.showWritingStatus(msgChat);
            }
        }
    }

    @Override
    public void sendRecordingStatus() {
        UserChat user = new UserChat(currentUser.getId(), currentUser.getFullName(), currentUser.getImage());
        String uuid = UUID.randomUUID().toString();
        // Differs from sendTypingStatus only in the fixed text and in the last constructor
        // argument, 1 here and 0 there. The signal is published straight to the socket, never
        // added to the list, and dropped when no socket exists.
        MsgChat message = new MsgChat(uuid, getAreaId(), user, StringDecoder.decode(1689800619811851582L), 1, DateUtils.now(), false, 1);
        String json = RequestBodyBuilder.serializeMsgChat(message);

        if (chatSocket != null) {
            chatSocket.publish(json);
        }
    }

    @Override
    public void sendTypingStatus() {
        UserChat user = new UserChat(currentUser.getId(), currentUser.getFullName(), currentUser.getImage());
        String uuid = UUID.randomUUID().toString();
        MsgChat message = new MsgChat(uuid, getAreaId(), user, StringDecoder.decode(1689800624106818878L), 1, DateUtils.now(), false, 0);
        String json = RequestBodyBuilder.serializeMsgChat(message);

        if (chatSocket != null) {
            chatSocket.publish(json);
        }
    }

    @Override
    public void onUploadProgress(float percent) {
        view.setUploadProgress(percent);
    }

    /**
     * The call state is applied before the view checks, so the menu reflects it even while the
     * fragment is detached. A null messageList leaves the state as it is.
     */
    protected void showMessages(boolean scroll, boolean past, boolean forceDate) {
        if (messageList != null) {
            setState(messageList.getVideocallStatus());
        }
        // The last-read guid is fetched before the isAdded check. It serves both the adapter's
        // creation and the choice of scroll position.
        String lastReadGuid = repository.getLastReadGuid(getAreaId());

        if (view.isAdded()) {
            if (messageList != null && !messageList.getMessages().isEmpty()) {
                view.hideEmptyState();

                ArrayList<ChatItem> items = buildItems(past);

                // The adapter is created once and reused; later calls only replace items.
                if (adapter == null) {
                    adapter = new ChatAdapter(view.getActivity(), currentUser, items,
                            currentUser.getId(), this, isGroup, lastReadGuid, this, this::startVideoCall);

                    view.setAdapter(adapter);
                } else {
                    // A scrolling redraw replaces only the final item, e.g. 30 items give the
                    // range 29 to 30. Any other redraw replaces the whole range from 0.
                    int end = items.size();
                    int start = scroll ? items.size() - 1 : 0;

                    adapter.replaceItemsRange(items, start, end);
                }

                view.setItems(items);

                view.setAutoplayStatus(repository.getAutoplayStatus());

                adapter.setShowDate(forceDate);

                scrollToPosition(scroll, lastReadGuid, items);
                view.addStickyHeaders(adapter);
            } else {
                view.showEmptyState();
            }
        }
    }

    @Override
    public void refreshUserStatus() {
        requestUserStatus();
    }

    @Override
    public void onUserClick(Coworker coworkers, View view) {
        // Only when profiles are enabled, and never for the user's own id. The parameter named
        // view hides the field, hence this.view.
        if (currentUser.getConfig().isProfileEnabled()) {
            if (!coworkers.getId().equals(currentUser.getId())) {
                this.view.showCoworkerCard(coworkers);
            }
        }
    }

    @Override
    public void showMessageOptions(Activity activity, View v, MsgChat message, boolean granted) {
        ArrayList<PopupItem> popupItems = buildOptions(message, granted);

        view.showMentionPopup(popupItems, v);
    }

    @Override
    public void onConversationResult(CompanyArea area, boolean open, boolean isUserCategory, boolean isCompanyCategory) {
        // An existing conversation opens. If none exists for a user category, the view asks to
        // create one with otherUser, which confirmCreateConversation then does.
        if (area != null) {
            view.openArea(area);
        } else if (isUserCategory) {
            if (otherUser != null) {
                view.askCreateConversation(otherUser.getName());
            }
        }
    }

    @Override
    public void hideUploadProgress() {
        view.hideUploadProgress();
    }

    @Override
    public void showUploadProgress() {
        view.showUploadProgress();
    }

    @Override
    public boolean hasPendingShare() {
        return pendingShare != null;
    }

    @Override
    public void sendAudio(String audioUrl, int duration) {
        // The duration travels as the time argument. buildMessage then turns the stored audio
        // duration into a whole-number string.
        dispatchMessage(buildMessage(null, StringDecoder.decode(1689800551092374846L), null, null, null, audioUrl, duration, null, null, StringDecoder.decode(1689800546797407550L), StringDecoder.decode(1689800542502440254L), false, false));
    }

    @Override
    public void sendFile(String fileUrl, String fileName) {
        dispatchMessage(buildMessage(null, StringDecoder.decode(1689800559682309438L), null, null, null, StringDecoder.decode(1689800555387342142L), 0, null, null, fileUrl, fileName, false, false));
    }

    @Override
    public void sendLocation(LocationEvent event) {
        dispatchMessage(buildMessage(null, StringDecoder.decode(1689800615516884286L), null, null, null, StringDecoder.decode(1689800611221916990L), 0, event, null, StringDecoder.decode(1689800606926949694L), StringDecoder.decode(1689800602631982398L), false, false));
    }

    @Override
    public String getSubtitle() {
        // Group chats show the area name, a separator and a translated label. Other chats pick a
        // label by create restriction: 2, 3 or any other value. This reads messageList, which must
        // be loaded.
        String subtitle = isGroupChat() ? getAreaName() + StringDecoder.decode(1689800499552767294L) + TranslationManager.getTranslation(StringDecoder.decode(1689800486667865406L)) : getChatStatus() == 2 ? TranslationManager.getTranslation(StringDecoder.decode(1689800349228911934L)) : getChatStatus() == 3 ? TranslationManager.getTranslation(StringDecoder.decode(1689800216084925758L)) : TranslationManager.getTranslation(StringDecoder.decode(1689800100120808766L));

        return subtitle;
    }

    @Override
    public void onVideoCallStatus(VideoCallStatusResponse response) {
        setState(response.getVideocallStatus());
    }

    @Override
    public void openDownload(String download) {
        view.openUrl(download);
    }

    @Override
    public void showAvailability(int availability) {
        view.showAvailability(availability);
    }

    @Override
    public void onMessageError(MsgChat msgChat) {
        // The failed message is updated in place, since edit is false, and then kept in the
        // pending queue for sendPending to retry.
        onMessageUpdated(msgChat, false);
        addPending(msgChat);
    }

    @Override
    public void resendMessage(MsgChat msgChat) {
        // An empty duration counts as 0. A non-numeric one makes parseInt throw
        // NumberFormatException.
        int duration = !TextUtils.isEmpty(msgChat.getAudioDuration()) ?
                Integer.parseInt(msgChat.getAudioDuration()) : 0;
        // The retry gets the current time as its date in server format.
        msgChat.setDate(DateUtils.toServerDate(new Date()));
        // A message whose deletion failed is resent as a deletion, with its deleted flag set to
        // match.
        boolean delete = msgChat.getPendingRemove();
        msgChat.setAudioDuration(String.valueOf(duration));
        msgChat.setDeleted(delete ? 1 : 0);

        if (adapter != null) {
            adapter.markRetrying(msgChat.getGuid());
        }

        if (!delete) {
            repository.resendMessage(msgChat);
        } else {
            repository.resendDeletion(msgChat);
        }

    }

    @Override
    public void connectChat() {
        if (currentUser != null) {
            // Connection to send and receive messages in the selected conversation
            chatSocket = ChatManager.getInstance(view.getActivity(), currentUser.getSessionId(), currentUser.getId());
            // The presenter gets the socket callbacks; disconnectChat removes it again.
            chatSocket.addListener(this);

            if (area != null) {
                chatSocket.subscribeArea(currentUser.getCompany().getId(), getAreaId());
            }
        }
    }

    /**
     * synchronized covers only the start of the thread, and the thread only posts to the UI
     * thread. Only the first queued message is resent; onMessageSent calls sendPending again, so
     * the queue drains one message at a time.
     */
    @Override
    public synchronized void sendPending() {
        new Thread() {

            @Override
            public void run() {
                // A detached view has no activity, and then nothing is resent.
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(this::dispatchFirstPending);
                }
            }

            private void dispatchFirstPending() {
                if (pendingMessages.getMessages().size() > 0) {
                    MsgChat msg = pendingMessages.getMessages().get(0);
                    resendMessage(msg);
                }
            }

        }.start();
    }

    @Override
    public void retryPending() {
        sendPending();
    }

    protected void disconnectChat() {
        if (chatSocket != null) {
            // Undoes connectChat's listener and subscription. The socket instance itself is kept.
            chatSocket.removeListener(this);
            chatSocket.unsubscribeArea(currentUser.getCompany().getId(), getAreaId());
        }
    }

    @Override
    public void onMessageChanged(MsgChat msgChat) {
        onMessageUpdated(msgChat, false);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String s, boolean b) {
        view.showMessage(s);
    }

    @Override
    public Fragment getFragment() {
        return view.getFragment();
    }

    @Override
    public void openDocument(Document document) {
        repository.downloadDocument(document);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public int getMaxLength() {
        return pageCounter.value();
    }

    /**
     * Always fetches from offset 0. Returns null when no repository exists.
     */
    protected ChatResponse loadMessages(int count, boolean showLoading) {
        if (repository != null) {
            return repository.fetchMessages(getAreaId(), 0, count, showLoading);
        }

        return null;
    }

    protected void forwardMessage(MsgChat msgChat) {
        view.forwardMessage(msgChat);
    }

    protected void requestUserStatus() {
        // Asks for the availability of the single user of a one-to-one area.
        if (area != null && area.isIndividual()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(area.getUserId());

            repository.requestAvailability(userIds);
        }
    }

    public void saveDraft() {
        Draft draft = new Draft();
        // Stores the current input and mentions under the area and category ids. loadDraft reads
        // them back on a later open.
        draft.setComment(view.getInputText());
        draft.setMentions(view.getMentions());
        repository.saveDraft(draft, getAreaId(), getCategoryId());
    }

    public void clearNotifications() {
        repository.clearNotifications(getAreaId());
    }

    public boolean isGroupChat() {
        return isGroup;
    }

    public boolean isInteractive() {
        // False before the first load, while messageList is null.
        return messageList != null && messageList.isCreateEnabled();
    }

    public int getChatStatus() {
        return messageList.getCreateRestriction();
    }

    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            area = (CompanyArea) bundle.getSerializable(StringDecoder.decode(1689801062193483070L));

            if (area != null) {
                // Looks up the area's category by its type, 8, to key drafts.
                category = area.findCategoryByType(8);
            }

            // A missing flag reads as false, so the chat is treated as one-to-one.
            isGroup = bundle.getBoolean(StringDecoder.decode(1689801036423679294L));
        }
    }

    @Override
    public String getGroupId() {
        return getAreaId();
    }

    @Override
    public void onMessageSent(MsgChat msgChat) {
        // The confirmed message leaves the local list and the pending queue.
        removePending(msgChat);

        // A send that was a pending deletion gets its deletion details only now, after the server
        // confirmed it.
        if (msgChat.getPendingRemove()) {
            msgChat.setDeleted(1);
            msgChat.setDeletedUser(currentUser.getName());
            msgChat.setDeletedDate(DateUtils.now());
        }

        // edit is true, so a message still in the list moves to the end. Then the next queued
        // message is sent.
        onMessageUpdated(msgChat, true);
        sendPending();
    }

    @Override
    public void sendImages() {
        // The current input text becomes the caption of the images collected by onImageUploaded.
        dispatchMessage(buildMessage(null, view.getInputText(), selectedImages, selectedGuids, null, StringDecoder.decode(1689800585452113214L), 0, null, null, StringDecoder.decode(1689800581157145918L), StringDecoder.decode(1689800576862178622L), false, false));
    }

    @Override
    public String getSenderName(MsgChat msgChat) {
        String userChatName = msgChat.getUser().getName();
        if (!currentUser.getId().equals(msgChat.getUser().getId())) {
            return userChatName;
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689798785860816190L));
        }
    }

    @Override
    public void sendText(String replay) {
        if (!TextUtils.isEmpty(replay)) {
            // Empty or null text is ignored. Only text messages pass createPreview true, so only
            // they carry a reply preview.
            dispatchMessage(buildMessage(null, replay, null, null, null, StringDecoder.decode(1689799666329111870L), 0, null, null, StringDecoder.decode(1689799662034144574L), StringDecoder.decode(1689799657739177278L), false, true));
        }
    }

    @Override
    public String getAreaName() {
        return area != null ? area.getName() : StringDecoder.decode(1689799687803948350L);
    }

    @Override
    public void skipNextReload() {
        skipReload = true;
    }

    @Override
    public void sendVideo(ImageSize selected) {
        dispatchMessage(this.buildMessage(null, view.getInputText(), null, null, selected, StringDecoder.decode(1689800572567211326L), 0, null, null, StringDecoder.decode(1689800568272244030L), StringDecoder.decode(1689800563977276734L), false, false));
    }

    @Override
    public boolean canInteract() {
        // Needs both the user's setting and a loaded list that allows creation.
        return currentUser.getConfig().isInteractiveEnabled() && isInteractive();
    }

    protected ArrayList<ChatItem> buildItems(boolean past) {
        ArrayList<MsgChat> messages;
        // past merges the pending queue into messageList itself before building.
        if (past) {
            messages = mergePending();
        } else {
            messages = messageList.getMessages();
        }

        ArrayList<ChatItem> items = new ArrayList<>();
        ArrayList<String> addedGuids = new ArrayList<>();

        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                MsgChat msgChat = messages.get(i);

                // A date header goes before the first message and at every change of day
                if (i == 0) {
                    // Messages on Mon, Mon and Tue give: header, m1, m2, header, m3.
                    items.add(new ChatItem(5, createHeader(msgChat.getDate()), new WallItemInfo(StringDecoder.decode(1689800946229366078L), 0, 0)));
                } else if (DateUtils.isDifferentDay(messages.get(i - 1).getDate(), msgChat.getDate())) {
                    items.add(new ChatItem(5, createHeader(msgChat.getDate()), new WallItemInfo(StringDecoder.decode(1689800941934398782L), 0, 0)));
                }

                // A repeated guid is skipped, which hides any message inserted twice by
                // mergePending. The check is a linear search per message.
                if (!addedGuids.contains(msgChat.getGuid())) {
                    items.add(new ChatItem(5, msgChat, msgChat.getVideo()));
                    addedGuids.add(msgChat.getGuid());
                }
            }
        }

        return items;
    }

    private MsgChat createHeader(String date) {
        // A header carries only the date and the header flag.
        MsgChat header = new MsgChat();
        header.setDate(date);
        header.setHeader(true);
        return header;
    }

    protected MsgChat buildMessage(MsgChat msgChat, String message, ArrayList<ImageSize> imageSizes, ArrayList<String> imageUrls, ImageSize video, String msgType, int time, LocationEvent locationChat, Contact contactChat, String msgGuid, String toUserId, boolean isForward, boolean createPreview) {
        // There are three modes: a forward reuses the given message, a non-null message without
        // isForward becomes a deletion, and anything else builds a new message.
        boolean deleted = false;
        MsgChat messageChat;

        if (isForward) {
            UserChat user = new UserChat(currentUser.getId(), currentUser.getFullName(), currentUser.getImage());
            messageChat = msgChat;
            // A forward gets a new guid, the current date, the current user as sender, this area
            // and the forwarded flag.
            messageChat.setGuid(UUID.randomUUID().toString());
            messageChat.setDate(DateUtils.toServerDate(new Date()));
            messageChat.setUser(user);
            messageChat.setAreaId(getAreaId());
            messageChat.setForwarded(true);
        } else if (msgChat != null) {
            msgChat.setDeleted(1);
            msgChat.setDeletedUser(currentUser.getName());
            msgChat.setDeletedDate(DateUtils.now());

            deleted = true;

            messageChat = msgChat;
        } else {
            UserChat user = new UserChat(currentUser.getId(), currentUser.getFullName(), currentUser.getImage());

            String guid = UUID.randomUUID().toString();

            String date = DateUtils.toServerDate(new Date());

            // A new message takes the view's current mentions.
            messageChat = new MsgChat(guid, getAreaId(), user, message, imageSizes, imageUrls, video, msgType, time, locationChat, contactChat, msgGuid, toUserId, 0, date, false, 0, view.getMentions());
        }

        // Normalises the audio duration to a whole-number string, with empty becoming "0".
        messageChat.setAudioDuration(String.valueOf(!TextUtils.isEmpty(messageChat.getAudioDuration()) ? Integer.parseInt(messageChat.getAudioDuration()) : 0));
        // Every mode but deletion clears the deleted flag.
        messageChat.setDeleted(deleted ? 1 : 0);

        if (replyChat != null && createPreview) {
            // The quoted message loses its own quote, so replies nest only one level deep.
            replyChat.setReplyMsg(null);
            messageChat.setReplyMsg(replyChat);
        }

        // Only a new message, with no source message, is shown before the server answers. It is
        // appended, drawn with scrolling, and scrolled to the last item; this needs messageList to
        // be loaded.
        if (msgChat == null) {
            replyChat = null;
            view.removeReplyPreview();

            view.showProgress();

            messageList.getMessages().add(messageChat);

            showMessages(true, false, false);
            view.scrollToPosition(adapter.getItemCount() - 1);
        }

        return messageChat;
    }

    private void addPending(MsgChat message) {
        pendingMessages.addMessage(message);
        // The whole queue is written back so it survives until attachView loads it again.
        repository.setDraftMessage(pendingMessages);
    }

    private void removePending(MsgChat message) {
        // The message is also dropped from the loaded list, since the queue and the list share the
        // failed message.
        messageList.getMessages().remove(message);
        pendingMessages.removeMessage(message);
        repository.setDraftMessage(pendingMessages);
    }

    protected void dispatchMessage(MsgChat msgChat) {
        if (msgChat.isDeleted()) {
            repository.deleteMessage(msgChat);
        } else {
            repository.sendMessage(msgChat);
        }
    }

    protected void initLinkResolver() {
        linkParser = new Forms(getActivity());
    }

    protected boolean belongsToArea(MsgChat msgChat) {
        // Objects.equals compares null area ids without throwing.
        return Objects.equals(msgChat.getAreaId(), getAreaId());
    }

    private String getCategoryId() {
        return category != null ? category.getId() : StringDecoder.decode(1689800628401786174L);
    }

    protected String getAreaId() {
        return area != null ? area.getId() : StringDecoder.decode(1689800950524333374L);
    }

    /**
     * When several items match, the last one wins. No match gives 0, the top.
     */
    private int findItemPosition(ArrayList<ChatItem> chatItems, MsgChat chatMessage) {
        int position = 0;

        for (int i = 0; i < chatItems.size(); i++) {
            ChatItem item = chatItems.get(i);

            if (item.getData() instanceof MsgChat) {
                MsgChat msgChat = (MsgChat) item.getData();
                if (msgChat.getGuid().equals(chatMessage.getGuid())) {
                    position = i;
                }
            }
        }

        return position;
    }

    /**
     * Returns the index just after the item with the guid, or 0 when no item has it. Each item's
     * data is cast to MsgChat, which headers from createHeader also are.
     */
    private int positionAfter(String param, ArrayList<ChatItem> items) {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            MsgChat msgChat = (MsgChat) items.get(i).getData();
            if (msgChat.getGuid().equals(param)) {
                position = i + 1;
                break;
            }
        }
        return position;
    }

    protected ArrayList<PopupItem> buildOptions(MsgChat msgChat, boolean permission) {
        ArrayList<PopupItem> popupItems = new ArrayList<>();
        // Copy is offered only for plain messages, with no audio, location or contact.
        if (TextUtils.isEmpty(msgChat.getAudioUrl()) && msgChat.getLocationEvent() == null && msgChat.getContact() == null) {
            popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_COPY, TranslationManager.getTranslation(StringDecoder.decode(1689799653444209982L)), String.valueOf(R.drawable.edit_icon), StringDecoder.decode(1689799631969373502L), AppUtils.colorPrimary), ChatOptionType.OPTION_COPY, null, bundle -> onCopySelected(msgChat, bundle)));
        }

        popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FOWARD, TranslationManager.getTranslation(StringDecoder.decode(1689799627674406206L)), String.valueOf(R.drawable.chat_icon_forward), StringDecoder.decode(1689799593314667838L), AppUtils.colorPrimary), ChatOptionType.OPTION_FOWARD, null, bundle -> onForwardSelected(msgChat, bundle)));
        popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_REPLY, TranslationManager.getTranslation(StringDecoder.decode(1689799589019700542L)), String.valueOf(R.drawable.chat_icon_reply), StringDecoder.decode(1689799550364994878L), AppUtils.colorPrimary), ChatOptionType.OPTION_REPLY, null, bundle -> onReplySelected(msgChat, bundle)));

        // Delete needs interactive mode and a list that allows creation. With permission, the area
        // must also be administered by the user.
        if (currentUser.getConfig().isInteractiveEnabled() && messageList.isCreateEnabled() && (!permission || (area != null && area.isAdmin()))) {
            popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_DELETE, TranslationManager.getTranslation(StringDecoder.decode(1689799546070027582L)), String.valueOf(R.drawable.wow_icon_delete), StringDecoder.decode(1689799516005256510L), R.color.survey_finished), ChatOptionType.OPTION_DELETE, null, bundle -> onDeleteSelected(msgChat, permission, bundle)));
        }

        // The option to open the author's own conversation is offered only with permission and
        // outside group chats.
        if (permission && !isGroup) {
            popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_SHOW, TranslationManager.getTranslation(StringDecoder.decode(1689799511710289214L)), String.valueOf(R.drawable.grouppickercell_icon_conversations), StringDecoder.decode(1689799412926041406L), AppUtils.colorPrimary), ChatOptionType.OPTION_SHOW, null, bundle -> onShowSelected(msgChat, bundle)));
        }

        // The favourite option toggles: it removes a favourite, after a confirmation, or adds one.
        if (msgChat.isFavourite()) {
            popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FAVOURITE, TranslationManager.getTranslation(StringDecoder.decode(1689799408631074110L)), String.valueOf(R.drawable.wow_icon_favourites), StringDecoder.decode(1689799331321662782L), AppUtils.colorPrimary), ChatOptionType.OPTION_FAVOURITE, null, bundle -> onRemoveFavouriteSelected(msgChat, bundle)));
        } else {
            popupItems.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FAVOURITE, TranslationManager.getTranslation(StringDecoder.decode(1689799327026695486L)), String.valueOf(R.drawable.wow_icon_favourites), StringDecoder.decode(1689799262602186046L), AppUtils.colorPrimary), ChatOptionType.OPTION_FAVOURITE, null, bundle -> onAddFavouriteSelected(msgChat, bundle)));
        }

        return popupItems;
    }

    private String getDeletedText(MsgChat msgChat, boolean granted) {
        String content;

        // An admin deleting with permission is named as the deleter. Otherwise the text names the
        // message's author. Both add the current date in a fixed format.
        if (granted && area != null && area.isAdmin()) {
            content = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689800937639431486L)), currentUser.getName()) + StringDecoder.decode(1689800864624987454L) + DateUtils.format(new Date(), StringDecoder.decode(1689800856035052862L));
        } else {
            content = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689800783020608830L)), msgChat.getUser().getName()) + StringDecoder.decode(1689800710006164798L) + DateUtils.format(new Date(), StringDecoder.decode(1689800701416230206L));
        }

        return content;
    }

    private void handleShare() {
        // Only the first matching branch runs: subject with optional body, body, images to send,
        // videos to attach, a contact, or a message to forward.
        if (pendingShare != null) {
            repository.clearChat();

            if (!TextUtils.isEmpty(pendingShare.getSubject())) {
                StringBuilder text = new StringBuilder();
                text.append(pendingShare.getSubject());

                if (!TextUtils.isEmpty(pendingShare.getBody())) {
                    text.append(StringDecoder.decode(1689800976294137150L)).append(pendingShare.getBody());
                }

                view.setCommentText(text.toString());
            } else if (!TextUtils.isEmpty(pendingShare.getBody())) {
                view.setCommentText(pendingShare.getBody());
            } else if (pendingShare.getAttachmentUris().size() > 0 && pendingShare.isImages()) {
                view.sendUris(pendingShare.getAttachmentUris());
            } else if (pendingShare.getAttachmentUris().size() > 0 && pendingShare.isVideos()) {
                view.attachUris(pendingShare.getAttachmentUris());
            } else if (pendingShare.getAttachmentUris().size() > 0 && pendingShare.isContact()) {
                AddressBookParsedResult result = (AddressBookParsedResult) repository.parseContact(pendingShare.getAttachmentUris());
                // Uses only the first name and phone of the shared contact. One the contact lacks
                // is handed on as null, as the contact picker does.
                view.confirmSendContact(result.getNames() != null ? result.getNames()[0] : null, result.getPhoneNumbers() != null ? result.getPhoneNumbers()[0] : null);
            } else if (pendingShare.getReplyMessage() != null) {
                // isForward is true, so the shared message is resent as the current user's
                // forward.
                dispatchMessage(buildMessage(pendingShare.getReplyMessage(), StringDecoder.decode(1689800967704202558L), null, null, null, StringDecoder.decode(1689800963409235262L), 0, null, null, StringDecoder.decode(1689800959114267966L), StringDecoder.decode(1689800954819300670L), true, false));
            }
        }
    }

    protected void copyMessage(MsgChat msgChat) {
        // Copies the message text as plain text under a fixed label.
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(1689799984156691774L), msgChat.getMessage());

        view.getClipboard().setPrimaryClip(clip);
    }

    protected void replyTo(MsgChat msgChat) {
        replyChat = msgChat;
        view.showReplyPreview(msgChat);
    }

    private void confirmRemoveFavourite(MsgChat msgChat) {
        view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689799258307218750L)), TranslationManager.getTranslation(StringDecoder.decode(1689799180997807422L)), (dialog, which) -> onRemoveFavouriteConfirmed(msgChat, dialog, which));
    }

    protected void showConversation(MsgChat msgChat) {
        // The author is kept so the conversation lookup's answer can name them or create the
        // conversation.
        otherUser = msgChat.getUser();
        repository.findConversation(msgChat.getUser().getId());
    }

    private void openUniversalLink(String link) {
        // Opens only while a user session exists.
        if (currentUser != null) {
            new UniversalLink(StringDecoder.decode(1689798601177222462L), link).redirection(getActivity());
        }
    }

    private void removeFavourite(MsgChat msgChat) {
        String vid = msgChat.getGuid();
        int start = adapter.indexOfMessage(msgChat.getGuid());
        // Passes the guid, the fixed kind 6 and the message's adapter index.
        repository.removeFavourite(vid, 6, start);
    }

    private void addFavourite(MsgChat msgChat) {
        String vid = msgChat.getGuid();
        String aid = getGroupId();
        int start = adapter.indexOfMessage(msgChat.getGuid());
        repository.addFavourite(vid, 6, aid, start);
    }

    // Inserts the pending messages of this area into the loaded list by date
    private ArrayList<MsgChat> mergePending() {

        // Each pending message of this area is inserted at most once, walking from the newest
        // message back. An empty list gets nothing. A date equal to its neighbour's matches no
        // case and is not inserted.
        for (MsgChat mo : pendingMessages.getMessages()) {
            if (mo.getAreaId().equals(getAreaId())) {
                for (int i = messageList.getMessages().size() - 1, added = 0; i >= 0 && added == 0; i--) {
                    MsgChat pco = messageList.getMessages().get(i);

                    // Newer than the last message: appended at the end.
                    if (i == messageList.getMessages().size() - 1 && DateUtils.isAfter(mo.getDate(), pco.getDate())) {
                        messageList.getMessages().add(mo);
                        added = 1;
                    } else if (i == 0) {
                        // Reached only when no later slot fits. Older than the first message:
                        // inserted at the front.
                        if (DateUtils.isBefore(mo.getDate(), pco.getDate())) {
                            messageList.getMessages().add(0, mo);
                            added = 1;
                        }
                    } else {
                        MsgChat pco1 = messageList.getMessages().get(i - 1);

                        // Otherwise, the message goes between the older neighbour at i - 1 and
                        // the message at i when dated after the one and before the other.
                        if (DateUtils.isAfter(mo.getDate(), pco1.getDate()) && DateUtils.isBefore(mo.getDate(), pco.getDate())) {
                            // E.g. dates 10:00, 11:00 and 12:00 with a pending 11:30: at i = 2 it
                            // is after 11:00 and before 12:00, so it goes in at index 2.
                            messageList.getMessages().add(i, mo);
                            added = 1;
                        }
                    }
                }
            }
        }

        return messageList.getMessages();
    }

    private void confirmDelete(MsgChat msgChat, boolean granted) {
        // A failed message and a deletion with permission each get their own confirmation text;
        // any other message keeps the default.
        String status = TranslationManager.getTranslation(StringDecoder.decode(1689799958386887998L));
        if (msgChat.hasError()) {
            status = TranslationManager.getTranslation(StringDecoder.decode(1689799872487542078L));
        } else if (granted) {
            status = TranslationManager.getTranslation(StringDecoder.decode(1689799786588196158L));
        }

        view.confirmDeleteMessage(status, msgChat, granted);
    }

    private void markUnreadAsRead() {
        ArrayList<String> unreadMessages = new ArrayList<>();
        for (MsgChat msgChat : messageList.getMessages()) {
            // Only type 0 messages from other users that are still unread are collected for
            // receipts.
            if (msgChat.getType() == 0 && !msgChat.isRead() && !msgChat.getUser().getId().equals(currentUser.getId())) {
                unreadMessages.add(msgChat.getGuid());
            }
        }

        if (unreadMessages.size() > 0) {
            markAsRead(unreadMessages);
        }
    }

    private void scrollToPosition(boolean scroll, String lastReadGuid, ArrayList<ChatItem> items) {
        int current = 0;

        // After a forced scroll or away from the bottom, the user's place is kept by item count.
        // E.g. 60 items before loadMore and 110 after gives 51; with no earlier loadMore,
        // previousCount 0 gives the count plus one.
        if ((scroll || !view.isAtBottom())) {
            current = adapter.getItemCount() - (previousCount - 1);
        } else {
            int below = positionAfter(lastReadGuid, items);
            // Scrolls to just after the last-read message when that is not the final item.
            if (below != -1 && below < items.size() - 1) {
                current = below;
            } else {
                // Otherwise, up to 50 messages go to the last item. Above that, the target is the
                // count minus pageSize minus one, e.g. 120 items with pageSize 100 give 19.
                if (messageList.getMessages().size() <= 50) {
                    current = adapter.getItemCount() - 1;
                } else {
                    current = adapter.getItemCount() - pageSize - 1;
                }
            }
        }

        view.scrollToPosition(current);
    }

    @Override
    public boolean handlesNotification(String feature, String areaId) {
        // Only features "4" and "5" are handled, and only when the notification's area is this
        // one.
        if (String.valueOf(4).equals(feature) || String.valueOf(5).equals(feature)) {
            return areaId.equals(getAreaId());
        } else {
            return false;
        }
    }

    private void onReplySelected(MsgChat msgChat, Bundle bundle) {
        replyTo(msgChat);
    }

    private void onCopySelected(MsgChat msgChat, Bundle bundle) {
        copyMessage(msgChat);
    }

    private void onShowSelected(MsgChat msgChat, Bundle bundle) {
        showConversation(msgChat);
    }

    private void onDeleteSelected(MsgChat msgChat, boolean granted, Bundle bundle) {
        confirmDelete(msgChat, granted);
    }

    private void onForwardSelected(MsgChat msgChat, Bundle bundle) {
        forwardMessage(msgChat);
    }

    private void onRemoveFavouriteConfirmed(MsgChat msgChat, DialogInterface dialog, int which) {
        // The dialog and the button index are not used; confirming removes the favourite.
        removeFavourite(msgChat);
    }

    private void onAddFavouriteSelected(MsgChat msgChat, Bundle bundle) {
        addFavourite(msgChat);
    }

    private void onRemoveFavouriteSelected(MsgChat msgChat, Bundle bundle) {
        confirmRemoveFavourite(msgChat);
    }
}
