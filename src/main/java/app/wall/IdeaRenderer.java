/*
 * Renders idea stories in both feed row layouts, with an idea-specific background drawable and
 * fonts loaded from the app assets. bindStoryItem fills the compact FeedAdapter.StoryViewHolder
 * and bindStoryItemFlagged fills the feed2 StoryViewHolder. Both first style the views and then
 * run the StoryCell binders. Unlike the embed and plain renderers, the story text goes into a text
 * view, and the full layout adds votes, mentions, review status and extra info.
 */
package app.wall;

import strings.StringDecoder;
import app.feed.FeedAdapter;
import app.feed2.StoryViewHolder;
import app.feed3.StoryListener;
import com.androidquery.AQuery;
import app.model2.UserSession;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

public class IdeaRenderer extends StoryCell implements CellBinder {
    public IdeaRenderer(Activity context, StoryListener actions, AQuery images, UserSession session) {
        super(context, actions, images, session);
    }

    /**
     * Typeface.createFromAsset loads the font from the assets on every call, so each bind creates
     * a new Typeface object.
     */
    private void styleIdeaText(TextView view, int textColor, int linkColor) {
        applyTypeface(view, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(1689859538173218110L)));
        applyTextColor(view, textColor);
        setLinkColor(view, linkColor);
    }

    private void styleBoldText(TextView view) {
        applyTypeface(view, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(1689859473748708670L)));
        applyTextColor(view, AppUtils.colorPrimary);
    }

    @Override
    public void bindStoryItem(Object payload, RecyclerView.ViewHolder holder) {
        Story story = (Story) payload;
        FeedAdapter.StoryViewHolder view = (FeedAdapter.StoryViewHolder) holder;

        clearMedia(view.mediaContainer);
        setLayoutBackground(view.reactionBar, R.drawable.background_layout_sugestion);
        styleBoldText(view.bodyText);
        // In the compact row, both text and link colour are the idea text colour;
        // bindStoryItemFlagged keeps idea-coloured text but uses the primary colour for links.
        styleIdeaText(view.dateText, activity.getResources().getColor(R.color.text_color_idea), activity.getResources().getColor(R.color.text_color_idea));
        setViewVisibility(view.moreIcon, View.VISIBLE);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.thumbnail, true, true);
        bindDate(view.subtitleText, story, false);
        bindEllipsableText(view.bodyText, story.getShortTitle(), story);
        bindText(view.dateText, story);
        bindMedia(view.mediaContainer, story, true);
        bindImage(view.favouriteIcon, story, false, true);
        // The final 6 is the item type RendererRegistry maps to view type 3, under which this
        // renderer is registered.
        bindActions(story, view.actionsView, false, true, true, true, true, false, 6);
        bindSharedPost(view.mediaContainer, view.dateText, story, true);
        bindEventDate(view.dateEventView, story, false);
        bindStatusBadge(view.likesText, story, true);
        bindEditDate(view.commentCount, story);
        bindReviewStatus(view.tagsRow, story);
        bindLinks(view.infoRow, view.actionsRow, view.shareIcon, view.optionsRow, view.pinIcon, story);
        showHiddenBanner(view.reactionBar, view.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object payload, RecyclerView.ViewHolder holder, boolean isHidden) {
        Story story = (Story) payload;
        StoryViewHolder view = (StoryViewHolder) holder;

        clearMedia(view.headerLayout);
        setLayoutBackground(view.bodyLayout, R.drawable.background_layout_sugestion);
        styleBoldText(view.subtitleText);
        styleIdeaText(view.categoryText, activity.getResources().getColor(R.color.text_color_idea), AppUtils.colorPrimary);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.coverImage, true, false);
        bindDate(view.dateText, story, false);
        bindHtmlText(view.subtitleText, story.getTitle(), story);
        // categoryText receives the HTML body here and is then passed to bindSharedPost and
        // bindMentions. tagsLayout likewise passes through bindVotes, bindDisabled and
        // bindReviewStatus, in that order.
        bindHtmlText(view.categoryText, story.getText(), story);
        bindMedia(view.headerLayout, story, false);
        bindImage(view.coverImage, story, false, false);
        bindActions(story, view.actionsView, false, true, true, true, true, true, 6);
        bindVotes(view.tagsLayout, story);
        bindSharedPost(view.headerLayout, view.categoryText, story, false);
        bindMentions(view.categoryText, story);
        bindStatusBadge(view.badgeText, story, false);
        bindEditDate(view.summaryText, story);
        bindDisabled(view.actionsView, view.tagsLayout, story);
        bindReviewStatus(view.tagsLayout, story);
        bindAdditionalInfo(view.attachmentsLayout, story);
    }
}
