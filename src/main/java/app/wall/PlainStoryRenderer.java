/*
 * Renders a plain story much like the embed renderer: the same two bind paths, a white background
 * and a bold primary-coloured title, with the story text placed in a label appended to the media
 * container. The differences are that the label comes from ViewFactory.createLabel, the action
 * code is 22, and the full layout passes true to bindMedia.
 */
package app.wall;

import app.feed.FeedAdapter;
import app.feed2.StoryViewHolder;
import app.feed3.StoryListener;
import com.androidquery.AQuery;
import app.model2.UserSession;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import ui.ViewFactory;

public class PlainStoryRenderer extends StoryCell implements CellBinder {
    public PlainStoryRenderer(Activity context, StoryListener actions, AQuery images, UserSession session) {
        super(context, actions, images, session);
    }

    private void styleBoldText(TextView view) {
        applyTypeface(view, Typeface.DEFAULT_BOLD);
        applyTextColor(view, AppUtils.colorPrimary);
    }



    @Override
    public void bindStoryItem(Object payload, RecyclerView.ViewHolder holder) {
        Story story = (Story) payload;
        FeedAdapter.StoryViewHolder view = (FeedAdapter.StoryViewHolder) holder;

        clearMedia(view.mediaContainer);
        setLayoutBackground(view.reactionBar, R.drawable.background_layout_white);
        styleBoldText(view.bodyText);
        setViewVisibility(view.moreIcon, View.INVISIBLE);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.thumbnail, true, true);
        bindDate(view.subtitleText, story, false);
        bindEllipsableText(view.bodyText, story.getShortTitle(), story);
        bindMedia(view.mediaContainer, story, true);
        bindImage(view.favouriteIcon, story, true, true);
        // Runs after bindMedia on the same container, so the label is added after whatever
        // bindMedia put there. addView appends on every bind of a recycled row, so the container
        // is passed to clearMedia at the start of the method.
        addEmbedView(view.mediaContainer, story);
        // 22 is the item type RendererRegistry maps to view type 8, which this renderer is
        // registered under.
        bindActions(story, view.actionsView, false, false, true, true, true, false, 22);
        bindEventDate(view.dateEventView, story, false);
        bindStatusBadge(view.likesText, story, true);
        bindEditDate(view.commentCount, story);
        // This layout binds no date text or tags, so both are cleared; otherwise a recycled holder
        // could still show another story's values.
        view.dateText.setVisibility(View.GONE);
        view.tagsRow.removeAllViews();
        showHiddenBanner(view.reactionBar, view.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object payload, RecyclerView.ViewHolder holder, boolean isHidden) {
        Story story = (Story) payload;
        StoryViewHolder view = (StoryViewHolder) holder;

        clearMedia(view.headerLayout);
        setLayoutBackground(view.bodyLayout, R.drawable.background_layout_white);
        styleBoldText(view.subtitleText);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.coverImage, true, false);
        bindDate(view.dateText, story, false);
        bindHtmlText(view.subtitleText, story.getTitle(), story);
        bindMedia(view.headerLayout, story, true);
        bindImage(view.coverImage, story, true, true);
        addEmbedView(view.headerLayout, story);
        bindActions(story, view.actionsView, false, false, true, true, true, true, 22);
        bindStatusBadge(view.badgeText, story, false);
        bindEditDate(view.summaryText, story);
        bindDisabled(view.actionsView, view.tagsLayout, story);
        // The story text is shown through the embedded view, so the HTML body stays hidden.
        view.categoryText.setVisibility(View.GONE);
    }

    /**
     * ViewFactory.createLabel builds the label from the activity and the story's text. The new
     * view is appended to the container rather than replacing its existing children.
     */
    private void addEmbedView(RelativeLayout container, Story story) {
        container.addView(ViewFactory.createLabel(activity, story.getText()));
    }
}
