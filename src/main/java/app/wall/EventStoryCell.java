/*
 * Binds event stories into two recycled holder types: bindStoryItem fills the compact list holder
 * and bindStoryItemFlagged fills the detailed one. Each bind first resets styling that another
 * cell type, such as IdeaStoryCell, may have left on the same holder. It then runs the inherited
 * StoryCell binders. The detailed bind also builds its own rows: a date row with an optional
 * concurrent-date chip, a location row, an invitations viewer, a manager button and a hashtag
 * cell. The cell also serves as the invitations viewer's coworker listener and forwards selections
 * and button clicks to the inherited actions object when it is a FeedActions.
 */
package app.wall;

import app.feed.FeedAdapter;
import app.feed2.FeedActions;
import app.feed2.StoryViewHolder;
import app.feed3.StoryListener;
import app.model2.UserSession;
import app.ui.base.EventDateView;
import app.ui.base.IconTextView;
import app.ui.hashtag.HashtagCell;
import app.ui.location.LocationView;
import app.util.TranslationManager;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import coworker.CoworkerListener;

import com.androidquery.AQuery;

import strings.StringDecoder;

public class EventStoryCell extends StoryCell implements CellBinder, CoworkerListener {

    @Override
    public void bindStoryItem(Object item, RecyclerView.ViewHolder viewHolder) {
        Story story = (Story) item;
        // The item must be a Story and the holder a FeedAdapter.StoryViewHolder; anything else
        // throws ClassCastException at these casts.
        FeedAdapter.StoryViewHolder holder = (FeedAdapter.StoryViewHolder) viewHolder;

        // Clear previous ViewHolder
        clearMedia(holder.mediaContainer);
        // Background, title typeface, text colours and the more icon are set on every bind because
        // IdeaStoryCell writes its own values to the same holder fields; without this, idea
        // styling would carry over into a recycled event row.
        setLayoutBackground(holder.reactionBar, R.drawable.background_layout_white);
        this.applyBoldTitle(holder.bodyText);
        this.applyTextStyle(holder.dateText, activity.getResources().getColor(R.color.text_normal), activity.getResources().getColor(R.color.text_normal));
        // INVISIBLE rather than GONE, so the icon is hidden but still takes its space in the
        // layout.
        this.setViewVisibility(holder.moreIcon, View.INVISIBLE);

        // Inject data
        bindGroup (holder.groupView, story);
        bindUser(story, holder.titleText, holder.authorAvatar, holder.thumbnail, true, true);
        bindDate (holder.subtitleText, story, false);
        bindEllipsableText(holder.bodyText, story.getShortTitle(), story);
        bindText(holder.dateText, story);
        bindMedia (holder.mediaContainer, story, true);
        bindImage(holder.favouriteIcon, story, false, true);
        // The event list and event detail binds differ only in the eighth flag, false here and
        // true there; IdeaStoryCell swaps the first two flags and passes 7 instead of 10.
        bindActions(story, holder.actionsView, true, false, true, true, true, false, 10);
        bindSharedPost(holder.mediaContainer, holder.dateText, story, true);
        bindEventDate(holder.dateEventView, story, true);
        bindStatusBadge(holder.likesText, story, true);
        bindEditDate(holder.commentCount, story);
        bindLinks(holder.infoRow, holder.actionsRow, holder.shareIcon, holder.optionsRow, holder.pinIcon, story);

        // Event list items bind nothing into the tags row, so it is emptied to drop views that an
        // earlier bind added to this recycled holder.
        holder.tagsRow.removeAllViews();

        // Is hidden needed?
        this.showHiddenBanner(holder.reactionBar, holder.likesText, story.isHidden());
    }

