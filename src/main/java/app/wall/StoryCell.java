/*
 * Fills the views of one wall cell from a Story and routes the cell's taps to a StoryListener. A
 * screen calls the protected bind methods with its own views and the story; each one sets
 * visibility, content and click listeners for its part of the cell. The private create*Action
 * builders make ActionsView items whose click lambdas hold the story and call the private on*Click
 * handlers, which forward to the listener. bindMedia records in hasMedia whether the story carried
 * media, and bindSharedPost reads that flag, so for a given story bindMedia has to run first. The
 * class also takes share, link-span and attachment callbacks and passes them to the same listener,
 * checking or casting it to FeedActions or BannerActions for the extra methods those types have.
 */
package app.wall;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.feed.BannerActions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.androidquery.AQuery;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.utils.AppUtils;

import app.feed2.FeedActions;

import app.model2.LinkPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import com.bumptech.glide.request.RequestOptions;

import app.player.PlayerLayout;

import share.ShareCallback;
import share.ShareOption;

import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.ListTagHandler;
import app.util.TranslationManager;
import app.util.UrlConstants;

import strings.StringDecoder;

import dialogs.DialogUtils;

import app.feed3.AttachmentCallbacks;
import app.feed3.AttachmentView;
import app.feed3.StoryListener;

import app.resources.BaseActivity;

import survey.VoteCount;
import survey.PollResultsView;

import app.poll.view.StoryPollView;

import app.model2.UserSession;

import app.links.LinkifiedText;

/**
 * Apart from hasMedia, holds no per-story state, so one instance can bind many stories in turn;
 * every listener it installs captures the Story it was bound with.
 */
public class StoryCell implements ShareCallback, ClickableLinkSpan.ClickListener, AttachmentCallbacks {
    /**
     * Gets every user action, and also answers the lookups the bind methods need: company area,
     * category, link previews and the lifecycle for media posts.
     */
    protected final StoryListener actions;
    protected final Activity activity;
    /**
     * One AQuery shared by all image loads; each call first points it at its target view with
     * id(view) and then loads.
     */
    private final AQuery imageLoader;
    /**
     * Gives the current user's id, the company id used in video thumbnail URLs, and the global
     * config checked by isInteractive.
     */
    protected final UserSession session;
    /**
     * Set by bindMedia and read by bindSharedPost, so a link preview or shared post is shown only
     * when the story had no images, videos or external media.
     */
    private boolean hasMedia = false;

    /**
     * Only stores the references; nothing is loaded or bound until a bind method is called.
     */
    public StoryCell(Activity activity, StoryListener actions, AQuery imageLoader, UserSession session) {
        this.activity = activity;
        this.actions = actions;
        this.imageLoader = imageLoader;
        this.session = session;
    }

    /**
     * With comments, the title is the count and the colour is the primary colour only when
     * getCommented() is 1. For example, 3 comments with commented 1 gives "3" in the primary
     * colour. With no comments it keeps the fixed label, or a translated one when smallActions is
     * set. A tap opens the story through onStoryClick.
     */
    private ActionsView.ActionItem createCommentsAction(boolean smallActions, Story story) {
        String title = StringDecoder.decode(1689858739309301054L);
        int color;
        if (story.getNumberComments() > 0) {
            title = String.valueOf(story.getNumberComments());
            color = story.getCommented() == 1 ? AppUtils.colorPrimary : activity.getResources().getColor(R.color.text_normal);
        } else {
            color = activity.getResources().getColor(R.color.text_normal);
            if (smallActions) {
                title = TranslationManager.getTranslation(StringDecoder.decode(1689858730719366462L));
            }
        }
        return new ActionsView.ActionItem(1856433, R.drawable.wallcell_icon_comments, 0,
                title, color, view -> onCommentsClick(story, view));
    }

