/*
 * Drives a meeting-room chat screen on top of the shared chat presenter, scoping messages, socket
 * channels and notifications to one room id and turning room data into view calls and popup menus.
 * The room id starts from a decoded default and is replaced by readArguments. The room object
 * arrives later through updateRoom, which stores it and renders it via showMeetingRoom, so methods
 * that dereference meetingRoom assume that call has already happened. The isHost flag comes from
 * empty join data or from certain announcements; it empties the room menu, blocks the coworker
 * popup and flips canInteract. Room-specific requests go through the repository cast to
 * RoomActions, and view calls go through the view cast to RoomView.
 */
package app.chat.meetingroom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import chatoptions.PopupItem;
import app.chat3.ChatPresenter2;
import app.chat3.ChatScreen;
import app.model2.ChatResponse;
import app.model2.UserSession;
import app.util.CipherUtils;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.utils.AppUtils;

import options.ChatOptionType;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import strings.StringDecoder;

public class MeetingRoomChatPresenter extends ChatPresenter2 implements RoomActionHandler {

    /**
     * Null until updateRoom supplies it; bindMeetingRoom, onLeave and onBack check for null, but
     * getMenuItems, buildMessage, addCoworker, getTitle, getMessage and the leave and archive
     * actions dereference it directly.
     */
    private MeetingRoom meetingRoom;
    /**
     * Set when the loaded room has no join data, after a type 2 or 3 announcement naming the
     * current user, or after any type 8 announcement; while true the room menu is empty, coworker
     * taps do nothing and canInteract returns false.
     */
    private boolean isHost = false;
    /**
     * Overwritten by readArguments; it keys message loading, socket channels, notification
     * updates, the shared link and most repository calls.
     */
    private String roomId = StringDecoder.decode(1689851906016333118L);
    /**
     * Makes the dialogs in showMeetingRoom appear at most once per presenter, because it is
     * cleared after the first call.
     */
    private boolean isFirstLoad = true;

    public MeetingRoomChatPresenter(RoomView view) {
        // The view is stored as ChatScreen and cast back to RoomView at each room-specific call,
        // so the object passed in must implement both.
        this.view = (ChatScreen) view;
        // The repository is built from the screen's activity and registered back with this
        // presenter; later casts to RoomActions need its runtime type to implement that interface
        // or they throw ClassCastException.
        this.repository = new RoomPresenter(this.view.getActivity());
        ((RoomPresenter) repository).setChatView(this);
    }

    private void shareMeetingLink() {
        // The toast appears only when a clipboard service was found and the URL was placed on it.
        if (copyToClipboard(buildMeetingRoomUrl())) {
            ((RoomView) view).showToast();
        }
    }

