/*
 * Drives one chat item view from the MsgChat held in the chat field. showMessage stores the
 * message and refreshes the view, and onMessageUpdated replaces it only for the same area.
 * sendMessage, openLink and isRegularMessage all read the stored message, so showMessage must run
 * before any of them. Sending and link building go through a ChatHelper created in the
 * constructor, which gets this presenter as its listener so that a finished request closes the
 * view.
 */
package app.chat;

import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;

import app.model2.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import static strings.StringDecoder.decode;

import app.util.DateUtils;
import app.util.CipherUtils;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.AppUtils;

public class ChatItemPresenter implements ChatItemListener {

    private MsgChat chat;

    private final ChatHelperApi helper;

    private final ChatView chatView;

    public ChatItemPresenter(ChatView view) {
        chatView = view;
        // Registering as the helper's listener lets the request callbacks in ChatHelper reach
        // close().
        helper = new ChatHelper(view.getContext());
        helper.setListener(this);
    }

    /**
     * A label replaces the text only when the message text is empty. The checks run in order and
     * each match overwrites the previous one, so the last match wins: an empty message with both
     * images and an audio URL gets the audio label, and a type 10 announcement beats every
     * attachment.
     */
    private String buildMessageText() {
        String text = chat.getMessage();

        if(TextUtils.isEmpty(text)) {
            if (!chat.getImages().isEmpty()) {
                text = decode(1689500358648188222L) + TranslationManager.getTranslation(decode(1689500341468319038L));
            }
            if (!TextUtils.isEmpty(chat.getVideoUrl())) {
                text = decode(1689500315698515262L) + TranslationManager.getTranslation(decode(1689500298518646078L));
            }
            if (!TextUtils.isEmpty(chat.getFileUrl())) {
                text = decode(1689500272748842302L) + TranslationManager.getTranslation(decode(1689500255568973118L));
            }
            if (chat.getLocationEvent() != null) {
                text = decode(1689500216914267454L) + TranslationManager.getTranslation(decode(1689500199734398270L));
            }
            if (!TextUtils.isEmpty(chat.getAudioUrl())) {
                text = decode(1689500161079692606L) + TranslationManager.getTranslation(decode(1689500143899823422L));
            }
            if (chat.getAnnouncement() != null && chat.getAnnouncement().getType() == 10) {
                text = AppUtils.replaceTokens(
                    TranslationManager.getTranslation(decode(1689500100950150462L)),
                    chat.getAnnouncement().getUser().getName()
                );
            }
        }

        return text;
    }

    private void updateView(boolean isUnread) {
        String userUrl = chat.getUser().getImage();
        String userName = chat.getUser().getName();
        String messageText = buildMessageText();
        // The decoded default stays unless the message has images, in which case the first image
        // is used; setImage is skipped only when the value is null.
        String messageUrl = decode(1689500362943155518L);

        if(!chat.getImages().isEmpty()) {
            messageUrl = chat.getImages().get(0);
        }

        chatView.setUserInfo(userUrl, userName);
        chatView.setMessageText(messageText);
        if(messageUrl != null) {
            chatView.setImage(messageUrl);
        }
        if (chat.getAnnouncement() != null && chat.getAnnouncement().getType() == 10) {
            chatView.showAnnouncementBadge();
        }
        chatView.setUnread(isUnread);
    }

    @Override
    public void onMessageUpdated(MsgChat chat) {
        // Updates for other areas are ignored. The current user's own messages replace the stored
        // chat but leave the view untouched, and other users' messages are shown as unread.
        if(this.chat.getAreaId().equals(chat.getAreaId())) {
            this.chat = chat;
            if(!chat.getUser().getId().equals(helper.getUserData().getId())) {
                updateView(true);
            }
        }
    }

    @Override
    public void sendMessage() {
        String text = chatView.getMessageText();
        UserSession session = helper.getUserData();

        // Empty input or no session sends nothing.
        if(!TextUtils.isEmpty(text) && session != null) {
            UserChat user = new UserChat(
                    session.getId(),
                    session.getFullName(),
                    session.getImage()
            );

            // Each outgoing message gets a fresh random UUID and the current time formatted in
            // UTC, and belongs to the same area as the shown chat.
            String id = UUID.randomUUID().toString();
            String date = DateUtils.formatUtc(new Date());
            MsgChat newChat = new MsgChat(
                    id,
                    this.chat.getAreaId(),
                    user,
                    text,
                    null,
                    null,
                    null,
                    decode(1689500375828057406L),
                    0,
                    null,
                    null,
                    decode(1689500371533090110L),
                    decode(1689500367238122814L),
                    0,
                    date,
                    false,
                    0,
                    new ArrayList<>()
            );

            helper.sendMessage(newChat);
        }
    }

    @Override
    public void showMessage(MsgChat chat) {
        this.chat = chat;
        // Messages written by the current user are stored but neither displayed nor announced.
        if(!chat.getUser().getId().equals(helper.getUserData().getId())) {
            updateView(false);
            chatView.notifyNewMessage();
        }
    }

    @Override
    public void openLink() {
        String link = decode(1689500036525641022L);
        // The helper's link is encrypted, then URL-encoded as UTF-8 and appended to a decoded
        // prefix; if encoding throws, the decoded fallback already in link is passed on instead.
        String encodedLink = CipherUtils.encrypt(helper.buildLink(
                chat.getAreaId(),
                chat.getMeetingRoomId()
        ));

        try {
            link = decode(1689500032230673726L) + URLEncoder.encode(encodedLink, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        chatView.openMeetingRoom(link, chat.getAreaId(), chat.getMeetingRoomId());
    }

    @Override
    public void close() {
        chatView.close();
    }

    @Override
    public boolean isRegularMessage() {
        // Only an announcement of type 10 makes the item non-regular, so a message with no
        // announcement counts as regular.
        return chat.getAnnouncement() == null || chat.getAnnouncement().getType() != 10;
    }
}
