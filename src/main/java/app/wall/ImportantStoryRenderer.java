/*
 * Renders important-post stories in both feed row layouts and adds the marking for posts flagged
 * important. Both bind methods style the views, then run the shared StoryCell binders, including a
 * poll. Each calls an important-specific step after the status binder has filled the same badge
 * view, so that step's result replaces the badge: bindImportantLabel in the compact row,
 * bindImportantBadges in the full row. An unread important post in the full row gets a tappable
 * marker, and its click calls refresh on the listener when that listener is a FeedActions.
 */
package app.wall;

import strings.StringDecoder;
import app.feed.FeedAdapter;
import app.feed2.FeedActions;
import app.feed2.StoryViewHolder;
import app.feed3.StoryListener;
import com.androidquery.AQuery;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.TranslationManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;

public class ImportantStoryRenderer extends StoryCell implements CellBinder {
    public ImportantStoryRenderer(Activity context, StoryListener actions, AQuery images, UserSession session) {
        super(context, actions, images, session);
    }

    private void styleNormalText(TextView view, int textColor, int linkColor) {
        applyTypeface(view, null);
        applyTextColor(view, textColor);
        setLinkColor(view, linkColor);
    }

    private void styleBoldText(TextView view) {
        applyTypeface(view, Typeface.DEFAULT_BOLD);
        applyTextColor(view, com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    /**
     * Both views are hidden and the click listener is cleared first, because holders are recycled.
     * Without this, a previous important post would leave its badge, marker or listener on a story
     * that is not important. Non-important stories stop here with everything hidden.
     */
    private void bindImportantBadges(TextView topBadge, TextView importantMarker, Story story) {
        topBadge.setVisibility(View.GONE);
        importantMarker.setVisibility(View.GONE);
        importantMarker.setOnClickListener(null);

        if (!story.isImportant()) {
            return;
        }

        importantMarker.setVisibility(View.VISIBLE);

        // Read case: only the marker shows. It is stretched to full width on the background_layout
        // drawable tinted with the info_survey colour, and it has no click listener.
        if (story.isImportantRead()) {
            importantMarker.setText(TranslationManager.get(StringDecoder.decode(1689856785099181374L)));
            Drawable background = activity.getResources().getDrawable(R.drawable.background_layout);
            background.setColorFilter(activity.getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
            importantMarker.setBackground(background);
            Drawable icon = activity.getResources().getDrawable(R.drawable.wall_icon_important_post);
            importantMarker.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // Only the width field of the existing layout params is changed. The read and unread
            // branches each set it, so a recycled marker never keeps the other branch's width.
            importantMarker.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Unread case: the top badge is shown, tinted with the primary colour. The marker
            // becomes a wrap-content button with 15dp horizontal and 5dp vertical padding that
            // calls onImportantClicked.
            topBadge.setText(TranslationManager.get(StringDecoder.decode(1689856707789770046L)));
            topBadge.setVisibility(View.VISIBLE);
            topBadge.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            Drawable icon = activity.getResources().getDrawable(R.drawable.wall_icon_important_post);
            topBadge.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            importantMarker.setText(TranslationManager.get(StringDecoder.decode(1689856591825653054L)));
            Drawable background = activity.getResources().getDrawable(R.drawable.background_button);
            background.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            importantMarker.setBackground(background);
            Drawable icon2 = activity.getResources().getDrawable(R.drawable.wall_icon_important_post);
            importantMarker.setCompoundDrawablesWithIntrinsicBounds(icon2, null, null, null);
            importantMarker.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            importantMarker.setPadding(AppUtils.dpToPx(15), AppUtils.dpToPx(5), AppUtils.dpToPx(15), AppUtils.dpToPx(5));
            importantMarker.setOnClickListener(this::onImportantClicked);
        }
    }

    /**
     * Shown only for important posts that are not yet read. Every other story leaves this view
     * GONE at this point, which also hides whatever bindStatusBadge put there, since both write to
     * likesText.
     */
    private void bindImportantLabel(TextView view, Story story) {
        if (story.isImportant() && !story.isImportantRead()) {
            String fullText = TranslationManager.get(StringDecoder.decode(1689856523106176318L)).toUpperCase() + StringDecoder.decode(1689856480156503358L) + TranslationManager.get(StringDecoder.decode(1689856471566568766L));
            SpannableString spannable = new SpannableString(fullText);

            // Both spans start at the length of a translated string and run to the end of the
            // text, so characters before that offset keep the view's own style. Characters from
            // the offset onward are set to normal weight and shrunk to 80% size. For example, with
            // an offset of 9 in a 25-character text, characters 9 to 24 are affected.
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), TranslationManager.get(StringDecoder.decode(1689856368487353662L)).length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.8f), TranslationManager.get(StringDecoder.decode(1689856325537680702L)).length(), spannable.length(), 0);

            view.setText(spannable);
            view.setVisibility(View.VISIBLE);
            view.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            view.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post), null, null, null);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * If the listener given at construction is not a FeedActions, the marker click does nothing.
     */
    private void onImportantClicked(View view) {
        if (actions instanceof FeedActions) {
            ((FeedActions) actions).refresh();
        }
    }