    @Override
    public void bindStoryItemFlagged(Object item, RecyclerView.ViewHolder viewHolder, boolean liked) {
        Story story = (Story) item;
        StoryViewHolder holder = (StoryViewHolder) viewHolder;

        // Clear previous ViewHolder
        clearMedia(holder.headerLayout);
        setLayoutBackground(holder.bodyLayout, R.drawable.background_layout_white);
        this.applyBoldTitle(holder.subtitleText);
        // Links in the body take the primary colour here, whereas the list bind gives links the
        // normal text colour.
        this.applyTextStyle(holder.categoryText, activity.getResources().getColor(R.color.text_normal), AppUtils.colorPrimary);

        // Inject data
        bindGroup (holder.groupView, story);
        bindUser(story, holder.titleText, holder.authorAvatar, holder.menuIcon, true, false);
        bindDate (holder.dateText, story, false);
        bindHtmlText(holder.subtitleText, story.getTitle(), story); // title
        bindHtmlText(holder.categoryText, story.getText(), story); // body
        bindMedia (holder.headerLayout, story, false);
        bindImage(holder.coverImage, story, false, false);
        bindActions(story, holder.actionsView, true, false, true, true, true, true, 10);
        bindSharedPost(holder.headerLayout, holder.categoryText, story, false);
        bindMentions(holder.categoryText, story);
        // addDateRow clears reactionsLayout and addLocationRow only appends to it, so the date row
        // must come first or it would wipe out the location.
        this.addDateRow(holder.reactionsLayout, story);
        bindStatusBadge(holder.badgeText, story, false);
        this.addLocationRow(holder.reactionsLayout, story);
        // The invitations viewer clears tagsLayout, so it runs before the manage button and
        // hashtag, which only append.
        this.addInvitationsViewer(holder.tagsLayout, story);
        this.addManageButton(holder.tagsLayout, story);
        this.addHashtagRow(holder.tagsLayout, story);
        bindEditDate(holder.summaryText, story);
        bindDisabled(holder.actionsView, holder.tagsLayout, story);
        bindAdditionalInfo(holder.attachmentsLayout, story);
    }

    public EventStoryCell(Activity activity, StoryListener listener, AQuery imageLoader, UserSession session) {
        super(activity, listener, imageLoader, session);
    }

    /**
     * Passes null as the typeface where IdeaStoryCell loads an asset font, then sets text and link
     * colours separately so callers can choose different link colours.
     */
    private void applyTextStyle (TextView text, int textColor, int linkColor) {
        this.applyTypeface(text, null);
        this.applyTextColor(text, textColor);
        this.setLinkColor(text, linkColor);
    }

    private void applyBoldTitle (TextView text) {
        this.applyTypeface(text, Typeface.DEFAULT_BOLD);
        this.applyTextColor(text, AppUtils.colorPrimary);
    }

