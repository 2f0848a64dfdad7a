/*
 * Binds one left-hand chat bubble for a message from another user. The constructor stores its own
 * flags after the base class has stored the shared state, then calls bind(), which fills the
 * holder's views from the message: date, content, bubble spacing, sender name, long-press and
 * avatar click handlers, and finally text, time and avatar through ChatCellBase. The nested holder
 * caches the bubble's views from ChatBubbleLeftBinding so that each bind reuses them instead of
 * looking them up again.
 */
package chatcell;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatBubbleLeftBinding;
import app.chat3.ChatListener;
import app.chat3.TypingListener;
import app.model2.UserSession;
import app.util.DateUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;

import media.ChatItem;

import strings.StringDecoder;

import java.util.ArrayList;

import share.ShareCallback;

/**
 * Bubble cell for a message from another user, on the left-hand side; like ChatMessageCell it
 * binds itself once, in the constructor, to the holder it is given.
 */
public class OtherMessageView extends ChatCellBase {

    private final OtherMessageViewHolder holder;
    private final boolean showName;
    private final boolean showTail;
    private final boolean noAnchor;

    public OtherMessageView(Activity activity,
                            UserSession session,
                            MsgChat chat,
                            ArrayList<ChatItem> allItems,
                            OtherMessageViewHolder holder,
                            boolean showName,
                            boolean showTail,
                            boolean noAnchor,
                            boolean showAvatar,
                            ChatListener chatListener,
                            TypingListener typingListener,
                            ShareCallback shareCallback) {
        super(activity, session, chat, allItems, chatListener, typingListener, shareCallback, showAvatar);
        this.holder = holder;
        this.showName = showName;
        this.showTail = showTail;
        this.noAnchor = noAnchor;
        // bind() must run last, because it reads holder, showName and showTail, and these are only
        // set on the lines above.
        bind();
    }

    /**
     * In group chats the sender's name heads the bubble; tapping the avatar opens the sender.
     */
    private void bind() {
        holder.dateText.setText(DateUtils.formatDateString(chat.getDate(), StringDecoder.decode(1689490699266739518L)));
        holder.dateText.setTextColor(activity.getResources().getColor(R.color.text_color_skill_validations));
        bindContent(chat, holder.contentLayout, holder.messageText);
        // The base method sets the top padding of statusLayout's parent row: 1dp when showTail is
        // true and 4dp otherwise.
        applyBubbleTail(holder.statusLayout, showTail, noAnchor);

        // The name shows only when the caller asks for it and the message has a user; otherwise it
        // is hidden.
        if (showName && chat.getUser() != null) {
            holder.userName.setText(chat.getUser().getName());
            holder.userName.setVisibility(View.VISIBLE);
        } else {
            holder.userName.setVisibility(View.GONE);
        }

        // Holders are recycled, so both listeners are cleared for a deleted message. Otherwise a
        // long-press menu left over from an earlier message would still open.
        if (chat.isDeleted()) {
            holder.statusLayout.setOnLongClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        } else {
            holder.statusLayout.setOnLongClickListener(v -> {
                chatListener.showMessageOptions(activity, v, chat, false);
                return true;
            });
            holder.messageText.setOnLongClickListener(v -> {
                // A long-press on the text is anchored on the text's grandparent view, not on the
                // text view itself.
                chatListener.showMessageOptions(activity, (View) v.getParent().getParent(), chat, false);
                return true;
            });
        }

        // The listener receives a Coworker that carries only the sender's id. If the message has
        // no user, a tap does nothing.
        holder.avatarImage.setOnClickListener(v -> {
            if (chat.getUser() != null) {
                Coworker coworker = new Coworker();
                coworker.setId(chat.getUser().getId());
                chatListener.onUserClick(coworker, v);
            }
        });

        // rowLayout, which comes from binding.newMsg, is hidden on every bind.
        holder.rowLayout.setVisibility(View.GONE);
        bindMessageText(holder.messageText);
        bindTime(holder.timeText);
        // bindAvatar sets the avatar's visibility. The click listener above stays attached even
        // when the avatar is hidden.
        bindAvatar(holder.avatarImage, chat);
    }

    /**
     * Caches the views of one left-hand bubble.
     */
    public static class OtherMessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-private and read by bind(). Only contentLayout and bubbleLayout
         * are public.
         */
        LinearLayout rowLayout;
        TextView dateText;
        public LinearLayout contentLayout;
        TextViewCF messageText;
        public LinearLayout bubbleLayout;
        LinearLayout statusLayout;
        TextView timeText;
        ImageView avatarImage;
        TextViewCF userName;

        public OtherMessageViewHolder(ChatBubbleLeftBinding binding) {
            super(binding.getRoot());
            rowLayout = binding.newMsg;
            dateText = binding.msgDate;
            contentLayout = binding.content;
            messageText = binding.msg;
            bubbleLayout = binding.bubble;
            statusLayout = binding.containerChat;
            // The time is written into the view that the binding names forwarded.
            timeText = binding.forwarded;
            avatarImage = binding.userImage;
            userName = binding.userName;
        }

        /**
         * The holder is stored as its item view's tag, so code that holds only the view can get
         * the holder back. This happens only when a caller invokes this method; the constructor
         * does not do it.
         */
        public void tagItemView() {
            itemView.setTag(this);
        }
    }
}