    /**
     * Removes every child first, so the id lookup finds no old label among them and a fresh
     * TextView is added. The status text is upper-cased, so status must not be null.
     */
    private void showStatusLabel(LinearLayout bottomLayout, String status) {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.removeAllViews();
        TextView tv = bottomLayout.findViewById(1856431);
        if (tv == null) {
            tv = new TextView(activity);
            bottomLayout.addView(tv);
        }
        tv.setId(1856431);
        tv.setText(status.toUpperCase());
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(0, app.util.AppUtils.dpToPx(4), 0, app.util.AppUtils.dpToPx(4));
        tv.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.background_layout_reviewed, null));
    }

    /**
     * Walks the whole subtree depth-first and sets every descendant; the parent's own enabled
     * state is left as it is.
     */
    private void setChildrenEnabled(boolean enabled, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            v.setEnabled(enabled);
            if (v instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup) v);
            }
        }
    }

    /**
     * A missing area or category counts as allowing comments, but both must allow when present;
     * for example, a null area with a category that has comments disabled gives false.
     */
    private boolean canComment(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveComment()) && (category == null || category.isCommentsEnabled());
    }

    /**
     * Same rule as canComment, for reactions: null means no restriction, and a present area and
     * category must both allow.
     */
    private boolean canReact(CompanyArea area, Category category) {
        return (area == null || area.isInteractiveReaction()) && (category == null || category.isReactionsEnabled());
    }

    /**
     * With no finish date, the end is taken as start plus one hour, formatted in UTC, so an event
     * starting at 10:00 counts as over once the current time is after 11:00. If the start does not
     * parse either, finish stays empty and is passed to DateUtils.isAfter as it is.
     */
    private boolean isEventOver(Story story) {
        String finish = story.getEventDateFinish();
        if (TextUtils.isEmpty(finish)) {
            Calendar start = DateUtils.parseCalendar(story.getEventDateStart());
            if (start != null) {
                start.add(Calendar.HOUR_OF_DAY, 1);
                finish = DateUtils.formatUtc(start.getTime());
            }
        }
        return DateUtils.isAfter(DateUtils.formatNow(), finish);
    }

    /**
     * Outside the detail view, single-item stories open reactions, and only when the listener is a
     * FeedActions. Otherwise the author opens under the same conditions as onUserClick, so in the
     * detail view a single-item story does nothing.
     */
    private void onAuthorClick(boolean isDetail, Story story, View view) {
        StoryListener listener = actions;
        if (isDetail || !AppUtils.isSingleItem(story.getCategoryType())) {
            if (!story.isAdmin()
                    && !AppUtils.isSingleItem(story.getCategoryType())
                    && story.getCategoryType() != 4
                    && !TextUtils.isEmpty(story.getUserId())) {
                actions.onAuthorClick(story.getUserId(), story.getUserName(), story.getUserLastName());
            }
        } else if (listener instanceof FeedActions) {
            ((FeedActions)listener).openReactions(story.getGroupId(), story.getCategoryId());
        }
    }

    /**
     * Opens the author only for non-admin stories with a user id, whose category type is neither
     * single-item nor 4; the name parts go along with the id.
     */
    private void onUserClick(Story story, View view) {
        if (!story.isAdmin()
                && !AppUtils.isSingleItem(story.getCategoryType())
                && story.getCategoryType() != 4
                && !TextUtils.isEmpty(story.getUserId())) {
            actions.onAuthorClick(story.getUserId(), story.getUserName(), story.getUserLastName());
        }
    }

    /**
     * Goes to editing only while the story is not yet reviewed; after review the tap does nothing.
     */
    private void onReviewClick(Story story, View view) {
        if (actions != null && !story.isReviewed()) {
            actions.onStoryEdit(story);
        }
    }

    /**
     * Unlike the counted actions, it passes its drawable in the other drawable argument position
     * and uses a fixed title with the neutral text colour. A tap opens the story menu anchored to
     * the tapped view.
     */
    private ActionsView.ActionItem createOptionsAction(Story story) {
        int color = activity.getResources().getColor(R.color.text_normal);
        return new ActionsView.ActionItem(1856437, 0, R.drawable.wallcell_icon_options, StringDecoder.decode(1689858747899235646L), color, view -> onOptionsClick(story, view));
    }

    /**
     * Mirrors createCommentsAction: the title is the count when above zero, and the primary colour
     * marks getReacted() == 1. At zero it shows the neutral colour, with a translated label when
     * smallActions is set.
     */
    private ActionsView.ActionItem createReactionsAction(boolean smallActions, Story story) {
        String title = StringDecoder.decode(1689858666294857022L);
        int color;
        if (story.getNumberReactions() > 0) {
            title = String.valueOf(story.getNumberReactions());
            color = story.getReacted() == 1 ? AppUtils.colorPrimary : activity.getResources().getColor(R.color.text_normal);
        } else {
            title = smallActions ? TranslationManager.getTranslation(StringDecoder.decode(1689858661999889726L)) : title;
            color = activity.getResources().getColor(R.color.text_normal);
        }
        return new ActionsView.ActionItem(1856432, R.drawable.wallcell_icon_reactions, 0, title, color, view -> onReactionsClick(story, view));
    }

    /**
     * The colour follows getShared() on its own, so a story shared by the user is highlighted even
     * when the share count is 0. smallActions is ignored, and the caller's categoryType, not the
     * story's, goes to onStoryAction.
     */
    private ActionsView.ActionItem createShareAction(int categoryType, Story story) {
        int color = story.getShared() == 1 ? AppUtils.colorPrimary : activity.getResources().getColor(R.color.text_normal);
        String title = story.getNumberShares() > 0 ? String.valueOf(story.getNumberShares()) : StringDecoder.decode(1689858743604268350L);
        return new ActionsView.ActionItem(1856436, R.drawable.wallcell_icon_share, 0, title, color, view -> onShareClick(categoryType, story, view));
    }

    /**
     * Picks one of three translated messages: category type 10 first, then single-item types,
     * otherwise the default. It shows them in an icon dialog with the primary colour and no
     * callback. activity must be a BaseActivity for the cast to succeed.
     */
    private void showAlert(Story story) {
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689857635502705982L));
        if (story.getCategoryType() == 10) {
            message = TranslationManager.getTranslation(StringDecoder.decode(1689857485178850622L));
        } else if (AppUtils.isSingleItem(story.getCategoryType())) {
            message = TranslationManager.getTranslation(StringDecoder.decode(1689857360624799038L));
        }
        DialogUtils.showIconDialog((BaseActivity)activity, TranslationManager.getTranslation(StringDecoder.decode(1689857240365714750L)), message, String.valueOf(R.drawable.wall_icon_alert_url), TranslationManager.getTranslation(StringDecoder.decode(1689857171646238014L)), AppUtils.colorPrimary, null);
    }

    /**
     * The confirmed state is captured when the item is built and passed to onStoryFavorite. A click
     * therefore reports the state shown, not the state at click time.
     */
    private ActionsView.ActionItem createConfirmAction(boolean smallActions, Story story) {
        // Both the colour and the label depend on this one flag: primary colour when confirmed,
        // neutral colour otherwise, with separate translated labels for each state when
        // smallActions is set.
        boolean withSuccess = story.getConfirmed() == 1;
        int color;
        String title = StringDecoder.decode(1689858520265968958L);
        if (withSuccess) {
            title = smallActions ? TranslationManager.getTranslation(StringDecoder.decode(1689858515971001662L)) : title;
            color = AppUtils.colorPrimary;
        } else {
            title = smallActions ? TranslationManager.getTranslation(StringDecoder.decode(1689858404301851966L)) : title;
            color = activity.getResources().getColor(R.color.text_normal);
        }
        return new ActionsView.ActionItem(1856434, R.drawable.wallcell_icon_event_confirmed, 0, title, color, view -> onConfirmClick(withSuccess, story, view));
    }

    /**
     * The first argument is whether the story's category type is 4 (bindActions passes that). Only
     * an item not yet voted on, outside that type, gets a click listener, which leads to
     * onReviewClick; voted items are highlighted and take no taps.
     */
    private ActionsView.ActionItem createVotesAction(boolean isPoll, boolean smallActions, Story story) {
        int color;
        View.OnClickListener listener = null;
        String title = StringDecoder.decode(1689858606165314878L);
        if (story.getVoted() == 1) {
            color = AppUtils.colorPrimary;
        } else {
            color = activity.getResources().getColor(R.color.text_normal);
            if (!isPoll) {
                listener = view -> onReviewClick(story, view);
            }
        }
        // At zero with small labels, type 4 shows one translation and other types show another,
        // lower-cased.
        if (story.getNumberVotes() > 0) {
            title = String.valueOf(story.getNumberVotes());
        } else if (smallActions) {
            title = isPoll ? TranslationManager.getTranslation(StringDecoder.decode(1689858601870347582L)) : TranslationManager.getTranslation(StringDecoder.decode(1689858541740805438L)).toLowerCase();
        }
        return new ActionsView.ActionItem(1856435, R.drawable.wallcell_icon_votes, 0, title, color, listener);
    }

    /**
     * The repeat icon is shown only when the story has more than one concurrent date, for example
     * 2; with 0 or 1 it is hidden.
     */
    protected void bindEventDate(DateEventSmallView eventView, Story configGroup, boolean isEvent) {
        if (isEvent) {
            eventView.setVisibility(View.VISIBLE);
            eventView.setDate(configGroup.getEventDateStart());
            eventView.setIconVisible(configGroup.getConcurrentDatesCount() > 1);
        } else {
            eventView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the views only when getDisabled() is 1: the action bar is hidden and every view
     * under the content is disabled. For any other value nothing is touched here.
     */
    protected void bindDisabled(ActionsView wallCellActions, LinearLayout wallCellContent, Story story) {
        if (story.getDisabled() == 1) {
            wallCellActions.setVisibility(View.GONE);
            setChildrenEnabled(false, wallCellContent);
        }
    }

    /**
     * Builds the label from two translated words, fixed separators, and the same edit date
     * formatted twice with two different patterns. With no edit date the view is hidden and its
     * text reset.
     */
    protected void bindEditDate(TextView wallCellEdited, Story story) {
        if (!TextUtils.isEmpty(story.getEditDate())) {
            wallCellEdited.setVisibility(View.VISIBLE);
            wallCellEdited.setText(
                TranslationManager.getTranslation(StringDecoder.decode(1689857794416495934L)) +
                StringDecoder.decode(1689857751466822974L) +
                DateUtils.formatDateString(story.getEditDate(), StringDecoder.decode(1689857742876888382L)) +
                StringDecoder.decode(1689857695632248126L) +
                TranslationManager.getTranslation(StringDecoder.decode(1689857687042313534L)) +
                StringDecoder.decode(1689857674157411646L) +
                DateUtils.formatDateString(story.getEditDate(), StringDecoder.decode(1689857665567477054L))
            );
        } else {
            wallCellEdited.setVisibility(View.GONE);
            wallCellEdited.setText(StringDecoder.decode(1689857639797673278L));
        }
    }

    /**
     * Asks for the next page only when the listener is a FeedActions; any other listener ignores
     * the request.
     */
    @Override
    public void onOpenRequested() {
        if (actions instanceof FeedActions) {
            ((FeedActions)actions).loadMore();
        }
    }

    protected void bindGroup(GroupStory wallCellGroup, Story story) {
        boolean isSameOne = false;
        if (!TextUtils.isEmpty(story.getGroupName())) {
            // The group header is not shown when the listener already shows this group
            if (actions instanceof BannerActions) {
                // The description is parsed as an int with -1 as the fallback, so with a
                // description of "12" a story in group 12 hides its header, and text that is not a
                // number never matches.
                isSameOne = story.getGroupId() == AppUtils.parseIntOrDefault(((BannerActions)actions).getDescription(), -1);
            }
            if (!isSameOne) {
                wallCellGroup.setStringContent(story.getGroupName(), story.getGroupImage(), story.getGroupIncludeAll());
                wallCellGroup.setOnClickListener(view -> onGroupClick(story, view));
                wallCellGroup.setVisibility(View.VISIBLE);
            } else {
                wallCellGroup.setVisibility(View.GONE);
            }
        } else {
            wallCellGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A present area must be enabled and so must the session config; a null area skips both
     * checks. A null category also counts as allowed.
     */
    protected boolean isInteractive(CompanyArea companyArea, Category category) {
        return (
            companyArea == null || (companyArea.isInteractiveEnabled() && session.getConfig().isInteractiveEnabled())
        ) && (category == null || category.isInteractiveEnabled());
    }

    /**
     * Adds or removes a banner placed right after the text view. indexOfChild returns -1 when the
     * text view is not a direct child, which puts the banner at position 0.
     */
    protected void showHiddenBanner(LinearLayout wallCellContent, TextView wallCellContentText, boolean hidden) {
        int wallCellPosition = wallCellContent.indexOfChild(wallCellContentText) + 1;
        // The fixed id lets later calls find a banner already added, so repeated binds with hidden
        // true do not stack a second one.
        LinearLayout bannerHidden = wallCellContent.findViewById(15616);
        if (hidden) {
            if (bannerHidden == null) {
                bannerHidden = new LinearLayout(activity);
                bannerHidden.setId(15616);
                bannerHidden.setGravity(Gravity.CENTER);
                bannerHidden.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.background_layout, null));
                // Tints the shared background drawable with the layout background colour so the
                // banner stands out from the cell.
                bannerHidden.getBackground().setColorFilter(activity.getResources().getColor(R.color.layout_background), PorterDuff.Mode.SRC_ATOP);
                bannerHidden.setPadding(0, app.util.AppUtils.dpToPx(2), 0, app.util.AppUtils.dpToPx(2));
                bannerHidden.setMinimumHeight(app.util.AppUtils.dpToPx(28));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, app.util.AppUtils.dpToPx(8));
                bannerHidden.setLayoutParams(layoutParams);
                TextView textView = new TextView(activity);
                textView.setTextAppearance(activity, R.style.TextNormal);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(Color.BLACK);
                textView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689856815163952446L)));
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textLayoutParams.setMargins(app.util.AppUtils.dpToPx(5), 0, 0, 0);
                textView.setLayoutParams(textLayoutParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.wallcell_icon_hidden, null));
                bannerHidden.addView(imageView);
                bannerHidden.addView(textView);
                wallCellContent.addView(bannerHidden, wallCellPosition);
            }
        } else {
            wallCellContent.removeView(bannerHidden);
        }
    }

    /**
     * In status mode a status image wins. Without one, category type 5 clears the icon, and other
     * types load the category image tinted with the primary colour. Outside status mode, category
     * type 10 uses the event type's icon and colour, and other types use the tinted category
     * image.
     */
    protected void bindImage(ImageView wallCellIcon, Story story, boolean statusView, boolean polls) {
        wallCellIcon.setVisibility(View.VISIBLE);
        if (statusView) {
            if (!TextUtils.isEmpty(story.getStatusImage())) {
                // Clears any tint left from an earlier bind so the status image shows in its own
                // colours.
                wallCellIcon.setColorFilter(null);
                // Takes everything after the last separator. With no separator, lastIndexOf gives
                // -1 and substring(0) returns the whole URL, which is then compared as the
                // extension.
                String extension = story.getStatusImage().substring(story.getStatusImage().lastIndexOf(StringDecoder.decode(1689858881043221822L)) + 1);
                if (extension.toLowerCase().equals(StringDecoder.decode(1689858872453287230L))) {
                    DrawableImageViewTarget assetTarget = new DrawableImageViewTarget(wallCellIcon);
                    if (activity != null) {
                        GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(story.getStatusImage()).into(assetTarget);
                    }
                } else {
                    ((AQuery)imageLoader.id(wallCellIcon)).image(UrlConstants.injectParam(story.getStatusImage(), StringDecoder.decode(1689858855273418046L)), true, true);
                }
            } else if (story.getCategoryType() == 5) {
                wallCellIcon.setImageDrawable(null);
            } else {
                ((AQuery)imageLoader.id(wallCellIcon)).image(UrlConstants.injectParams(story.getCategoryImage(), StringDecoder.decode(1689858829503614270L),
                        AppUtils.toHexColor(AppUtils.colorPrimary)), true, true);
                // Only this branch installs an image click, which opens reactions through
                // FeedActions; poll cells skip it.
                if (!polls) {
                    wallCellIcon.setOnClickListener(view -> onImageClick(story, view));
                }
            }
        } else {
            if (story.getCategoryType() == 10) {
                ((AQuery)imageLoader.id(wallCellIcon)).image(UrlConstants.injectParams(story.getEventType().getIconUrl(), StringDecoder.decode(1689858803733810494L), story.getEventType().getColor()), true, true);
            } else {
                ((AQuery)imageLoader.id(wallCellIcon)).image(UrlConstants.injectParams(story.getCategoryImage(), StringDecoder.decode(1689858777964006718L), AppUtils.toHexColor(AppUtils.colorPrimary)), true, true);
            }
        }
    }

    /**
     * The availability icon is hidden first and shown again only when a drawable exists for a
     * non-zero availability. The avatar appears when whichImage is set for non-admin stories whose
     * type is neither single-item nor 4, using a placeholder face when there is no user id.
     */
    protected void bindUser(Story story, TextViewCF wallCellUser, ImageView wallCellAvatar, ImageView wallCellAvailabilityIcon, boolean whichImage, boolean isDetail) {
        wallCellUser.setText(story.getUserName());
        wallCellAvailabilityIcon.setVisibility(View.GONE);
        if (whichImage && !AppUtils.isSingleItem(story.getCategoryType()) && story.getCategoryType() != 4
                && !story.isAdmin()) {
            wallCellAvatar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(story.getUserId())) {
                wallCellAvatar.setImageResource(R.drawable.wow_icon_face);
            } else {
                ((AQuery)imageLoader.id(wallCellAvatar)).image(UrlConstants.injectParam(story.getUserImage(), StringDecoder.decode(1689859173100997950L)), true, true);
                if (story.getUserAvailability() != 0) {
                    Drawable availabilityDrawable = app.util.AppUtils.getIconDrawable(activity, story.getUserAvailability());
                    if (availabilityDrawable != null) {
                        wallCellAvailabilityIcon.setVisibility(View.VISIBLE);
                        ((AQuery)imageLoader.id(wallCellAvailabilityIcon)).image(availabilityDrawable);
                    }
                }
            }
        } else {
            wallCellAvatar.setVisibility(View.GONE);
        }
        // An anonymous non-admin story outside type 4 has its name replaced by a translated label,
        // after the raw name was set above.
        if (TextUtils.isEmpty(story.getUserId())
                && !story.isAdmin()
                && story.getCategoryType() != 4) {
            wallCellUser.setText(TranslationManager.getTranslation(StringDecoder.decode(1689859147331194174L)));
        }
        // Both listeners are always installed; the conditions in onAuthorClick and onUserClick
        // decide whether a tap does anything.
        wallCellUser.setOnClickListener(view -> onAuthorClick(isDetail, story, view));
        wallCellAvatar.setOnClickListener(view -> onUserClick(story, view));
    }

    /**
     * Uses the first kind present: images, then videos, then external media. Only the first video
     * or external item is shown. The gallery is emptied only when one of these matches.
     */
    protected void bindMedia(RelativeLayout wallCellGaleria, Story story, boolean isDetail) {
        hasMedia = false;
        if (!story.getImages().isEmpty()) {
            hasMedia = true;
            wallCellGaleria.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // Per-image sizes are preferred whenever the list is non-empty; otherwise plain image
            // URLs are used.
            if (story.getImagesSizes().isEmpty()) {
                mediaPost.setImages(story.getImages(), isDetail);
            } else {
                mediaPost.setImages(story.getImagesSizes(), isDetail);
            }
            wallCellGaleria.addView(mediaPost);
        } else if (!story.getVideos().isEmpty()) {
            hasMedia = true;
            wallCellGaleria.removeAllViews();
            PlayerLayout playerLayout = new PlayerLayout(wallCellGaleria.getContext());
            if (activity != null) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.white_background).error(R.drawable.white_background);
                // The thumbnail URL is built from the video URL and the company id, with a white
                // placeholder shown while loading and on error.
                GlideHelper.getAppRequestManager(activity.getApplicationContext()).applyDefaultRequestOptions(options).load(AppUtils.formatFileLabel(
                        story.getVideo().getUrl(),
                        session.getCompany().getId()))
                .into(playerLayout.getThumbnail());
            }
            playerLayout.showControls();
            // Sizes the thumbnail from the video's own width and height before the player is
            // added.
            playerLayout.setThumbnailAspect(story.getVideo().getWidth(), story.getVideo().getHeight());
            playerLayout.setActiveDownload(!story.isDownloadDisabled());
            playerLayout.setPlayerListener(() -> onVideoPlay(story));
            wallCellGaleria.addView(playerLayout);
        } else if (!story.getExternalMedia().isEmpty()) {
            hasMedia = true;
            // Turns the first external media entry into a LinkPreview through the listener. In the
            // detail view no tap handler is passed (null), so only list cells open the link.
            LinkPreview media = actions.toMedia(story.getExternalMedia().get(0));
            wallCellGaleria.removeAllViews();
            MediaPost movie = new MediaPost(activity);
            movie.setLifecycle(actions.getLifecycle());
            movie.bind(isDetail, new ShareOption(story.getExternalMedia().get(0), media, this, false, isDetail ? null : view -> onExternalMediaClick(story, view)));
            wallCellGaleria.addView(movie);
        }
    }

    /**
     * Rebuilds the poll view on every bind, so results always reflect the story passed in, whether
     * or not this is the detail view.
     */
    protected void bindPoll(LinearLayout wallCellPoll, Story story, boolean isDetail) {
        if (story.getPoll() != null) {
            wallCellPoll.setVisibility(View.VISIBLE);
            wallCellPoll.removeAllViews();
            wallCellPoll.addView(new StoryPollView(activity, story, actions, isDetail));
        } else {
            wallCellPoll.setVisibility(View.GONE);
        }
    }

    protected void bindText(TextViewEllipsable wallCellText, Story story) {
        // Limits the collapsed text to 6 lines before the content is set, so the ellipsis button
        // below applies from the first layout.
        wallCellText.setMaxLines(6);
        bindEllipsableText(wallCellText, story.getText(), story);
        Spannable buttonText = new SpannableString(StringDecoder.decode(1689858945467731262L) + TranslationManager.getTranslation(StringDecoder.decode(1689858923992894782L)));
        // Colours from index 3 to the end in the hint colour, leaving the first three characters
        // of the decoded prefix as they are; setSpan needs the combined text to be at least 3
        // characters long.
        buttonText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 3, buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wallCellText.setEllipsis(buttonText, 0);
    }

    /**
     * Uses the HTML path for single-item stories, type 4, or text containing either of two decoded
     * markers. That path strips trailing markers, normalizes and escapes, then parses with
     * ListTagHandler; other text is escaped and linkified. LinkifiedText then finishes the spans.
     */
    protected void bindHtmlText(TextView wallCellText, String text, Story story) {
        if (!TextUtils.isEmpty(text)) {
            wallCellText.setVisibility(View.VISIBLE);
            Spanned spanned;
            if (AppUtils.isSingleItem(story.getCategoryType())
                    || story.getCategoryType() == 4
                    || (text.contains(StringDecoder.decode(1689858975532502334L)) || text.contains(StringDecoder.decode(1689858962647600446L)))) {
                String content = AppUtils.escapeSpecialChars(AppUtils.normalizeMarkup(AppUtils.stripTrailingMarkers(text)));
                spanned = Html.fromHtml(content, null, new ListTagHandler());
            } else {
                String cleaned = AppUtils.escapeSpecialChars(text);
                spanned = AppUtils.linkifySpanned(new SpannableString(cleaned));
            }
            LinkifiedText linkifiedText = new LinkifiedText(activity, session, spanned);
            wallCellText.setText(linkifiedText.getText());
            // Selectable text together with LinkMovementMethod keeps links tappable while still
            // allowing the user to select and copy.
            wallCellText.setTextIsSelectable(true);
            wallCellText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            wallCellText.setVisibility(View.GONE);
        }
    }

    /**
     * Same choice between HTML and plain text as bindHtmlText, but each path first swaps one
     * decoded substring for another. The plain path sets the string without linkifying. Empty text
     * hides the view.
     */
    protected void bindEllipsableText(TextViewEllipsable wallCellText, String text, Story story) {
        if (!TextUtils.isEmpty(text)) {
            wallCellText.setVisibility(View.VISIBLE);
            if (AppUtils.isSingleItem(story.getCategoryType())
                    || story.getCategoryType() == 4
                    || (text.contains(StringDecoder.decode(1689859082906684734L)) || text.contains(StringDecoder.decode(1689859070021782846L)))) {
                String htmlDataString = AppUtils.escapeSpecialChars(AppUtils.normalizeMarkup(AppUtils.stripTrailingMarkers(text.replace(StringDecoder.decode(1689859014187207998L), StringDecoder.decode(1689858984122436926L)))));
                wallCellText.setText(Html.fromHtml(htmlDataString, null, new ListTagHandler()), TextView.BufferType.SPANNABLE);
            } else {
                String cleaned = text.replace(StringDecoder.decode(1689859052841913662L), StringDecoder.decode(1689859022777142590L));
                wallCellText.setText(cleaned);
            }
        } else {
            wallCellText.setVisibility(View.GONE);
        }
    }

    protected void bindActions(Story story, ActionsView wallCellActions, boolean withConfirm, boolean withVotes, boolean isDetail, boolean isComment, boolean isShared, boolean isDelete, int categoryType) {
        wallCellActions.removeAllViews();
        wallCellActions.setVisibility(View.VISIBLE);
        // Either lookup may return null, and the permission helpers treat null as no restriction.
        CompanyArea area = actions.findCompanyArea(String.valueOf(story.getGroupId()));
        Category category = actions.findCategory(story.getCategoryId(), story.getCategoryType());
        // Unlike the other flags, confirm needs a non-null area. The event must not be informative
        // or cancelled. After the confirmation limit it stays only for users who already
        // confirmed, so they can still see it.
        withConfirm = withConfirm && area != null && !story.isEventInformative() && story.getCancelled() != 1 && (!story.isAfterEventConfirmationLimitDate() || story.getConfirmed() == 1);
        // Votes need the area to allow both comments and interaction; a missing area allows them.
        withVotes = withVotes && (area == null || (area.isInteractiveComment() && area.isInteractiveEnabled()));
        // From here isDetail means whether the reactions action is added: the caller's flag,
        // interaction and reactions allowed, and not an informative note.
        isDetail = isDetail && isInteractive(area, category) && canReact(area, category) && !story.isInformativeNote();
        isComment = isComment && isInteractive(area, category) && canComment(area, category) && !story.isInformativeNote();
        // From here isShared decides the options action: always when isDelete is set, otherwise
        // only for another user's non-admin story outside category type 1. getUserId() must not be
        // null for the equals call.
        isShared = isShared && (isDelete || (
                !story.getUserId().equals(session.getId())
                && story.getCategoryType() != 1
                && !story.isAdmin()
        ));
        // Read before any other flag changes; a favourite story always gets the favourite action,
        // and it is not counted in totalButtons.
        boolean validateContent = story.isFavourite();
        if (TextUtils.isEmpty(story.getUserId())
                && (story.getCategoryType() == 7 || story.getCategoryType() == 6)) {
            isShared = false;
        }
        // Hides the whole bar for stories awaiting manual validation in types 6 or 7; the items
        // are still built and added below.
        if ((categoryType == 6 || categoryType == 7) && story.isManualValidation() && !story.isValid()) {
            wallCellActions.setVisibility(View.GONE);
        }
        boolean isPoll;
        // Starts at one for the share action, which is always added
        int totalButtons = 1;
        for (Boolean button : Arrays.asList(withConfirm, withVotes, isDetail, isComment, isShared)) {
            if (button) {
                totalButtons++;
            }
        }
        // The result is passed to the builders as smallActions. Confirm, reactions, comments and
        // share make 4, so short labels are used; adding options makes 5, so they are not.
        isPoll = totalButtons <= 4;
        ArrayList<ActionsView.ActionItem> items = new ArrayList<>();
        // The order here sets the button order: confirm, votes, reactions, comments, share,
        // favourite, options.
        if (withConfirm) {
            items.add(createConfirmAction(isPoll, story));
        }
        if (withVotes)  {
            items.add(createVotesAction(story.getCategoryType() == 4, isPoll, story));
        }
        if (isDetail) {
            items.add(createReactionsAction(isPoll, story));
        }
        if (isComment) {
            items.add(createCommentsAction(isPoll, story));
        }
        items.add(createShareAction(categoryType, story));
        if (validateContent) {
            items.add(createFavouriteAction(story));
        }
        if (isShared) {
            items.add(createOptionsAction(story));
        }
        wallCellActions.addItems(items);
    }

    /**
     * Runs only when bindMedia found no media. A shared post comes before any link found in the
     * text, and only the first link is previewed.
     */
    protected void bindSharedPost(RelativeLayout wallCellGaleria, TextView wallCellText, Story story, boolean isDetail) {
        if (!hasMedia) {
            ArrayList<String> urls = AppUtils.extractTags(story.getText());
            Story sharedStory = story.getSharedPost();
            if (sharedStory != null) {
                wallCellGaleria.removeAllViews();
                MediaPost movie = new MediaPost(activity);
                movie.setStory(story.getSharedPost(), null);
                wallCellGaleria.addView(movie);
            } else if (urls.size() > 0) {
                LinkPreview media = actions.toMedia(urls.get(0));
                wallCellGaleria.removeAllViews();
                MediaPost movie = new MediaPost(activity);
                // Trims trailing whitespace so that a text made only of the link followed by
                // spaces still equals the link. In that case the text view is hidden and the
                // preview alone stands for the post.
                String storyText = AppUtils.trimTrailing(story.getText().subSequence(0, story.getText().length())).toString();
                if (!TextUtils.isEmpty(urls.get(0)) && urls.get(0).equals(storyText)) {
                    if (AppUtils.isEmbeddableUrl(urls.get(0))) {
                        movie.showTitleBar();
                    }
                    wallCellText.setVisibility(View.GONE);
                } else {
                    wallCellText.setVisibility(View.VISIBLE);
                }
                movie.setLifecycle(actions.getLifecycle());
                // As in bindMedia, the detail view passes no tap handler, so only list cells open
                // the first link through FeedActions.
                movie.bind(isDetail, new ShareOption(urls.get(0), media, this, false, isDetail ? null : view -> onSharedLinkClick(urls, view)));
                wallCellGaleria.addView(movie);
            }
        }
    }

    /**
     * The whole links row is hidden for type 4 stories marked finished. Otherwise it appears when
     * either a URL or a document URL exists, and each button is shown only for its own value.
     */
    protected void bindLinks(LinearLayout wallCellLinks, LinearLayout wallCellShowUrl, ImageView wallCellShowUrlImage, LinearLayout wallCellShowDocument, ImageView wallCellShowDocumentImage, Story story) {
        if (story.getCategoryType() != 4 || story.getFinished() != 1) {
            if (!TextUtils.isEmpty(story.getUrl()) || !TextUtils.isEmpty(story.getDocumentUrl())) {
                wallCellLinks.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(story.getUrl())) {
                    wallCellShowUrl.setVisibility(View.VISIBLE);
                    // Tints each button's background and dark-greys its icon. Taps on either
                    // button only show the alert dialog from showAlert.
                    wallCellShowUrl.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                    wallCellShowUrl.setOnClickListener(view -> onUrlClick(story, view));
                    wallCellShowUrlImage.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
                } else {
                    wallCellShowUrl.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(story.getDocumentUrl())) {
                    wallCellShowDocument.setVisibility(View.VISIBLE);
                    wallCellShowDocument.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                    wallCellShowDocument.setOnClickListener(view -> onDocumentClick(story, view));
                    wallCellShowDocumentImage.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
                } else {
                    wallCellShowDocument.setVisibility(View.GONE);
                }
            } else {
                wallCellLinks.setVisibility(View.GONE);
            }
        } else {
            wallCellLinks.setVisibility(View.GONE);
        }
    }

    /**
     * Always clears the container first, so rebinding never stacks attachments; this instance is
     * passed as the attachment callback.
     */
    protected void bindAdditionalInfo(LinearLayout wallCellAdditionalInfo, Story story) {
        if (!TextUtils.isEmpty(story.getUrl()) || !TextUtils.isEmpty(story.getDocumentUrl())) {
            wallCellAdditionalInfo.removeAllViews();
            wallCellAdditionalInfo.addView(new AttachmentView(
                activity, new AdditionalInfo(story.getUrl(), story.getDocumentTitle(), story.getDocumentUrl()), this, true, true)
            );
        } else {
            wallCellAdditionalInfo.removeAllViews();
        }
    }

    /**
     * For the author's own manually validated story, each of the four valid and reviewed
     * combinations has its own label. Anyone else's story gets a label only once it is reviewed.
     */
    protected void bindReviewStatus(LinearLayout wallCellReviewStatus, Story story) {
        wallCellReviewStatus.removeAllViews();
        if (session.getId().equals(story.getUserId()) && story.isManualValidation()) {
            if (!story.isValid() && !story.isReviewed()) {
                showStatusLabel(wallCellReviewStatus, TranslationManager.getTranslation(StringDecoder.decode(1689857128696565054L)));
            } else if (!story.isValid() && story.isReviewed()) {
                showStatusLabel(wallCellReviewStatus, TranslationManager.getTranslation(StringDecoder.decode(1689857038502251838L)));
            } else if (story.isValid() && story.isReviewed()) {
                showStatusLabel(wallCellReviewStatus, TranslationManager.getTranslation(StringDecoder.decode(1689856961192840510L)));
            } else if (story.isValid() && !story.isReviewed()) {
                showStatusLabel(wallCellReviewStatus, TranslationManager.getTranslation(StringDecoder.decode(1689856896768331070L)));
            }
        } else {
            if (story.isReviewed()) {
                showStatusLabel(wallCellReviewStatus, TranslationManager.getTranslation(StringDecoder.decode(1689856853818658110L)));
            }
        }
    }

    /**
     * Results appear only after the current user has voted, always in the fixed order yes, maybe,
     * no; otherwise the container is just emptied.
     */
    protected void bindVotes(LinearLayout wallCellVotes, Story story) {
        if (story.getVoted() == 1) {
            ArrayList<VoteCount> votes = new ArrayList<>();
            votes.add(new VoteCount(R.drawable.vote_icon_yes, story.getNumberVotesLike()));
            votes.add(new VoteCount(R.drawable.vote_icon_maybe, story.getNumberVotesIndifferent()));
            votes.add(new VoteCount(R.drawable.vote_icon_no, story.getNumberVotesNoLike()));
            wallCellVotes.removeAllViews();
            wallCellVotes.addView(new PollResultsView(activity, votes));
        } else {
            wallCellVotes.removeAllViews();
        }
    }

    /**
     * Order of precedence: disabled, in list view only, wins over everything. For category type 10
     * it is cancelled, then over, then started, then past the confirmation limit; otherwise the
     * badge is hidden.
     */
    protected void bindStatusBadge(TextView wallCellBadge, Story story, boolean isDetail) {
        if (story.getDisabled() == 1 && !isDetail) {
            wallCellBadge.setText(TranslationManager.getTranslation(StringDecoder.decode(1689858301222636862L)).toUpperCase());
            wallCellBadge.setVisibility(View.VISIBLE);
            wallCellBadge.getBackground().setColorFilter(Color.parseColor(StringDecoder.decode(1689858236798127422L)), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (story.getCategoryType() == 10) {
                if (story.getCancelled() == 1) {
                    wallCellBadge.setText(TranslationManager.getTranslation(StringDecoder.decode(1689858193848454462L)).toUpperCase());
                    wallCellBadge.setVisibility(View.VISIBLE);
                    wallCellBadge.getBackground().setColorFilter(Color.parseColor(StringDecoder.decode(1689858150898781502L)), PorterDuff.Mode.SRC_ATOP);
                } else if (isEventOver(story)) {
                    wallCellBadge.setText(TranslationManager.getTranslation(StringDecoder.decode(1689858107949108542L)).toUpperCase());
                    wallCellBadge.setVisibility(View.VISIBLE);
                    wallCellBadge.getBackground().setColorFilter(Color.parseColor(StringDecoder.decode(1689858069294402878L)), PorterDuff.Mode.SRC_ATOP);
                } else if (DateUtils.isAfter(DateUtils.formatNow(), story.getEventDateStart())) {
                    wallCellBadge.setText(TranslationManager.getTranslation(StringDecoder.decode(1689858026344729918L)).toUpperCase());
                    wallCellBadge.setVisibility(View.VISIBLE);
                    wallCellBadge.getBackground().setColorFilter(Color.parseColor(StringDecoder.decode(1689857991984991550L)), PorterDuff.Mode.SRC_ATOP);
                } else if (story.isAfterEventConfirmationLimitDate()) {
                    wallCellBadge.setText(TranslationManager.getTranslation(StringDecoder.decode(1689857949035318590L)).toUpperCase());
                    wallCellBadge.setVisibility(View.VISIBLE);
                    wallCellBadge.getBackground().setColorFilter(Color.parseColor(StringDecoder.decode(1689857837366168894L)), PorterDuff.Mode.SRC_ATOP);
                } else {
                    wallCellBadge.setVisibility(View.GONE);
                }
            } else {
                wallCellBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always drawn in the primary colour; a tap goes to onStoryShare.
     */
    private ActionsView.ActionItem createFavouriteAction(Story story) {
        return new ActionsView.ActionItem(1856438, 0, R.drawable.wow_icon_favourites, StringDecoder.decode(1689858752194202942L), AppUtils.colorPrimary, view -> onFavouriteClick(story, view));
    }

    /**
     * URL and document taps both show the alert from showAlert instead of opening the target.
     */
    private void onUrlClick(Story story, View view) { showAlert(story); }
    private void onDocumentClick(Story story, View view) { showAlert(story); }
    /**
     * isNeeded is the confirmed state captured when the item was built.
     */
    private void onConfirmClick(boolean isNeeded, Story story, View view) { actions.onStoryFavorite(isNeeded, story); }
    private void onCommentsClick(Story story, View view) { actions.onStoryClick(story); }
    /**
     * The favourite item forwards to onStoryShare, as the favourite builder sets it up.
     */
    private void onFavouriteClick(Story story, View view) { actions.onStoryShare(story); }
    /**
     * Passes the group id to onPositionChanged.
     */
    private void onGroupClick(Story story, View view) { actions.onPositionChanged(story.getGroupId()); }
    /**
     * Casts the listener to FeedActions and opens reactions for the story's group and category.
     */
    private void onImageClick(Story story, View view) {
        ((FeedActions)actions).openReactions(story.getGroupId(), story.getCategoryId());
    }

    /**
     * Playback is handed to the listener as a link click with the video URL.
     */
    private void onVideoPlay(Story story) { actions.onLinkClick(story.getVideo().getUrl()); }
    /**
     * Opens the same first external media entry that bindMedia previewed.
     */
    private void onExternalMediaClick(Story story, View view) {
        ((FeedActions)actions).openLink(story.getExternalMedia().get(0));
    }
    private void onOptionsClick(Story story, View view) { actions.onStoryMenu(story, view); }
    private void onReactionsClick(Story story, View view) { actions.onStoryLike(story); }
    /**
     * Passes the category type given to createShareAction along with the tapped view.
     */
    private void onShareClick(int categoryType, Story story, View view) {
        actions.onStoryAction(categoryType, story, view);
    }
    /**
     * Opens the first tag found in the story text, the same one shown in the preview.
     */
    private void onSharedLinkClick(ArrayList<String> urls, View view) { ((FeedActions)actions).openLink(urls.get(0)); }

    /**
     * Empties the gallery only; hasMedia keeps its value until the next bindMedia.
     */
    protected void clearMedia(RelativeLayout wallCellGaleria) {
        wallCellGaleria.removeAllViews();
    }

    /**
     * Registers this instance as the mention click listener, so taps arrive at onTextClick or
     * onIndexClick.
     */
    protected void bindMentions(TextView wallCellText, Story story) {
        app.util.AppUtils.attachMentionList(activity, wallCellText, this, story.getMentions());
    }

    @Override
    public void onTextClick(String text) { actions.onTagSelected(text); }

    /**
     * The index is turned into a string and used as the user id, with no first or last name.
     */
    @Override
    public void onIndexClick(int index) { actions.onAuthorClick(String.valueOf(index), null, null); }

    /**
     * Closing needs no handling here.
     */
    @Override
    public void onCloseRequested() {}

    /**
     * The int is used as a drawable or colour resource id for the background.
     */
    protected void setLayoutBackground(LinearLayout wallScrollReference, int navigationWall) {
        wallScrollReference.setBackgroundResource(navigationWall);
    }

    /**
     * Forwards the attachment's file name and URI unchanged to openAttachment.
     */
    @Override
    public void onShare(String filename, String uri) { actions.openAttachment(filename, uri); }

    /**
     * The relative time is set only in list cells; in the detail view the text view is left as it
     * is.
     */
    protected void bindDate(TextView wallCellTime, Story story, boolean isDetail) {
        if (!isDetail) {
            wallCellTime.setText(DateUtils.getRelativeTime(story.getDateUtc()));
        }
    }

    /**
     * setLinkTextColor takes a colour value, so despite the parameter name the int must already be
     * a resolved colour.
     */
    protected void setLinkColor(TextView cellLocationText, int resId) {
        cellLocationText.setLinkTextColor(resId);
    }

    /**
     * Also takes a resolved colour value, not a resource id.
     */
    protected void applyTextColor(TextView wallCellText, int resId) {
        wallCellText.setTextColor(resId);
    }

    protected void applyTypeface(TextView wallCellCategory, Typeface fontAlliance) {
        wallCellCategory.setTypeface(fontAlliance);
    }

    /**
     * The int must be one of the View visibility constants, such as VISIBLE, INVISIBLE or GONE.
     */
    protected void setViewVisibility(View attachmentLayout, int gone) {
        attachmentLayout.setVisibility(gone);
    }
}