    /**
     * This cell is handed to the AddMemberViewer as its listener in addInvitationsViewer; the
     * selection is ignored unless actions is a FeedActions.
     */
    @Override
    public void onCoworkerSelected(Coworker coworker) {
        if (actions instanceof FeedActions) {
            ((FeedActions) actions).openCoworker(coworker);
        }
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {

    }

    /**
     * Shows the row and replaces its contents with one EventDateView; a concurrent-date chip is
     * appended only when the story has at least one concurrent date, and building it casts actions
     * to FeedActions.
     */
    private void addDateRow (LinearLayout dateInviteLayout, Story story) {
        dateInviteLayout.setVisibility(View.VISIBLE);
        dateInviteLayout.removeAllViews();

        EventDateView dateView = new EventDateView(activity);
        dateView.setDate(story);

        dateInviteLayout.addView(dateView);

        if (story.getConcurrentDates().size() > 0) {
            dateInviteLayout.addView(dateView.createConcurrentChip(
                    activity, story, (FeedActions) actions));
        }
    }

    private void addHashtagRow (LinearLayout cellSelectedLayout, Story story) {
        if (story.getHashtag() != null) {
            // Added only for stories with a hashtag; the cell takes its area from actions and
            // reports hashtag events back to it, so actions must be a FeedActions here.
            HashtagCell cellSelected = new HashtagCell(activity, ((FeedActions) actions).getArea());
            cellSelected.setHashtag(story.getHashtag());
            cellSelected.setIHashtagEvent((FeedActions) actions);
            cellSelectedLayout.addView(cellSelected);
        }
    }

    /**
     * Clears the layout on every bind; informative events show no invitations.
     */
    private void addInvitationsViewer (LinearLayout layout, Story story) {
        layout.removeAllViews();
        if (!story.isEventInformative()) {
            // Area and category come from the story's group and category ids and decide below
            // whether the add cell is shown.
            CompanyArea area = actions.findCompanyArea(String.valueOf(story.getGroupId()));
            Category category = actions.findCategory(story.getCategoryId(), story.getCategoryType());

            final AddMemberViewer addMembersLayout = new AddMemberViewer(activity);
            addMembersLayout.setChangeStatus(this);
            addMembersLayout.updateCounter(story.getTotalInvitations(), story.getTotalRejected(), story.getTotalConfirmations());

            addMembersLayout.addInvitations(story.getInvitations(), 1);

            addMembersLayout.setDefaultTextCounter(StringDecoder.decode(1689859306244984126L));

            // The add cell appears only when all of these hold: area and category are interactive,
            // the user owns the event or canInvite is 1, the event is not cancelled, the
            // confirmation limit date has not passed, and the area has a category of type 11.
            if (isInteractive(area, category) && (story.getEventIsOwn(session) || story.getCanInvite() == 1) && story.getCancelled() == 0
                    && !story.isAfterEventConfirmationLimitDate() && area.findCategoryByType(11) != null) {
                addMembersLayout.addAddCell();
            }

            // Marks invitations missing from the list: with 12 total and 5 listed the extra cell
            // is added; with 0 total, or every invitation listed, it is not.
            if (story.getTotalInvitations() != 0 && story.getTotalInvitations() > story.getInvitations().size())
                addMembersLayout.addOtherCell();

            layout.addView(addMembersLayout);
        }
    }

    /**
     * Click handler for the manage button; it asks FeedActions to retry and does nothing for any
     * other action type.
     */
    private void onButtonClick (View view) {
        if (actions instanceof FeedActions) {
            ((FeedActions) actions).retry();
        }
    }

    private void addLocationRow (LinearLayout locationLayout, Story story) {
        LocationEvent locationEvent = story.getEventLocation();

        if (locationEvent != null && !locationEvent.isEmpty()) {

            // Only when both latitude and longitude are empty does the row show the plain title
            // with an icon; if either is set, a LocationView gets the title and both values. A
            // null or empty location adds nothing.
            if (TextUtils.isEmpty(locationEvent.getLatitude()) && TextUtils.isEmpty(locationEvent.getLongitude())) {
                IconTextView text = new IconTextView(activity);
                text.setText(locationEvent.getTitle());
                text.setIcon(R.drawable.wallcell_icon_event_location);

                locationLayout.addView(text);
            } else {
                LocationView locationView = new LocationView(
                        activity,
                        0,
                        locationEvent.getTitle(),
                        locationEvent.getLatitude(),
                        locationEvent.getLongitude());
                locationLayout.addView(locationView);
            }
        }
    }

    private void addManageButton (LinearLayout layout, Story story) {
        // Only event managers see the button: it is skipped when the manager list is empty or does
        // not contain the session user's id.
        if (story.getEventManagers().isEmpty() || !story.getEventManagers().contains(session.getId())) {
            return;
        }

        ButtonView buttonView = new ButtonView(activity);
        buttonView.setColorButton(AppUtils.colorPrimary);
        buttonView.setText(TranslationManager.getTranslation(
                StringDecoder.decode(1689859409324199230L)));
        layout.addView(buttonView);

        buttonView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Gravity is set on the whole tags layout, so it also centres the invitations viewer and
        // hashtag cell that share it.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        buttonView.setClickListener(v -> onButtonClick(v));
    }

    @Override
    public void showLoading() {
        if (actions instanceof FeedActions) {
            ((FeedActions) actions).openCoworker(null);
        }
    }

    @Override
    public void hideLoading() {
         /* Ignore */
    }

    @Override
    public void showError() {
        /* Ignore */
    }

    @Override
    public void showEmpty() {
         /* Ignore */
    }

}
