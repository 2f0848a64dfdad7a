/*
 * Renders one outgoing message bubble into a recycled MessageViewHolder. The constructor stores
 * the display flags and then calls bind(). bind() fills, in order, the date, send state, content,
 * bubble background, tail, long-press menus, text, read icon, time and avatar. Send state is shown
 * by adding or removing small views in statusLayout, each tagged with a fixed id, so a rebind
 * finds what an earlier bind left in the same holder instead of stacking duplicates. The
 * ChatListener receives resend requests from the error icon and option-menu requests from long
 * presses.
 */
package chatcell;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatBubbleRightBinding;
import app.chat3.ChatListener;
import app.chat3.TypingListener;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;

import strings.StringDecoder;

import media.ChatItem;

import java.util.ArrayList;

import share.ShareCallback;

public class ChatMessageCell extends ChatCellBase {

    private final MessageViewHolder holder;
    private final boolean showReadStatus;
    private final boolean showTail;
    private final boolean noAnchor;

    public ChatMessageCell(Activity activity,
                           UserSession session,
                           MsgChat chat,
                           ArrayList<ChatItem> allItems,
                           MessageViewHolder holder,
                           boolean showReadStatus,
                           boolean showTail,
                           boolean noAnchor,
                           boolean showAvatar,
                           ChatListener chatListener,
                           TypingListener typingListener,
                           ShareCallback shareCallback) {
        super(activity, session, chat, allItems, chatListener, typingListener, shareCallback, showAvatar);
        this.holder = holder;
        this.showReadStatus = showReadStatus;
        this.showTail = showTail;
        this.noAnchor = noAnchor;
        // bind() runs last so that the four fields above are already set when it reads them.
        bind();
    }

