/*
 * Renders an embedded story in both feed row layouts: bindStoryItem fills a
 * FeedAdapter.StoryViewHolder and bindStoryItemFlagged fills the feed2 StoryViewHolder, each
 * through the shared StoryCell binders in a fixed order. In both, the story text is shown in a
 * LabelLayout appended to the media container rather than as body text. The title is styled bold
 * in the primary colour, and the row background is plain white.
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

import ui.LabelLayout;

public class EmbedStoryRenderer extends StoryCell implements CellBinder {
    public EmbedStoryRenderer(Activity context, StoryListener actions, AQuery images, UserSession session) {
        super(context, actions, images, session);
    }

    private void styleBoldText(TextView view) {
        applyTypeface(view, Typeface.DEFAULT_BOLD);
        applyTextColor(view, AppUtils.colorPrimary);
    }

    /**
     * addView appends a new label each time a recycled holder is bound, so both bind methods pass
     * the same container to clearMedia at their start, before this runs.
     */
    private void addEmbedView(RelativeLayout container, Story story) {
        container.addView(new LabelLayout(activity, story.getText()));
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
        addEmbedView(view.mediaContainer, story);
        // The final 21 is the same number RendererRegistry maps to view type 7, the type this
        // renderer is registered under.
        bindActions(story, view.actionsView, false, false, true, true, true, false, 21);
        bindEventDate(view.dateEventView, story, false);
        bindStatusBadge(view.likesText, story, true);
        bindEditDate(view.commentCount, story);

        // This layout binds no date text or tags, so both are cleared explicitly; otherwise a
        // recycled holder could still show another story's values.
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
        bindMedia(view.headerLayout, story, false);
        bindImage(view.coverImage, story, true, true);
        addEmbedView(view.headerLayout, story);
        bindActions(story, view.actionsView, false, false, true, true, true, true, 21);
        bindStatusBadge(view.badgeText, story, false);
        bindEditDate(view.summaryText, story);
        bindDisabled(view.actionsView, view.tagsLayout, story);

        // The text appears in the label layout, so the HTML body stays hidden.
        view.categoryText.setVisibility(View.GONE);
    }
}