    @Override
    public void bindStoryItem(Object payload, RecyclerView.ViewHolder holder) {
        Story story = (Story) payload;
        FeedAdapter.StoryViewHolder view = (FeedAdapter.StoryViewHolder) holder;

        clearMedia(view.mediaContainer);
        setLayoutBackground(view.reactionBar, R.drawable.background_layout_white);
        styleBoldText(view.bodyText);
        styleNormalText(view.dateText, activity.getResources().getColor(R.color.text_normal), activity.getResources().getColor(R.color.text_normal));
        setViewVisibility(view.moreIcon, View.INVISIBLE);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.thumbnail, true, true);
        bindDate(view.subtitleText, story, false);
        bindEllipsableText(view.bodyText, story.getShortTitle(), story);
        bindText(view.dateText, story);
        bindMedia(view.mediaContainer, story, true);
        bindImage(view.favouriteIcon, story, true, true);
        // The final 5 is the item type RendererRegistry maps to view type 1, one of the two view
        // types registered to this renderer.
        bindActions(story, view.actionsView, false, false, true, true, true, false, 5);
        bindPoll(view.tagsRow, story, false);
        bindSharedPost(view.mediaContainer, view.dateText, story, true);
        bindEventDate(view.dateEventView, story, false);
        bindStatusBadge(view.likesText, story, true);
        bindEditDate(view.commentCount, story);
        // Runs after bindStatusBadge on the same likesText view, so its text and visibility
        // replace the badge's. showHiddenBanner is then called last with that view.
        bindImportantLabel(view.likesText, story);
        bindLinks(view.infoRow, view.actionsRow, view.shareIcon, view.optionsRow, view.pinIcon, story);
        showHiddenBanner(view.reactionBar, view.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object payload, RecyclerView.ViewHolder holder, boolean isHidden) {
        Story story = (Story) payload;
        StoryViewHolder view = (StoryViewHolder) holder;

        clearMedia(view.headerLayout);
        setLayoutBackground(view.bodyLayout, R.drawable.background_layout_white);
        styleBoldText(view.subtitleText);
        styleNormalText(view.categoryText, activity.getResources().getColor(R.color.text_normal), com.valtevel.woworker.utils.AppUtils.colorPrimary);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.coverImage, true, false);
        // Of the renderers here, this is the only one that passes the caller's isHidden flag to
        // bindDate instead of false.
        bindDate(view.dateText, story, isHidden);
        bindHtmlText(view.subtitleText, story.getTitle(), story);
        bindHtmlText(view.categoryText, story.getText(), story);
        bindMedia(view.headerLayout, story, false);
        bindImage(view.coverImage, story, true, false);
        bindActions(story, view.actionsView, false, false, true, true, true, true, 5);
        bindPoll(view.tagsLayout, story, true);
        bindSharedPost(view.headerLayout, view.categoryText, story, false);
        bindMentions(view.categoryText, story);
        bindStatusBadge(view.badgeText, story, false);
        bindEditDate(view.summaryText, story);
        bindDisabled(view.actionsView, view.tagsLayout, story);
        // Runs after bindStatusBadge, so the important-badge state set here is what stays on
        // badgeText.
        bindImportantBadges(view.badgeText, view.timeText, story);
        bindAdditionalInfo(view.attachmentsLayout, story);
    }
}