    /**
     * Picks one of three states: error, sent or pending. Error shows a tappable error icon and
     * hides the date. Sent clears the status views and shows the date. Pending shows a spinner and
     * hides the date. Example: a message that showed the spinner and then fails gets the error
     * icon added and the spinner removed on its next bind.
     */
    private void updateSendStatus() {
        if (chat.hasError()) {
            // The id lookup keeps a rebind from adding a second error icon.
            if (holder.statusLayout.findViewById(R.id.chat_msg_error) == null) {
                ImageView imgError = new ImageView(activity);
                imgError.setImageDrawable(activity.getResources().getDrawable(R.drawable.chatcell_icon_error));
                addStatusView(imgError, AppUtils.dpToPx(25), R.id.chat_msg_error);
                // Tapping the icon hands the same MsgChat back to the listener to be sent again.
                imgError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatListener.resendMessage(chat);
                    }
                });
            }
            removeStatusView(holder.statusLayout.findViewById(R.id.chat_msg_sending));
            holder.dateText.setVisibility(View.GONE);
        } else {
            removeStatusView(holder.statusLayout.findViewById(R.id.chat_msg_error));
            // The resend view is removed here too, although this class never adds one, so any view
            // with that id is cleared once the message is no longer in error.
            removeStatusView(holder.statusLayout.findViewById(R.id.chat_msg_resend));
            holder.dateText.setVisibility(View.VISIBLE);
            if (chat.isSended()) {
                removeStatusView(holder.statusLayout.findViewById(R.id.chat_msg_sending));
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                if (holder.statusLayout.findViewById(R.id.chat_msg_sending) == null) {
                    ProgressBar progress = new ProgressBar(activity);
                    addStatusView(progress, AppUtils.dpToPx(25), R.id.chat_msg_sending);
                }
                holder.dateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when showReadStatus is false. Read takes precedence over sent. A read message
     * gets the read icon tinted with the primary colour, a sent but unread one gets the sent icon
     * tinted with text_color_skill_validations, and any other message hides the icon.
     */
    private void updateReadStatus() {
        if (showReadStatus) {
            if (chat.isRead()) {
                holder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chatcell_icon_read));
                holder.readIcon.setVisibility(View.VISIBLE);
                holder.readIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            } else if (chat.isSended()) {
                holder.readIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chatcell_icon_sent));
                holder.readIcon.setVisibility(View.VISIBLE);
                holder.readIcon.setColorFilter(activity.getResources().getColor(R.color.text_color_skill_validations), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.readIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bind() {
        // The date pattern comes from StringDecoder; the date's visibility is set afterwards by
        // updateSendStatus.
        String dateStr = DateUtils.formatDateString(chat.getDate(), StringDecoder.decode(1689490699266739518L));
        holder.dateText.setText(dateStr);
        holder.dateText.setTextColor(activity.getResources().getColor(R.color.text_color_skill_validations));
        updateSendStatus();
        bindContent(chat, holder.contentLayout, holder.messageText);
        // noAnchor chooses the bubble drawable without an anchor; applyBubbleTail then receives
        // both flags to finish the tail.
        if (noAnchor) {
            holder.bubbleLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_bubble_right_noanchor));
        } else {
            holder.bubbleLayout.setBackground(activity.getResources().getDrawable(R.drawable.chat_bubble_right));
        }
        applyBubbleTail(holder.statusLayout, showTail, noAnchor);

        // Deleted messages get no menu. Setting the listeners to null matters because the holder
        // may still carry listeners from a message bound into it earlier.
        if (chat.isDeleted()) {
            holder.statusLayout.setOnLongClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        } else {
            holder.statusLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    chatListener.showMessageOptions(activity, v, chat, false);
                    return true;
                }
            });
            holder.messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The menu is anchored two levels above the text view rather than on the text
                    // itself, which relies on messageText sitting exactly two levels below that
                    // layout.
                    chatListener.showMessageOptions(activity, (View) v.getParent().getParent(), chat, false);
                    return true;
                }
            });
        }
        // The new-message row is always hidden for this cell.
        holder.rowLayout.setVisibility(View.GONE);
        bindMessageText(holder.messageText);
        updateReadStatus();
        bindTime(holder.timeText);
        bindAvatar(holder.avatarImage, chat);
    }

    /**
     * Sizes the view as a size-by-size square with a 5dp right margin, tags it with id so
     * findViewById can locate it later, and inserts it at index 0, ahead of the existing children.
     */
    private void addStatusView(View statusView, int size, int id) {
        LinearLayout.LayoutParams paramsStatus = new LinearLayout.LayoutParams(size, size);
        paramsStatus.setMargins(0, 0, AppUtils.dpToPx(5), 0);
        statusView.setLayoutParams(paramsStatus);
        statusView.setId(id);
        holder.statusLayout.addView(statusView, 0);
    }

    /**
     * Accepts null so callers can pass a findViewById result directly when no such status view
     * exists.
     */
    private void removeStatusView(View statusView) {
        if (statusView != null) {
            holder.statusLayout.removeView(statusView);
        }
    }

    /**
     * Caches the views of one right-side bubble from its view binding; only contentLayout is
     * public, so other classes can reach it.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView dateText;
        public LinearLayout contentLayout;
        TextViewCF messageText;
        LinearLayout bubbleLayout;
        LinearLayout statusLayout;
        ImageView readIcon;
        TextView timeText;
        ImageView avatarImage;

        public MessageViewHolder(ChatBubbleRightBinding binding) {
            super(binding.getRoot());
            rowLayout = binding.newMsg;
            dateText = binding.msgDate;
            contentLayout = binding.content;
            messageText = binding.msg;
            bubbleLayout = binding.bubble;
            statusLayout = binding.containerChat;
            readIcon = binding.readStatus;
            timeText = binding.forwarded;
            avatarImage = binding.favourite;
        }

        /**
         * Stores the holder as the item view's tag, so code that holds only the view can get the
         * holder back with getTag().
         */
        public void tagItemView() {
            itemView.setTag(this);
        }
    }

}
