/*
 * Binds idea stories into the same two holder types as EventStoryCell, but with idea styling: an
 * idea background, a visible more icon, and title and text fonts loaded from the app's assets.
 * bindStoryItem fills the compact list holder and bindStoryItemFlagged the detailed one. Each bind
 * restyles first so that a recycled holder drops the look of the previous cell type, then calls
 * the inherited StoryCell binders in sequence.
 */
package app.wall;

import app.feed.FeedAdapter;
import app.feed2.StoryViewHolder;
import app.feed3.StoryListener;
import app.model2.UserSession;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

import strings.StringDecoder;

public class IdeaStoryCell extends StoryCell implements CellBinder {

    @Override
    public void bindStoryItem(Object item, RecyclerView.ViewHolder viewHolder) {
        // The casts need a Story and the matching holder type; a mismatch throws
        // ClassCastException.
        Story story = (Story) item;
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        // Clear previous ViewHolder
        clearMedia(holder.mediaContainer);
        setLayoutBackground(holder.reactionBar, R.drawable.background_layout_idea);
        this.applyIdeaBoldTitle(holder.bodyText);
        this.applyIdeaTextStyle(holder.dateText, activity.getResources().getColor(R.color.text_color_idea), activity.getResources().getColor(R.color.text_color_idea));
        // Visible here while EventStoryCell hides it, so each cell type must set it on every bind
        // of a reused holder.
        this.setViewVisibility(holder.moreIcon, View.VISIBLE);

        // Inject data
        bindGroup (holder.groupView, story);
        bindUser(story, holder.titleText, holder.authorAvatar, holder.thumbnail, true, true);
        bindDate (holder.subtitleText, story, false);
        bindEllipsableText(holder.bodyText, story.getShortTitle(), story);
        bindText(holder.dateText, story);
        bindMedia (holder.mediaContainer, story, true);
        bindImage(holder.favouriteIcon, story, false, true);
        // Compared with the event cell, the first two flags are swapped and the trailing number is
        // 7 instead of 10.
        bindActions(story, holder.actionsView, false, true, true, true, true, false, 7);
        bindSharedPost(holder.mediaContainer, holder.dateText, story, true);
        bindEventDate(holder.dateEventView, story, false);
        bindStatusBadge(holder.likesText, story, true);
        bindEditDate(holder.commentCount, story);
        // Idea list items fill the tags row with their review status, where the event cell empties
        // that row.
        bindReviewStatus(holder.tagsRow, story);
        bindLinks(holder.infoRow, holder.actionsRow, holder.shareIcon, holder.optionsRow, holder.pinIcon, story);

        // Is hidden needed?
        this.showHiddenBanner(holder.reactionBar, holder.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object item, RecyclerView.ViewHolder viewHolder, boolean liked) {
        Story story = (Story) item;
        StoryViewHolder holder = (StoryViewHolder) viewHolder;

        // Clear previous ViewHolder
        clearMedia(holder.headerLayout);
        setLayoutBackground(holder.bodyLayout, R.drawable.background_layout_idea);
        this.applyIdeaBoldTitle(holder.subtitleText);
        this.applyIdeaTextStyle(holder.categoryText, activity.getResources().getColor(R.color.text_color_idea), AppUtils.colorPrimary);

        // Inject data
        bindGroup (holder.groupView, story);
        bindUser(story, holder.titleText, holder.authorAvatar, holder.menuIcon, true, false);
        bindDate (holder.dateText, story, false);
        bindHtmlText(holder.subtitleText, story.getTitle(), story); // title
        bindHtmlText(holder.categoryText, story.getText(), story); // body
        bindMedia (holder.headerLayout, story, false);
        bindImage(holder.coverImage, story, false, false);
        bindActions(story, holder.actionsView, false, true, true, true, true, true, 7);
        // Votes, the disabled state and the review status all write to tagsLayout, in that order.
        bindVotes(holder.tagsLayout, story);
        bindSharedPost(holder.headerLayout, holder.categoryText, story, false);
        bindMentions(holder.categoryText, story);
        bindStatusBadge(holder.badgeText, story, false);
        bindEditDate(holder.summaryText, story);
        bindDisabled(holder.actionsView, holder.tagsLayout, story);
        bindReviewStatus(holder.tagsLayout, story);
        bindAdditionalInfo(holder.attachmentsLayout, story);
    }

    public IdeaStoryCell(Activity activity, StoryListener listener, AQuery imageLoader, UserSession session) {
        super(activity, listener, imageLoader, session);
    }

    private void applyIdeaTextStyle (TextView text, int textColor, int linkColor) {
        // The typeface is built from an asset file each time this runs, with the asset path
        // produced by StringDecoder.
        this.applyTypeface(text, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(1689859301950016830L)));
        this.applyTextColor(text, textColor);
        this.setLinkColor(text, linkColor);
    }

    private void applyIdeaBoldTitle (TextView text) {
        // Same asset-loading approach as the text style, but with a different font path and the
        // primary colour.
        this.applyTypeface(text, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(1689859237525507390L)));
        this.applyTextColor(text, AppUtils.colorPrimary);
    }

}
