/*
 * Feeds a RecyclerView with chat rows from a shared list of ChatItem whose data is a MsgChat, and
 * picks one of four row kinds per item: date header, announcement, own message or another user's
 * message. getItemViewType and onBindViewHolder make the same choice in the same order: header
 * first, then message type 3, then the sender id against the current user. Because of that shared
 * order, the holder built for a row always matches the cast used to bind it. The adapter also
 * serves StickyHeaderDecoration by finding the header above any row and forwards link clicks to
 * the TypingListener. Its update methods change the list in place before notifying the view.
 */
package app.chat3;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAnnouncementChatBinding;
import app.binding.ChatBubbleLeftBinding;
import app.binding.ChatBubbleRightBinding;
import app.binding.ChatHeaderItemBinding;
import app.data.EncryptedKeyValueDb;
import app.links.LinkifiedText;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.TranslationManager;
import chatcell.ChatMessageCell;
import chatcell.OtherMessageView;
import share.ShareCallback;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Announcement;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import strings.StringDecoder;
import media.ChatItem;

/**
 * Most methods cast each item's data to MsgChat without checking, so the list must hold only
 * MsgChat data; only indexOfMessage and toggleFavourite test the type first.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareCallback, StickyHeaderDecoration.StickyHeaderAdapter, ClickableLinkSpan.ClickListener {
    /**
     * View type ids; only their distinctness matters, and onCreateViewHolder turns any id other
     * than the first three into an announcement holder.
     */
    private static final int MESSAGE_TYPE_OUT = 100;
    private static final int MESSAGE_TYPE_IN = 200;
    private static final int MESSAGE_TYPE_HEADER = 400;
    private static final int MESSAGE_TYPE_ANNOUNCEMENT = 500;

    /**
     * Key-value store obtained once in the constructor; onShare writes into it.
     */
    private final EncryptedKeyValueDb chatStorage;
    private Activity activity;
    /**
     * The same list object the caller passed in, also handed to every cell built in
     * onBindViewHolder; the update methods refill it in place, so the caller's reference stays
     * current.
     */
    private ArrayList<ChatItem> items;
    private final LayoutInflater inflater;
    private final String currentUserId;
    private final UserSession userData;
    private final TypingListener callbacks;
    /**
     * Starts false; together with pendingGuid it decides the flag that onBindViewHolder passes to
     * each cell.
     */
    private boolean showDate = false;
    private final boolean isGroup;
    /**
     * Set only in the constructor; a row whose previous row carries this guid can get the cell
     * flag.
     */
    private String pendingGuid;
    private final ChatListener attachmentHandler;
    private final OnAnnouncementClickListener announcementListener;

    public interface OnAnnouncementClickListener {
        void onAnnouncementClick();
    }

    public ChatAdapter(Activity activity,
                       UserSession userData,
                       ArrayList<ChatItem> items,
                       String currentUserId,
                       TypingListener callbacks,
                       boolean isGroup,
                       String pendingGuid,
                       ChatListener attachmentHandler,
                       OnAnnouncementClickListener announcementListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.userData = userData;
        this.items = items;
        this.currentUserId = currentUserId;
        this.chatStorage = EncryptedKeyValueDb.getInstance(this.activity);
        this.callbacks = callbacks;
        this.isGroup = isGroup;
        this.pendingGuid = pendingGuid;
        this.attachmentHandler = attachmentHandler;
        this.announcementListener = announcementListener;
        // Runs on every adapter construction with the signed-in user's id; userData must be
        // non-null here or construction throws.
        LinkifiedText.loadKeys(activity, userData.getId());
    }

    /**
     * Joins a row visually with the one below it: neither row may be a header, both must be plain
     * messages of type 0, and both must come from the same sender id. The last row has no
     * successor and returns false; for example, rows 4 and 5 from the same user, both of type 0,
     * give true for row 4.
     */
    private boolean isGroupedWithNext(MsgChat message, int position) {
        if (position + 1 < items.size()) {
            MsgChat nextMessage = (MsgChat) items.get(position + 1).getData();
            if (message.isHeader() || nextMessage.isHeader()) {
                return false;
            } else {
                return message.getType() == 0 && nextMessage.getType() == 0 &&
                       message.getUser().getId().equals(nextMessage.getUser().getId());
            }
        }
        return false;
    }

    /**
     * Mirror of isGroupedWithNext against the row above, with the same header, type 0 and
     * same-sender rules.
     */
    private boolean isGroupedWithPrevious(MsgChat message, int position) {
        if (position - 1 > 0) {
            MsgChat previousMessage = (MsgChat) items.get(position - 1).getData();
            if (message.isHeader() || previousMessage.isHeader()) {
                return false;
            } else {
                return message.getType() == 0 && previousMessage.getType() == 0 &&
                       message.getUser().getId().equals(previousMessage.getUser().getId());
            }
        }
        return false;
    }

    /**
     * Linear scan for the first MsgChat with this guid, skipping items of other types. When
     * nothing matches it returns 0, not -1, so a miss cannot be told apart from a match at the
     * first row; findPositionByGuid returns -1 instead.
     */
    public int indexOfMessage(String guid) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            ChatItem item = items.get(i);
            if (item.getData() instanceof MsgChat) {
                if (((MsgChat) item.getData()).getGuid().equals(guid)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Walks backwards from the last row and returns the first message without the error flag, or
     * null if none is found; for example, with 10 rows where rows 9 and 8 failed, it returns row
     * 7.
     */
    public MsgChat getLastValidMessage() {
        MsgChat message = null;
        int index = getItemCount() - 1;
        while (index > 0 && message == null) {
            MsgChat candidate = (MsgChat) items.get(index).getData();
            if (!candidate.hasError()) {
                message = candidate;
            }
            index--;
        }
        return message;
    }

    /**
     * Returns the first row whose guid matches, or -1 when there is none. Every row's data is cast
     * and its getGuid is called, header rows included.
     */
    public int findPositionByGuid(String guid) {
        int foundIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((MsgChat) items.get(i).getData()).getGuid().equals(guid)) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    public void removeMessage(MsgChat message) {
        // The index is read before removal, because after removal the item is no longer in the
        // list to look up.
        int index = items.indexOf(message);
        items.remove(message);
        notifyItemRemoved(index);
        Logger2.info(StringDecoder.decode(1689797501665594686L), StringDecoder.decode(1689797445831019838L));
    }

    /**
     * Finds the first message with this guid, clears both its sent and error flags, and redraws
     * only that row. The handled flag stops the loop after the first match.
     */
    public void markRetrying(String guid) {
        boolean handled = false;
        for (int i = 0; i < items.size() && !handled; i++) {
            MsgChat message = (MsgChat) items.get(i).getData();
            if (message.getGuid().equals(guid)) {
                message.setSended(false);
                message.setHasError(false);
                notifyItemChanged(i);
                Logger2.info(StringDecoder.decode(1689797643399515454L), StringDecoder.decode(1689797587564940606L));
                handled = true;
            }
        }
    }

    /**
     * Swaps the whole list contents but notifies only updatedIndex, so it fits changes confined to
     * that one row; other rows are not redrawn.
     */
    public void replaceItems(ArrayList<ChatItem> newItems, int updatedIndex) {
        items.clear();
        items.addAll(newItems);
        notifyItemChanged(updatedIndex);
        Logger2.info(StringDecoder.decode(1689797802313305406L), StringDecoder.decode(1689797746478730558L));
    }

    /**
     * A positionStart of 0 triggers a full refresh and any other start a range change. For
     * example, (list, 0, 20) calls notifyDataSetChanged, while (list, 20, 10) redraws rows 20 to
     * 29.
     */
    public void replaceItemsRange(ArrayList<ChatItem> newItems, int positionStart, int itemCount) {
        items.clear();
        items.addAll(newItems);
        if (positionStart == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(positionStart, itemCount);
        }
        Logger2.info(StringDecoder.decode(1689797888212651326L), StringDecoder.decode(1689797832378076478L));
    }

    /**
     * Flips the local favourite flag of a message row and redraws it, ignoring non-message data;
     * this is the row the position argument of ChatActions.addFavourite and removeFavourite refers
     * to.
     */
    public void toggleFavourite(int position) {
        Object content = items.get(position).getData();
        if (content instanceof MsgChat) {
            MsgChat msg = (MsgChat) content;
            msg.setIsFavourite(!msg.isFavourite());
            notifyItemChanged(position);
        }
    }

    /**
     * Headers are tested first, so a header row never reaches getUser. For example, a type 3
     * message becomes an announcement whoever sent it, and a type 0 message from currentUserId
     * becomes MESSAGE_TYPE_OUT.
     */
    @Override
    public int getItemViewType(int position) {
        MsgChat msg = (MsgChat) items.get(position).getData();
        if (msg.isHeader()) {
            return MESSAGE_TYPE_HEADER;
        } else if (msg.getType() == 3) {
            return MESSAGE_TYPE_ANNOUNCEMENT;
        } else {
            return msg.getUser().getId().equals(currentUserId) ? MESSAGE_TYPE_OUT : MESSAGE_TYPE_IN;
        }
    }

    @Override
    public boolean isHeader(int position) {
        return ((MsgChat) items.get(position).getData()).isHeader();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgChat msg = (MsgChat) items.get(position).getData();
        boolean hasError = false;
        // The flag passed to cells as hasError is raised only when showDate is true, pendingGuid
        // is set and the row just above carries that guid. Row 0 has no row above it, so it never
        // gets the flag.
        if (position > 0) {
            String currentPendingGuid = this.pendingGuid;
            if (currentPendingGuid != null && showDate && currentPendingGuid.equals(((MsgChat) items.get(position - 1).getData()).getGuid())) {
                hasError = true;
            }
        }
        boolean isGroupedWithPrev = isGroupedWithPrevious(msg, position);
        boolean isGroupedWithNxt = isGroupedWithNext(msg, position);
        
        // The branch order matches getItemViewType, so each cast below fits the holder created for
        // that row's view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader(msg.getDate());
        } else if (holder instanceof AnnouncementViewHolder) {
            AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
            Announcement announcement = msg.getAnnouncement();
            viewHolder.attachTag();
            if (announcement != null) {
                viewHolder.bind(announcement, announcementListener);
            }
        } else if (msg.getUser().getId().equals(currentUserId)) {
            ChatMessageCell.MessageViewHolder outHolder = (ChatMessageCell.MessageViewHolder) holder;
            outHolder.tagItemView();
            // A new cell object is built on every bind from the holder, the shared list and the
            // flags, with the adapter itself passed last; the adapter keeps no reference to the
            // cell.
            new ChatMessageCell(activity, userData, msg, items, outHolder, isGroup, isGroupedWithPrev, isGroupedWithNxt, hasError, attachmentHandler, callbacks, this);
        } else {
            OtherMessageView.OtherMessageViewHolder inHolder = (OtherMessageView.OtherMessageViewHolder) holder;
            inHolder.tagItemView();
            new OtherMessageView(activity, userData, msg, items, inHolder, isGroup, isGroupedWithPrev, isGroupedWithNxt, hasError, attachmentHandler, callbacks, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Outgoing and incoming bubbles get full width and wrapped height here; header and
        // announcement holders set their own layout params in their constructors.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (viewType == MESSAGE_TYPE_OUT) {
            ChatBubbleRightBinding binding = ChatBubbleRightBinding.inflate(inflater, parent, false);
            binding.getRoot().setLayoutParams(layoutParams);
            return new ChatMessageCell.MessageViewHolder(binding);
        }
        if (viewType == MESSAGE_TYPE_IN) {
            ChatBubbleLeftBinding binding = ChatBubbleLeftBinding.inflate(inflater, parent, false);
            binding.getRoot().setLayoutParams(layoutParams);
            return new OtherMessageView.OtherMessageViewHolder(binding);
        }
        if (viewType == MESSAGE_TYPE_HEADER) {
            ChatHeaderItemBinding binding = ChatHeaderItemBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        }
        // Any view type not matched above, including MESSAGE_TYPE_ANNOUNCEMENT, gets an
        // announcement holder.
        ItemAnnouncementChatBinding binding = ItemAnnouncementChatBinding.inflate(inflater, parent, false);
        return new AnnouncementViewHolder(binding);
    }

    /**
     * When a message row leaves the window and its first content child is a MediaPost, that post's
     * player is released. The two message holder types keep that child in different containers:
     * contentLayout for outgoing rows and bubbleLayout for incoming ones.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ChatMessageCell.MessageViewHolder) {
            View view = ((ChatMessageCell.MessageViewHolder) holder).contentLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }
        if (holder instanceof OtherMessageView.OtherMessageViewHolder) {
            View view = ((OtherMessageView.OtherMessageViewHolder) holder).bubbleLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }
    }
    /**
     * Fills the sticky header view drawn by the decoration, found by R.id.date, with the formatted
     * date of the row at position; getHeaderPositionForItem supplies that header row.
     */
    @Override
    public void setupHeaderView(View view, int position) {
        MsgChat chat = (MsgChat) items.get(position).getData();
        TextView dateText = view.findViewById(R.id.date);
        dateText.setText(DateUtils.formatDateString(chat.getDate(), StringDecoder.decode(1689797690644155710L)));
    }

    /**
     * Walks up from the row until isHeader is true; for example, with headers at rows 0 and 5, row
     * 7 checks rows 7 and 6, then returns 5. If no header is found, the walk stops at -1 and
     * returns 0 without calling isHeader(-1).
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = itemPosition;
        while (!this.isHeader(headerPosition)) {
            headerPosition--;
            if (headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    /**
     * Affects only rows bound after the call, since nothing is notified here.
     */
    public void setShowDate(boolean show) {
        this.showDate = show;
    }

    /**
     * Link-span clicks are forwarded through the typing listener: text clicks go to
     * onLinkClick with the url, and index clicks go to openProfile with the index as a
     * string.
     */
    @Override
    public void onTextClick(String url) {
        callbacks.onLinkClick(url);
    }

    @Override
    public void onIndexClick(int index) {
        callbacks.openProfile(String.valueOf(index));
    }

    /**
     * A null list counts as empty instead of throwing.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Stores the shared value under the given key; the store call takes the key first, while this
     * callback receives the value first.
     */
    @Override
    public void onShare(final String value, final String key) {
        chatStorage.putValue(key, value);
    }

    /**
     * Every position uses the same header layout.
     */
    @Override
    public int getHeaderLayout(final int position) {
        return R.layout.item_header_chat;
    }

    /**
     * In-list date header row, full width (-1 is MATCH_PARENT) and 40 dp tall.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextViewCF headerText;

        public HeaderViewHolder(ChatHeaderItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, AppUtils.dpToPx(40)));
            this.headerText = binding.dateView;
        }

        /**
         * Tags the row view with its holder before setting the formatted date.
         */
        public void bindHeader(String date) {
            itemView.setTag(this);
            headerText.setText(DateUtils.formatDateString(date, StringDecoder.decode(1689805971341102398L)));
        }
    }

    /**
     * Row for announcement messages: a text with bold names, an optional avatar and an optional
     * video-call icon.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextViewCF messageText;
        ImageView avatarImage;
        ImageView iconImage;

        public AnnouncementViewHolder(ItemAnnouncementChatBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            messageText = binding.text;
            avatarImage = binding.userImage;
            iconImage = binding.iconVideocall;
        }

        /**
         * Sets the text, then hides the avatar for a null or empty url and the icon for resource
         * id 0, and otherwise loads each through Glide. For example, types 0 to 9 pass 0 and so
         * hide the icon.
         */
        private void bindContent(Spannable content, String imageUrl, int iconRes) {
            messageText.setText(content);
            if (TextUtils.isEmpty(imageUrl)) {
                avatarImage.setVisibility(View.GONE);
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                GlideHelper.getAppRequestManager(rootView.getContext()).load(imageUrl).into(avatarImage);
            }
            if (iconRes == 0) {
                iconImage.setVisibility(View.GONE);
            } else {
                iconImage.setVisibility(View.VISIBLE);
                GlideHelper.getAppRequestManager(rootView.getContext()).load(iconRes).into(iconImage);
            }
        }

        /**
         * Resets the avatar to visible and clears any click listener first, since holders are
         * recycled; the announcement type then picks a translated template and the names to bold.
         * Types 2 and 4 bold two names and need a second user, while type 9 uses no user at all.
         * The checks are separate ifs, but a type matches at most one of them; a type outside 0 to
         * 11 sets no content, so a recycled holder keeps its old text.
         */
        public void bind(Announcement item, OnAnnouncementClickListener listener) {
            avatarImage.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(null);
            String str;
            if (item.getType() == 0) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689808080170044734L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 1) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689808020040502590L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 2) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807959910960446L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldTwoSubstrings(str, item.getUser().getName(), item.getSecondUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 3) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807899781418302L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 4) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807839651876158L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldTwoSubstrings(str, item.getUser().getName(), item.getSecondUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 5) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807779522334014L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 6) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807719392791870L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 7) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807659263249726L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 8) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807599133707582L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), 0);
            }
            if (item.getType() == 9) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807539004165438L));
                bindContent(new SpannableString(str), StringDecoder.decode(1689807478874623294L), 0);
            }
            if (item.getType() == 10) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807474579655998L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), R.drawable.chat_notice_video_on);
                // Only type 10 sets a click listener; it is cleared at the start of each bind. A
                // null listener throws when clicked.
                rootView.setOnClickListener(v -> onVideoClick(listener, v));
            }
            if (item.getType() == 11) {
                str = TranslationManager.getTranslation(StringDecoder.decode(1689807410155146558L));
                bindContent(com.valtevel.woworker.utils.AppUtils.boldSubstring(str, item.getUser().getName()), item.getUser().getImage(), R.drawable.chat_notice_video_off);
            }
        }

        /**
         * Forwards the row click to the listener given to bind.
         */
        private static void onVideoClick(OnAnnouncementClickListener callback, View v) {
            callback.onAnnouncementClick();
        }

        /**
         * Called by onBindViewHolder before bind, so the row view is tagged with its holder even
         * when the announcement is null and bind is skipped.
         */
        public void attachTag() {
            itemView.setTag(this);
        }
    }
}
