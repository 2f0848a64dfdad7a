/*
 * Feeds a RecyclerView that shows one ticket. Position 0 is a header with ticket info, media and
 * document sections, position 1 is a level row, and each later position is one message.
 * isDetailMode decides whether messages come from currentLevel or from the ticket, and whether the
 * level row shows a spinner. ticketData, currentLevel, the two button flags and selectionCount are
 * shared by every bind and are replaced together by updateTicket. When getHideBlockComments() is
 * 1, only the header is shown. Media players inside detached rows are released in
 * onViewDetachedFromWindow.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.ImageTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.MessageTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import app.binding.ItemCommentBinding;
import app.binding.ItemTicketBinding;
import app.binding.TitleMessageTicketBinding;
import app.model2.LinkPreview;
import app.util.DateUtils;
import app.screen2.DisplayUtils;
import app.util.Logger2;
import app.util.TranslationManager;
import strings.StringDecoder;
import document.DocumentCell;
import share.ShareOption;
import ticket.TicketDocuments;
import ticketdetail.DetailTicketPresenter;
import ticketdetail.LevelListener;

import java.util.ArrayList;

class TicketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String key = StringDecoder.decode(1689880154016238910L);
    private Activity activity;
    private DetailTicketPresenter session;
    private TicketDocuments ticketData;
    /**
     * Counts spinner selection callbacks and is shared by all binds. Only updateTicket resets it
     * to 0; rebinding the level row does not.
     */
    private int selectionCount = 0;
    /**
     * Supplies the messages and the preselected spinner entry in detail mode. getItemCount and
     * bindLevelSpinner dereference it only when isDetailMode is true, so it must be non-null in
     * that mode.
     */
    private LevelTicket currentLevel;
    private boolean isDetailMode;
    /**
     * Decides whether the header's unsigned-documents section appears even when it is empty, and
     * adds its button. updateShowCreateButton and updateTicket change it.
     */
    private boolean showInitialButton;
    /**
     * Adds the button under the signable-documents section when that section is shown.
     */
    private boolean showResponseButton;
    private LevelListener listener;
    private int accentColor;

    /**
     * Stores the references without binding anything. Views are built only when the RecyclerView
     * asks for them.
     */
    public TicketDetailAdapter(TicketDocuments ticketData, DetailTicketPresenter session, Activity activity, boolean isDetailMode, LevelTicket currentLevel, LevelListener listener, int accentColor, boolean showInitialButton, boolean showResponseButton) {
        this.ticketData = ticketData;
        this.activity = activity;
        this.session = session;
        this.isDetailMode = isDetailMode;
        this.currentLevel = currentLevel;
        this.listener = listener;
        this.accentColor = accentColor;
        this.showInitialButton = showInitialButton;
        this.showResponseButton = showResponseButton;
    }

    /**
     * Uses only the first tag found in the message. When there are no tags, the layout keeps its
     * current children, because removeAllViews runs only inside the if.
     */
    private void bindMediaLinks(RelativeLayout actionLayout, String message) {
        ArrayList<String> tags = com.valtevel.woworker.utils.AppUtils.extractTags(message);
        if (tags.size() > 0) {
            LinkPreview preview = session.getLinkPreview(tags.get(0));
            actionLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // The cast requires the activity to be an AppCompatActivity, otherwise it throws
            // ClassCastException.
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            // The click callback opens the same first tag through openLink.
            mediaPost.bind(false, new ShareOption(tags.get(0), preview, session.getCommentPresenter(), false, v -> openLink(tags, v)));
            actionLayout.addView(mediaPost);
        }
    }

    /**
     * True only when signedInfo is non-empty, signedDocuments is empty, the status id is not 4 and
     * no action has id 18. Example: signedInfo has one entry, signedDocuments is empty, status is
     * 2 and action ids are [3, 7], which gives true. Adding an action with id 18 makes it false.
     */
    private boolean canCreateMessage() {
        boolean shouldName = ticketData.getTicket().getIdStatus() != 4;
        boolean firstButton = true;

        // Stops at the first action with id 18, since one match is enough to make the result
        // false.
        for (int i = 0; i < ticketData.getTicket().getActions().size(); i++) {
            ActionTicket action = ticketData.getTicket().getActions().get(i);
            if (action.getId() == 18) {
                firstButton = false;
                break;
            }
        }

        return !ticketData.getSignedInfo().isEmpty()
                && firstButton
                && ticketData.getSignedDocuments().isEmpty()
                && shouldName;
    }

    /**
     * Builds a full-width, wrap-height button tinted with accentColor that runs the given click
     * listener.
     */
    private View createActionButton(String text, View.OnClickListener action) {
        ButtonView buttonHappy = new ButtonView(activity);
        buttonHappy.setText(text);
        buttonHappy.setColorButton(accentColor);
        buttonHappy.setClickListener(action);
        buttonHappy.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonHappy.setGravity(Gravity.CENTER);
        return buttonHappy;
    }

    /**
     * Adds an 8dp top padding so each label is spaced from the view above it in the documents
     * layout.
     */
    private TextView createLabel(String text, int color) {
        TextView title = new TextView(activity);
        title.setPadding(0, DisplayUtils.dpToPx(8), 0, 0);
        title.setTextAppearance(activity, R.style.TextNormal);
        title.setTextColor(color);
        title.setText(text);
        return title;
    }

    /**
     * A recycled holder may still show views from an earlier bind, so the action layout is emptied
     * and assignee, avatar, status and document views are hidden first. titleText then gets the
     * user name, statusText the relative time and dateText the message body.
     */
    private void bindMessageHolder(TicketDetailViewHolder holder, MessageTicket message) {
        holder.actionLayout.removeAllViews();
        holder.assigneeText.setVisibility(View.GONE);
        holder.avatarIcon.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.documentIcon.setVisibility(View.GONE);
        holder.contentLayout.setBackgroundResource(R.drawable.background_layout_white);
        holder.titleText.setText(message.getUserName());
        holder.statusText.setText(DateUtils.getRelativeTime(message.getCreatedAt()));
        holder.dateText.setText(message.getMessage());
        holder.dateText.setLinkTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        holder.dateText.setHighlightColor(com.valtevel.woworker.utils.AppUtils.colorHighlight);
        holder.dateText.setPadding(DisplayUtils.dpToPx(10), 0, 0, DisplayUtils.dpToPx(10));
        // Removes old watchers before new text and links are applied.
        holder.dateText.clearTextWatchers();
        // Linkify runs after setText so that links are found in the current message, and the
        // movement method makes those links clickable.
        Linkify.addLinks(holder.dateText, Linkify.ALL);
        holder.dateText.setTextIsSelectable(true);
        holder.dateText.setMovementMethod(LinkMovementMethod.getInstance());
        // A link preview is added only when the message contains a tag.
        bindMediaLinks(holder.actionLayout, message.getMessage().toString());
    }

    /**
     * Rebuilds both header layouts from scratch on every bind. For images, getImagesSizes() is
     * used first, then the URLs from getImages(). If neither has entries and the adapter is not in
     * detail mode, a link preview of the last message is shown instead. Documents are then added
     * in a fixed order: unsigned info, unsigned documents, signable documents and signed
     * documents. Each section is a label followed by DocumentCells wired to the listener.
     */
    private void bindTicketSections(TicketHeaderHolder holder) {
        Ticket ticket = ticketData.getTicket();
        holder.imagesLayout.removeAllViews();

        if (ticket.getImagesSizes() != null && ticket.getImagesSizes().size() > 0) {
            MediaPost mediaPostMsg = new MediaPost(activity);
            mediaPostMsg.setImages(ticket.getImagesSizes(), false);
            holder.imagesLayout.addView(mediaPostMsg);
        } else if (ticket.getImages() != null && ticket.getImages().size() > 0) {
            MediaPost mediaPostMsg = new MediaPost(activity);
            ArrayList<String> imgList = new ArrayList<>();
            for (ImageTicket img : ticket.getImages()) imgList.add(img.getUrl());
            mediaPostMsg.setImages(imgList, false);
            holder.imagesLayout.addView(mediaPostMsg);
        } else if (!isDetailMode) {
            bindMediaLinks(holder.imagesLayout, ticket.getLastMessage().getMessage().toString());
        }

        holder.documentsLayout.removeAllViews();

        // Skipped entirely when there is no unsigned info.
        if (!ticketData.getUnsignedInfo().isEmpty()) {
            holder.documentsLayout.addView(createLabel(TranslationManager.getTranslation(StringDecoder.decode(1689881262117801278L)), accentColor));
            for (DocumentTicket docInfo : ticketData.getUnsignedInfo()) {
                DocumentCell docCell = new DocumentCell(activity, docInfo, listener);
                holder.documentsLayout.addView(docCell);
            }
        }

        // Shown when there are unsigned documents, or when showInitialButton forces the section to
        // appear even with none.
        if (!ticketData.getUnsignedDocuments().isEmpty() || showInitialButton) {
            holder.documentsLayout.addView(createLabel(TranslationManager.getTranslation(StringDecoder.decode(1689881193398324542L)), accentColor));
            for (DocumentTicket docUnsignedDoc : ticketData.getUnsignedDocuments()) {
                DocumentCell docCell = new DocumentCell(activity, docUnsignedDoc, listener);
                holder.documentsLayout.addView(docCell);
            }

            // With no unsigned documents, a centered hint in the text_hint color replaces the
            // cells. Its text comes from one of two translations, chosen by showInitialButton.
            if (ticketData.getUnsignedDocuments().isEmpty()) {
                String emptyText = showInitialButton ?
                        TranslationManager.getTranslation(StringDecoder.decode(1689881094614076734L)) :
                        TranslationManager.getTranslation(StringDecoder.decode(1689880927110352190L));
                TextView emptyTextView = createLabel(emptyText, activity.getResources().getColor(R.color.text_hint));
                emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.documentsLayout.addView(emptyTextView);
            }

            if (showInitialButton) {
                holder.documentsLayout.addView(createActionButton(
                        TranslationManager.getTranslation(StringDecoder.decode(1689880798261333310L)),
                        this::onFirstButtonClick));
            }
        }

        // Shown only while signable info exists and nothing has been signed yet. The cells come
        // from getSignedInfo(), and the response button is optional.
        if (!ticketData.getSignedInfo().isEmpty() && ticketData.getSignedDocuments().isEmpty()) {
            holder.documentsLayout.addView(createLabel(TranslationManager.getTranslation(StringDecoder.decode(1689880708067020094L)), accentColor));

            for (DocumentTicket signableDoc : ticketData.getSignedInfo()) {
                DocumentCell docCell = new DocumentCell(activity, signableDoc, listener);
                holder.documentsLayout.addView(docCell);
            }

            if (showResponseButton) {
                holder.documentsLayout.addView(createActionButton(
                        TranslationManager.getTranslation(StringDecoder.decode(1689880609282772286L)),
                        this::onSecondButtonClick));
            }
        }

        // When this is true, signedDocuments is necessarily empty, so the section below shows a
        // hint instead of cells.
        boolean showSignedDocs = canCreateMessage();

        // Example: signedDocuments is [a, b]. canCreateMessage is then false, so a label and two
        // DocumentCells are added.
        if (!ticketData.getSignedDocuments().isEmpty() || showSignedDocs) {
            holder.documentsLayout.addView(createLabel(TranslationManager.getTranslation(StringDecoder.decode(1689880570628066622L)), accentColor));

            if (showSignedDocs) {
                TextView emptyLabel = createLabel(TranslationManager.getTranslation(StringDecoder.decode(1689880497613622590L)), activity.getResources().getColor(R.color.text_hint));
                emptyLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.documentsLayout.addView(emptyLabel);
            } else {
                for (DocumentTicket alreadySignedDoc : ticketData.getSignedDocuments()) {
                    DocumentCell docCell = new DocumentCell(activity, alreadySignedDoc, listener);
                    holder.documentsLayout.addView(docCell);
                }
            }
        }
    }

    /**
     * Hides subtitleText. levelIcon is shown, tinted yellow, only when both getLast_message_user()
     * and getCanCreate() equal 1. titleText is shown only when the current level has no messages.
     */
    private void bindLevelSpinner(LevelViewHolder holder) {
        holder.subtitleText.setVisibility(View.GONE);

        if (currentLevel.getLast_message_user() == 1 && currentLevel.getCanCreate() == 1) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setColorFilter(activity.getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }

        if (currentLevel.getMessages().size() == 0) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        Ticket ticket = ticketData.getTicket();

        // Copies the ticket's levels into a new list, so the spinner and the selection callback
        // index into this snapshot.
        final ArrayList<LevelTicket> levels = new ArrayList<>(ticket.getLevels());

        // Both overrides write getName() into the title view, at 16sp in accentColor, in place of
        // the text ArrayAdapter would set by default.
        ArrayAdapter<LevelTicket> levelAdapter = new ArrayAdapter<LevelTicket>(activity, R.layout.dropdown_item, com.ecoveritas.veritaspeople.R.id.title, levels) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = mView.findViewById(com.ecoveritas.veritaspeople.R.id.title);
                TextViewCF mSubtitleView = mView.findViewById(R.id.subtitle);

                mTextView.setText(levels.get(position).getName());
                mTextView.setTextSize(16);
                mTextView.setTextColor(accentColor);

                // Entries in the open dropdown never show the subtitle.
                mSubtitleView.setVisibility(View.GONE);

                return mView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                TextView tv = view.findViewById(com.ecoveritas.veritaspeople.R.id.title);
                TextViewCF subTitleTv = view.findViewById(R.id.subtitle);

                tv.setText(levels.get(position).getName());
                tv.setTextSize(16);
                tv.setTextColor(accentColor);

                // The closed spinner shows its subtitle only when there is more than one level to
                // choose from.
                if (levels.size() > 1) {
                    subTitleTv.setVisibility(View.VISIBLE);
                } else {
                    subTitleTv.setVisibility(View.GONE);
                }

                return view;
            }
        };

        // The listener is attached before setAdapter and setSelection. Example: with three levels
        // and the current one at index 2, the callback from setSelection(2) only raises
        // selectionCount to 1. A later pick of index 0 raises it to 2 and calls onLevelSelected
        // with levels.get(0).
        holder.levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first selection event after binding is ignored
                selectionCount++;
                if (selectionCount > 1) {
                    LevelTicket selected = levels.get(i);
                    listener.onLevelSelected(selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        holder.levelSpinner.setAdapter(levelAdapter);
        // Preselects the entry whose id matches currentLevel, or index 0 if none matches.
        holder.levelSpinner.setSelection(findSelectedLevelIndex());
    }

    /**
     * Both modes show the creation time. Detail mode shows the status name, prefixed by the level
     * name and a decoded separator when a level name exists. Other modes show the last message,
     * with clickable links, instead.
     */
    private void bindTicketHeader(TicketHeaderHolder holder) {
        Ticket ticket = ticketData.getTicket();

        if (isDetailMode) {
            holder.dateText.setText(DateUtils.getRelativeTime(ticket.getCreatedAt()));

            if (TextUtils.isEmpty(ticket.getLevelname())) {
                holder.statusText.setText(ticket.getStatusName());
            } else {
                holder.statusText.setText(ticket.getLevelname()
                        + StringDecoder.decode(1689881296477539646L) + ticket.getStatusName());
            }

            // Color.parseColor throws IllegalArgumentException when the status color string cannot
            // be parsed.
            holder.statusText.setTextColor(Color.parseColor(ticket.getStatusColor()));

            // The platform line appears only when both platform and version are non-empty.
            if (!TextUtils.isEmpty(ticket.getPlatform()) && !TextUtils.isEmpty(ticket.getVersion())) {
                holder.platformText.setVisibility(View.VISIBLE);
                holder.platformText.setText(ticket.getPlatform() + StringDecoder.decode(1689881279297670462L) + ticket.getVersion());
            } else {
                holder.platformText.setVisibility(View.GONE);
            }

        } else {
            holder.dateText.setText(DateUtils.getRelativeTime(ticket.getCreatedAt()));
            holder.statusText.setText(ticket.getLastMessage().getMessage());
            holder.statusText.setLinkTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            Linkify.addLinks(holder.statusText, Linkify.ALL);
            holder.statusText.setTextIsSelectable(true);
            holder.statusText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.platformText.setVisibility(View.GONE);
        }

        // Media and document sections are rebuilt on each header bind, after the texts are set.
        bindTicketSections(holder);

        holder.categoryText.setText(ticket.getCategoryName());
        holder.categoryText.setTextColor(Color.BLACK);
        holder.statusIcon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);

        // Setting the CENTER_VERTICAL rule to 0 turns off vertical centering for the status icon.
        // The LayoutParams object is changed in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.statusIcon.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
    }

    /**
     * Detail mode gets the spinner. Otherwise the spinner container is hidden, titleText shows
     * only when the ticket has no messages, and subtitleText takes accentColor.
     */
    private void bindLevelSection(LevelViewHolder holder) {
        if (isDetailMode) {
            bindLevelSpinner(holder);
        } else {
            holder.container.setVisibility(View.GONE);

            if (ticketData.getTicket().getMessages().isEmpty()) {
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }

            holder.subtitleText.setTextColor(accentColor);
        }
    }

    /**
     * Scans every level, with no early exit, so the last matching id wins. If nothing matches, 0
     * is returned. Example: level ids [5, 9, 12] with the current id 9 give 1, and the current id
     * 7 gives 0.
     */
    private int findSelectedLevelIndex() {
        Ticket ticket = ticketData.getTicket();
        int selectedIndex = 0;

        for (int i = 0; i < ticket.getLevels().size(); i++) {
            int levelId = ticket.getLevels().get(i).getId();
            if (levelId == currentLevel.getId()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    /**
     * Only the first URL is used. If no activity can handle the Intent, the
     * ActivityNotFoundException is logged and not rethrown, so the tap does nothing visible.
     */
    private void openLink(ArrayList<String> urls, View v) {
        try {
            Intent browser = new Intent(StringDecoder.decode(1689880377354538302L));
            browser.setData(Uri.parse(urls.get(0)));
            activity.startActivity(browser);
        } catch (ActivityNotFoundException e) {
            Logger2.error(StringDecoder.decode(1689880261390421310L), StringDecoder.decode(1689880184081009982L), e);
        }
    }

    /**
     * Only position 0 is rebound, because the button lives in the header's documents section.
     */
    public void updateShowCreateButton(boolean shouldShow) {
        showInitialButton = shouldShow;
        notifyItemChanged(0);
    }

    private void onFirstButtonClick(View v) {
        // The initial button delegates to onCommentsRefreshed on the listener.
        listener.onCommentsRefreshed();
    }

    private void onSecondButtonClick(View v) {
        // The response button delegates to onLinkActionClicked on the listener.
        listener.onLinkActionClicked();
    }

    /**
     * Resets selectionCount so the selection callback caused by the next spinner bind is ignored
     * again. A full refresh is needed because the item count can change with the new level or
     * ticket.
     */
    public void updateTicket(TicketDocuments ticketData, LevelTicket currentLevel, boolean showCreateButton, boolean showResponseButton) {
        this.ticketData = ticketData;
        this.currentLevel = currentLevel;
        this.selectionCount = 0;
        this.showInitialButton = showCreateButton;
        this.showResponseButton = showResponseButton;
        notifyDataSetChanged();
    }

    // 0: ticket header, 2: level row, 1: message
    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the position. For example, position 4 gives type 1 and
        // shows the message at index 2. When getItemCount returns 1, only type 0 is ever
        // requested.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Each header or message bind leaves at most one MediaPost, always at index 0, so checking
        // the first child is enough to release its player.
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof TicketHeaderHolder) {
            TicketHeaderHolder ticketHeaderHolder = (TicketHeaderHolder) holder;
            View view = ticketHeaderHolder.imagesLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }

        if (holder instanceof TicketDetailViewHolder) {
            TicketDetailViewHolder ticketHeaderHolder = (TicketDetailViewHolder) holder;
            View view = ticketHeaderHolder.actionLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }
    }

    /**
     * Counts the header, the level row and the messages of the active source; a null message list
     * counts as 0. Example: detail mode with 3 level messages gives 5. When getHideBlockComments()
     * is 1 the result is 1 whatever the message count, and only the header is shown.
     */
    @Override
    public int getItemCount() {
        Ticket ticket = ticketData.getTicket();

        int msgCount = 0;

        if (isDetailMode) {
            if (currentLevel.getMessages() != null) {
                msgCount = currentLevel.getMessages().size();
            }
        } else {
            if (ticket.getMessages() != null) {
                msgCount = ticket.getMessages().size();
            }
        }

        if (ticket.getHideBlockComments() == 1) {
            return 1;
        } else {
            return msgCount + 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds by holder class rather than by view type. Each holder class comes from exactly one
        // view type in onCreateViewHolder.
        if (holder instanceof TicketHeaderHolder) {
            bindTicketHeader((TicketHeaderHolder) holder);
        }

        if (holder instanceof LevelViewHolder) {
            bindLevelSection((LevelViewHolder) holder);
        }

        if (holder instanceof TicketDetailViewHolder) {
            TicketDetailViewHolder msgHolder = (TicketDetailViewHolder) holder;

            MessageTicket message;

            // The message index is position - 2, taken from the same list getItemCount counted.
            // Position 2 maps to index 0.
            if (isDetailMode) {
                message = currentLevel.getMessages().get(position - 2);
            } else {
                message = ticketData.getTicket().getMessages().get(position - 2);
            }

            bindMessageHolder(msgHolder, message);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemTicketBinding itemBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TicketHeaderHolder(itemBinding);
        } else if (viewType == 2) {
            TitleMessageTicketBinding itemBinding = TitleMessageTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LevelViewHolder(itemBinding);
        }

        ItemCommentBinding itemBinding = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TicketDetailViewHolder(itemBinding);
    }
}
