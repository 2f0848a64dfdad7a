/*
 * Renders text-only stories in the compact feed row: the title is bold in the primary colour, and
 * the story text is regular weight with text and links in the normal text colour. bindStoryItem
 * styles the views first, then runs the StoryCell binders, including shared post and links,
 * passing false for most action flags.
 */
package app.wall;

import app.feed.FeedAdapter;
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

public class TextOnlyRenderer extends StoryCell implements CellBinder {
    public TextOnlyRenderer(Activity context, StoryListener actions, AQuery images, UserSession session) {
        super(context, actions, images, session);
    }

    /**
     * Text and links share the text_normal colour, so links look the same colour as the text
     * around them.
     */
    private void styleNormalText(TextView view) {
        applyTypeface(view, null);
        applyTextColor(view, activity.getResources().getColor(R.color.text_normal));
        setLinkColor(view, activity.getResources().getColor(R.color.text_normal));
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
        styleNormalText(view.dateText);
        setViewVisibility(view.moreIcon, View.INVISIBLE);

        bindGroup(view.groupView, story);
        bindUser(story, view.titleText, view.authorAvatar, view.thumbnail, false, true);
        bindDate(view.subtitleText, story, false);
        bindEllipsableText(view.bodyText, story.getShortTitle(), story);
        bindText(view.dateText, story);
        bindMedia(view.mediaContainer, story, true);
        bindImage(view.favouriteIcon, story, false, true);
        // The final 4 is the item type RendererRegistry maps to view type 4, where this renderer
        // is registered; only the second flag is true.
        bindActions(story, view.actionsView, false, true, false, false, false, false, 4);
        bindSharedPost(view.mediaContainer, view.dateText, story, true);
        bindEventDate(view.dateEventView, story, false);
        bindStatusBadge(view.likesText, story, true);
        bindEditDate(view.commentCount, story);
        bindLinks(view.infoRow, view.actionsRow, view.shareIcon, view.optionsRow, view.pinIcon, story);
        // No tags are bound here, so tag views left on a recycled holder are removed.
        view.tagsRow.removeAllViews();
        showHiddenBanner(view.reactionBar, view.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object payload, RecyclerView.ViewHolder holder, boolean isHidden) {}
}
