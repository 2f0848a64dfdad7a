package chatcell;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.chat3.ChatListener;
import app.chat3.TypingListener;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ShortcutConstants;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.AudioMessageView;
import com.valtevel.woworker.customviews.TextViewCF;

import media.ChatItem;

import java.util.ArrayList;

import share.ShareCallback;

/**
 * Shared part of the chat bubble cells: it keeps what a cell binds from and fills the parts every
 * bubble has (content, text, time, avatar and the spacing of grouped bubbles).
 */
public abstract class ChatCellBase {

    protected final Activity activity;
    protected final UserSession session;
    protected final MsgChat chat;
    protected final ArrayList<ChatItem> allItems;
    protected final ChatListener chatListener;
    protected final TypingListener typingListener;
    protected final ShareCallback shareCallback;
    protected final boolean showAvatar;

    /**
     * Every argument is kept as given, nulls included; subclasses bind only from these fields.
     */
    protected ChatCellBase(Activity activity,
                           UserSession session,
                           MsgChat chat,
                           ArrayList<ChatItem> allItems,
                           ChatListener chatListener,
                           TypingListener typingListener,
                           ShareCallback shareCallback,
                           boolean showAvatar) {
        this.activity = activity;
        this.session = session;
        this.chat = chat;
        this.allItems = allItems;
        this.chatListener = chatListener;
        this.typingListener = typingListener;
        this.shareCallback = shareCallback;
        this.showAvatar = showAvatar;
    }

    /**
     * The content area is rebuilt on every bind, since holders are recycled: an audio message gets
     * a player (with the id the chat screen looks for when a row is detached) and each image is
     * loaded into its own view. A message with neither hides the area.
     */
    protected void bindContent(MsgChat message, LinearLayout contentLayout, TextViewCF messageText) {
        // A recycled holder still carries the views of its earlier bind. Without clearing them
        // first, players and images would pile up.
        contentLayout.removeAllViews();

        // Audio takes precedence, so a message with both audio and images shows only the player. A
        // deleted message shows neither.
        if (!message.isDeleted() && !TextUtils.isEmpty(message.getAudioUrl())) {
            AudioMessageView audioView = new AudioMessageView(activity, message);
            audioView.setId(ShortcutConstants.AUDIO_VIEW_ID);
            contentLayout.addView(audioView);
        } else if (!message.isDeleted() && message.getImages() != null) {
            for (String url : message.getImages()) {
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                // Each image is 200 dp wide. adjustViewBounds lets the height follow the image's
                // aspect ratio.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(200), LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(activity).load(url).into(imageView);
                contentLayout.addView(imageView);
            }
        }

        // This also covers a deleted message and an empty image list: nothing was added, so the
        // area is hidden.
        contentLayout.setVisibility(contentLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void bindMessageText(TextViewCF messageText) {
        String text = chat.getMessage();
        messageText.setText(text);
        // Null or empty text hides the view instead of leaving an empty line in the bubble.
        messageText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void bindTime(TextView timeText) {
        timeText.setText(DateUtils.formatDateString(chat.getDate(), DateUtils.TIME_FORMAT));
    }

    /**
     * The avatar shows only when the cell was asked for it and the sender has an image.
     */
    protected void bindAvatar(ImageView avatarImage, MsgChat message) {
        // The GONE branch matters on a recycled holder, which may still show the previous sender's
        // avatar.
        if (showAvatar && message.getUser() != null && !TextUtils.isEmpty(message.getUser().getImage())) {
            Glide.with(activity).load(message.getUser().getImage()).into(avatarImage);
            avatarImage.setVisibility(View.VISIBLE);
        } else {
            avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * A bubble grouped with the one above it sits closer to it; the first bubble of a group keeps
     * the wider gap.
     */
    protected void applyBubbleTail(LinearLayout statusLayout, boolean showTail, boolean noAnchor) {
        // The row is the parent of statusLayout. While the layout has no parent, the padding is
        // left as it is.
        View row = (View) statusLayout.getParent();
        if (row != null) {
            // showTail gives 1 dp of top padding, otherwise 4 dp. The other three paddings are
            // kept.
            row.setPadding(row.getPaddingLeft(), AppUtils.dpToPx(showTail ? 1 : 4), row.getPaddingRight(), row.getPaddingBottom());
        }
    }
}