    private boolean copyToClipboard(String url) {
        boolean success = false;
        // getSystemService can return null, in which case nothing is copied and false is returned.
        ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService(StringDecoder.decode(1689851476519603518L));
        // The clip label is a translated string; only the URL is the copied text.
        ClipData clip = ClipData.newPlainText(TranslationManager.getTranslation(StringDecoder.decode(1689851433569930558L)), url);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            success = true;
        }
        return success;
    }

    private String buildMeetingRoomUrl() {
        // The link is built from two decoded parts plus roomId, so a null roomId left by
        // readArguments flows into it.
        return new UniversalLink(StringDecoder.decode(1689851364850453822L),
                StringDecoder.decode(1689851205936663870L),
                roomId).getGeneratedUrl();
    }

    private void bindMeetingRoom() {
        // All view updates are skipped until a room has been set.
        if (meetingRoom != null) {
            ((RoomView) view).setupCoworkerList(meetingRoom.getId());
            ((RoomView) view).updateCoworkers(meetingRoom.getUsers(), meetingRoom.isClosed());
            // Only a non-empty background is pushed, so an earlier image stays when the room has
            // none.
            if (!TextUtils.isEmpty(meetingRoom.getBackground())) {
                ((RoomView) view).setBackgroundImage(meetingRoom.getBackground());
            }
            ((RoomView) view).adjustTopMargin();
        }
    }

    private void showMeetingRoom() {
        // Empty join data marks this user as host; for example join data "" gives isHost true and
        // an empty getMenuItems list.
        isHost = TextUtils.isEmpty(meetingRoom.getJoinData());
        // The call state is set before binding so the view draws the room with the matching state.
        setState(meetingRoom.getVideocallStatus());
        bindMeetingRoom();
        ((RoomView) view).openRoomChat(meetingRoom);
        view.setupInput();

        // On the first render only, a room without join data gets a dialog: an info dialog when
        // closed, otherwise a confirmation built from a translated template with the room name
        // substituted.
        if (TextUtils.isEmpty(meetingRoom.getJoinData()) && isFirstLoad) {
            if (meetingRoom.isClosed()) {
                ((RoomView) view).showInfoDialog(
                        TranslationManager.getTranslation(StringDecoder.decode(1689851781462281534L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689851747102543166L)));
            } else {
                ((RoomView) view).confirmRoomDelete(
                        AppUtils.replaceTokens(
                                TranslationManager.getTranslation(StringDecoder.decode(1689851592483720510L)),
                                meetingRoom.getName()),
                        meetingRoom);
            }
        }
        // Cleared on every call, even when no dialog was shown, so later updateRoom calls never
        // show these dialogs.
        isFirstLoad = false;
    }

    @Override
    public boolean onMessageReceived(MsgChat msg) {
        // The parent decides whether the message is an announcement; only then is the refresh flag
        // cleared and the announcement type inspected.
        boolean isAnnouncement = super.onMessageReceived(msg);
        if (isAnnouncement) {
            setRefreshing(false);
            if (msg.getAnnouncement() != null) {
                // Types 2 and 3 only flag the current user when the announcement is about them
                if (msg.getAnnouncement().getType() == 2
                || msg.getAnnouncement().getType() == 3) {
                    if(currentUser.getId().equals(msg.getAnnouncement().getUser().getId())) {
                        isHost = true;
                    }
                    // Reconnecting runs this class's connectChat, so the room channel is
                    // subscribed again.
                    connectChat();

                } else if (msg.getAnnouncement().getType() == 8) {
                    // Type 8 sets host without checking which user the announcement names.
                    isHost = true;
                    connectChat();
                }
            }
        }
        return isAnnouncement;
    }

    @Override
    public void connectChat() {
        // The parent connects first so chatSocket and currentUser are ready before the room
        // channel is added.
        super.connectChat();
        // Also subscribes to the room's own channel, using the same prefix and roomId that
        // onBackground unsubscribes from.
        chatSocket.subscribeArea(currentUser.getCompany().getId(), StringDecoder.decode(1689851841591823678L) + roomId);
    }

    @Override
    public void updateRoom(MeetingRoom room, boolean isPlaying) {
        this.meetingRoom = room;
        // Messages are reloaded only when the room has join data and isPlaying is true; the room
        // is rendered in every case.
        if (!TextUtils.isEmpty(meetingRoom.getJoinData()) && isPlaying) {
            reloadMessages();
        }
        showMeetingRoom();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, which would leave roomId null.
            roomId = bundle.getString(StringDecoder.decode(1689850961123527998L));
        }
    }

    @Override
    public void onUserClick(Coworker coworker, View view) {
        UserSession userSession = repository.getUserData();
        // Taps are ignored with no session, on the current user's own entry, or while isHost is
        // true.
        if (userSession == null || Objects.equals(coworker.getId(), userSession.getId()) || isHost) {
            return;
        }
        if(view != null) {
            // With an anchor view a two-option popup is shown; with a null view the parent's
            // handling runs instead.
            ArrayList<PopupItem> list = new ArrayList<>();
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_DEFAULT, TranslationManager.getTranslation(StringDecoder.decode(1689849913151507774L)),
                    StringDecoder.decode(1689849874496802110L), StringDecoder.decode(1689849870201834814L), AppUtils.colorPrimary), ChatOptionType.OPTION_DEFAULT, null,
                    bundle -> confirmRemoveCoworker(coworker, bundle)));
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_PROFILE, TranslationManager.getTranslation(StringDecoder.decode(1689849865906867518L)),
                    StringDecoder.decode(1689849810072292670L), StringDecoder.decode(1689849805777325374L), AppUtils.colorPrimary), ChatOptionType.OPTION_PROFILE, null,
                    bundle -> openCoworkerProfile(coworker, bundle)));
            // The parameter view is the popup anchor, while this.view is the presenter's screen.
            this.view.showMentionPopup(list, view);
        } else {
            super.onUserClick(coworker, view);
        }
    }

    @Override
    public void startVideoCall() {
        // This default is kept if the encoding below throws.
        String url = StringDecoder.decode(1689849797187390782L);
        // The repository merges roomId into a decoded template, the result is encrypted, then
        // URL-encoded as UTF-8 and appended to a decoded prefix.
        String encryptedRoomId = CipherUtils.encrypt(repository.getMessageWithMentions(StringDecoder.decode(1689849801482358078L),
                roomId));

        try {
            url = StringDecoder.decode(1689849792892423486L) + URLEncoder.encode(encryptedRoomId, StandardCharsets.UTF_8.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The call state is set to 2 before opening the call screen, whether or not encoding
        // succeeded.
        setState(2);
        view.openVideoCall(url, StringDecoder.decode(1689849535194385726L), roomId);
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Unsubscribes a room channel after the parent's background handling.
        chatSocket.unsubscribeArea(currentUser.getCompany().getId(), StringDecoder.decode(1689851901721365822L) + roomId);
    }

    @Override
    protected MsgChat buildMessage(MsgChat replyChat, String message, ArrayList<ImageSize> images,
                                   ArrayList<String> files, ImageSize backgroundMessage, String audio,
                                   int duration, LocationEvent locationEvent, Contact contact, String urlMessage,
                                   String localId, boolean liveAudioMessage, boolean isForwardedMessage) {
        MsgChat msg = super.buildMessage(replyChat, message, images, files, backgroundMessage, audio,
                duration, locationEvent, contact, urlMessage, localId, liveAudioMessage, isForwardedMessage);
        // Each outgoing message gets a decoded area id plus this room's id and name, so
        // meetingRoom must be set before sending; belongsToArea later matches incoming messages on
        // the room id.
        msg.setAreaId(StringDecoder.decode(1689850905288953150L));
        msg.setMeetingRoomId(meetingRoom.getId());
        msg.setMeetingRoomName(meetingRoom.getName());
        return msg;
    }

    @Override
    public boolean onMessageUpdated(MsgChat incomingMessage, boolean isInactive) {
        // Audio updates from other users are flagged live before the parent processes them; the
        // current user's own audio messages are left unchanged.
        if (!TextUtils.isEmpty(incomingMessage.getAudioUrl())
                && !currentUser.getId().equals(incomingMessage.getUser().getId())) {
            incomingMessage.setLiveMsg(true);
        }
        return super.onMessageUpdated(incomingMessage, isInactive);
    }

    @Override
    public void onActionFailed() {
        ((RoomActions) repository).deleteMessage(roomId);
        ((RoomView) view).close();
    }

    @Override
    protected ArrayList<PopupItem> buildOptions(MsgChat msg, boolean isMine) {
        ArrayList<PopupItem> list = new ArrayList<>();
        // Copy is offered only when the message has no audio URL, location or contact; forward and
        // reply are always offered.
        if (TextUtils.isEmpty(msg.getAudioUrl()) && msg.getLocationEvent() == null && msg.getContact() == null) {
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_COPY, TranslationManager.getTranslation(StringDecoder.decode(1689850123604905278L)),
                    String.valueOf(R.drawable.edit_icon), StringDecoder.decode(1689850102130068798L), AppUtils.colorPrimary),
                    ChatOptionType.OPTION_COPY, null, bundle -> onCopySelected(msg, bundle)));
        }
        list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FOWARD, TranslationManager.getTranslation(StringDecoder.decode(1689850097835101502L)), String.valueOf(R.drawable.chat_icon_forward), StringDecoder.decode(1689850063475363134L), AppUtils.colorPrimary), ChatOptionType.OPTION_FOWARD, null, bundle -> forwardMessage(msg, bundle)));
        list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_REPLY, TranslationManager.getTranslation(StringDecoder.decode(1689850059180395838L)), String.valueOf(R.drawable.chat_icon_reply), StringDecoder.decode(1689850020525690174L), AppUtils.colorPrimary), ChatOptionType.OPTION_REPLY, null, bundle -> replyToMessage(msg, bundle)));
        // The last option, shown only for the user's own messages, calls showConversation.
        if(isMine) {
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_DEFAULT, TranslationManager.getTranslation(StringDecoder.decode(1689850016230722878L)), String.valueOf(R.drawable.grouppickercell_icon_conversations), StringDecoder.decode(1689849917446475070L), AppUtils.colorPrimary), ChatOptionType.OPTION_DEFAULT, null, bundle -> favoriteMessage(msg, bundle)));
        }
        return list;
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // The repository deleteMessage call runs after the parent's leave handling and only for a
        // loaded room without join data.
        if (meetingRoom != null && TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((RoomActions) repository).deleteMessage(roomId);
        }
    }

    @Override
    public ArrayList<PopupItem> getMenuItems() {
        ArrayList<PopupItem> list = new ArrayList<>();
        // Host users get an empty list; others get invite, share link, an optional open or close
        // entry, clear and leave, in that order.
        if(!isHost) {
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_INVITE, TranslationManager.getTranslation(StringDecoder.decode(1689850900993985854L)),
                    String.valueOf(R.drawable.meetingroom_option_invitation),
                    view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(1689850819389607230L)), ChatOptionType.OPTION_INVITE, null, bundle -> openInvite(bundle)));
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_SHARE_LINK, TranslationManager.getTranslation(StringDecoder.decode(1689850815094639934L)),
                    String.valueOf(R.drawable.meetingroom_option_url),
                    view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(1689850746375163198L)), ChatOptionType.OPTION_SHARE_LINK, null, bundle -> shareLinkFromMenu(bundle)));
            // Rooms that disallow closing get neither entry; otherwise a closed room gets the open
            // entry and an open room the close entry.
            if (meetingRoom.isAllowClose()) {
                if (meetingRoom.isClosed()) {
                    list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_OPEN, TranslationManager.getTranslation(StringDecoder.decode(1689850742080195902L)),
                            String.valueOf(R.drawable.meetingroom_option_door),
                            view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(1689850669065751870L)), ChatOptionType.OPTION_OPEN, null, bundle -> openRoom(bundle)));
                } else {
                    list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_CLOSE_SESSION, TranslationManager.getTranslation(StringDecoder.decode(1689850664770784574L)),
                            String.valueOf(R.drawable.meetingroom_option_door),
                            view.getContext().getResources().getColor(R.color.colorBlack), 25, StringDecoder.decode(1689850587461373246L)), ChatOptionType.OPTION_CLOSE_SESSION, null, bundle -> closeSession(bundle)));
                }
            }
            // The last two entries use the survey_finished color instead of black.
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_DEFAULT, TranslationManager.getTranslation(StringDecoder.decode(1689850583166405950L)),
                    String.valueOf(R.drawable.meetingroom_option_empty),
                    view.getContext().getResources().getColor(R.color.survey_finished), 25, StringDecoder.decode(1689850501562027326L)), ChatOptionType.OPTION_DEFAULT, null, bundle -> clearRoom(bundle)));
            list.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_LEAVE, TranslationManager.getTranslation(StringDecoder.decode(1689850497267060030L)),
                    String.valueOf(R.drawable.meetingroom_option_quit),
                    view.getContext().getResources().getColor(R.color.survey_finished), 25, StringDecoder.decode(1689850419957648702L)), ChatOptionType.OPTION_LEAVE, null, bundle -> leaveRoom(bundle)));
        }
        return list;
    }

    @Override
    public void onBack() {
        // When isNameValid is false and a loaded room has join data, the repository openRoom call
        // runs and a confirm dialog is shown instead of leaving; every other case leaves directly.
        if (!((RoomActions) repository).isNameValid(roomId)
        && meetingRoom != null && !TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((RoomActions) repository).openRoom(roomId);
            ((RoomView) view).showConfirmDialog(
                    TranslationManager.getTranslation(StringDecoder.decode(1689850278223727934L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689850256748891454L)));
        } else {
            ((RoomView) view).leaveRoom();
        }
    }

    @Override
    public boolean handlesNotification(String messageSender, String areaUserId) {
        boolean isSameUser = false;
        // Only sender "21" can match, by comparing areaUserId with roomId through getAreaId; any
        // other sender returns false.
        if (String.valueOf(21).equals(messageSender)) {
            isSameUser = areaUserId.equals(getAreaId());
        }
        return isSameUser;
    }

    @Override
    public void addCoworker(Coworker coworker) {
        // List.contains relies on Coworker.equals; an existing member produces an alert naming the
        // coworker instead of an add request.
        if (meetingRoom.getUsers().contains(coworker)) {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689851154397056318L)),
                    AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689851120037317950L)),
                            coworker.getCompleteName()));
        } else {
            ((RoomActions) repository).addCoworkerToRoom(coworker, meetingRoom);
        }
    }

    /**
     * This and the following popup callbacks ignore their Bundle and forward to the matching
     * parent or view method.
     */
    private void forwardMessage(MsgChat msg, Bundle bundle) {
        forwardMessage(msg);
    }

    private void replyToMessage(MsgChat msg, Bundle bundle) {
        replyTo(msg);
    }

    private void favoriteMessage(MsgChat msg, Bundle bundle) {
        showConversation(msg);
    }

    private void openInvite(Bundle bundle) {
        ((RoomView) view).openCoworkerSelector();
    }

    private void shareLinkFromMenu(Bundle bundle) {
        shareMeetingLink();
    }

    private void openRoom(Bundle bundle) {
        ((RoomView) view).showLeaveDialog();
    }

    private void closeSession(Bundle bundle) {
        ((RoomView) view).showDeleteDialog();
    }

    private void clearRoom(Bundle bundle) {
        ((RoomView) view).showEditDialog();
    }

    private void leaveRoom(Bundle bundle) {
        ((RoomView) view).showRemoveDialog();
    }

    private void confirmRemoveCoworker(Coworker coworker, Bundle bundle) {
        ((RoomView) view).confirmRemoveCoworker(coworker);
    }

    private void openCoworkerProfile(Coworker coworker, Bundle bundle) {
        // Calling the parent version with a null view runs the profile path without this
        // override's popup or its early-return checks.
        super.onUserClick(coworker, null);
    }

    private void onCopySelected(MsgChat msg, Bundle bundle) {
        copyMessage(msg);
    }

    /**
     * Passes the room's id with 0; archiveRoomAction passes 1 to the same call.
     */
    @Override
    public void leaveRoomAction() {
        ((RoomActions) repository).loadReplies(meetingRoom.getId(), 0);
    }

    @Override
    protected ChatResponse loadMessages(int count, boolean showLoading) {
        // Messages are always fetched by roomId from offset 0; count grows as older pages are
        // loaded.
        return repository.fetchMessages(roomId, 0, count, showLoading);
    }

    /**
     * Same call as leaveRoomAction with 1, and likewise needs meetingRoom set.
     */
    @Override
    public void archiveRoomAction() {
        ((RoomActions) repository).loadReplies(meetingRoom.getId(), 1);
    }

    @Override
    public void deleteRoomAction() {
        ((RoomActions) repository).loadReport(roomId);
    }

    @Override
    public String getSubtitle() {
        return TranslationManager.getTranslation(StringDecoder.decode(1689850415662681406L));
    }

    @Override
    public boolean canInteract() {
        return !isHost;
    }

    @Override
    public void onRoomSaved() {
        // onMessageReceived sets this back to false on the next announcement.
        setRefreshing(true);
    }

    @Override
    public void attachView(ChatScreen view, Bundle bundle) {
        super.attachView(view, bundle);
    }

    @Override
    public UserSession getUserData() {
        return repository.getUserData();
    }

    @Override
    protected String getAreaId() {
        return roomId;
    }

    @Override
    protected boolean belongsToArea(MsgChat msg) {
        // A message with a null room id matches only while roomId is also null, since
        // Objects.equals treats two nulls as equal.
        return Objects.equals(roomId, msg.getMeetingRoomId());
    }

    /**
     * The refresh state goes to the repository's updateNotification for roomId; the parent's
     * version is not called.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        ((RoomActions) repository).updateNotification(roomId, refreshing);
    }

    @Override
    public String getTitle() {
        return meetingRoom.getName();
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        ((RoomActions) repository).sendReply(roomId, coworker.getId());
    }

    @Override
    public String getMessage() {
        return meetingRoom.getIcon();
    }

    @Override
    public void editRoomAction() {
        ((RoomActions) repository).loadRoomDetail(roomId);
    }

    @Override
    public void deleteRoom(MeetingRoom room) {
        ((RoomActions) repository).updateRoom(room);
    }
}
