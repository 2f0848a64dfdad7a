/*
 * Fills one comment row's views from a Comment and sends taps to a FeedActions callback.
 * bindComment is the main entry point and picks one of four layouts: the viewer's own deleted
 * comment, another user's deleted comment, a blocked comment, or a normal comment. For the two
 * layouts that show content, it calls bindAttachments before bindLinkPreview, because the shared
 * hasMedia flag makes the preview step skip once an attachment is shown. The previewLink it gets
 * back then decides whether the body text is hidden. bindHighlightedComment is a separate path
 * that styles the bubble by a numeric type instead of by comment state.
 */
package app.feed2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.utils.AppUtils;

import app.links.LinkifiedText;
import app.model2.LinkPreview;
import app.model2.UserSession;
import app.player.PlayerLayout;
import app.resources.BaseActivity;
import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.TranslationManager;
import app.util.UrlConstants;

import com.androidquery.AQuery;

import com.bumptech.glide.request.RequestOptions;

import share.ShareCallback;
import share.ShareOption;

import dialogs.DialogUtils;

import java.util.ArrayList;

/**
 * Implements ClickableLinkSpan.ClickListener so spans in the body text report back here, and
 * ShareCallback so the link-preview MediaPost can use this binder as its share target.
 */
class CommentRowBinder implements ClickableLinkSpan.ClickListener, ShareCallback {
    private static final String EMPTY_TEXT = strings.StringDecoder.decode(1689820097488538942L);

    /**
     * Cast to AppCompatActivity in bindLinkPreview and to BaseActivity in showBlockedDialog, so
     * those paths need an activity of both types or the cast throws ClassCastException.
     */
    private Activity activity;
    private CommentViewHolder holder;

    private AQuery imageLoader;
    private FeedActions actions;
    private final UserSession session;
    private Story story;
    /**
     * Set true only in bindAttachments; while it is true, bindLinkPreview builds no preview and
     * returns its starting link value.
     */
    private boolean hasMedia = false;
    /**
     * Holds the result of the latest bindLinkPreview; bindComment compares it with the trimmed
     * comment text to decide whether the body text is redundant.
     */
    private String previewLink = strings.StringDecoder.decode(1689821287194479934L);
    /**
     * Refers only to the link-preview post; bindAttachments builds its image post in a local
     * variable of the same name.
     */
    private MediaPost mediaPost;

    /**
     * Only stores its collaborators; nothing is drawn until bindComment or bindHighlightedComment
     * runs.
     */
    public CommentRowBinder(Activity activity, CommentViewHolder holder, AQuery imageLoader, FeedActions callback, UserSession session, Story story) {
        this.activity = activity;
        this.holder = holder;
        this.imageLoader = imageLoader;
        this.actions = callback;
        this.session = session;
        this.story = story;
    }

    /**
     * Apply indentation margins; replies are indented further than top-level comments.
     */
    private void applyCommentMargins(Comment comment) {
        if (comment.isCommentChild()) {
            // Example: a reply gets a 44dp left margin and a 12dp right margin, a top-level
            // comment 12dp on both sides, and both get 6dp top and bottom. New params are built on
            // every bind, so a recycled row never keeps the previous comment's indent.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(app.util.AppUtils.dpToPx(44), app.util.AppUtils.dpToPx(6),
                    app.util.AppUtils.dpToPx(12), app.util.AppUtils.dpToPx(6));
            holder.rootLayout.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(app.util.AppUtils.dpToPx(12), app.util.AppUtils.dpToPx(6),
                    app.util.AppUtils.dpToPx(12), app.util.AppUtils.dpToPx(6));
            holder.rootLayout.setLayoutParams(lp);
        }
    }

    /**
     * Makes the menu icon visible and wires it to openCommentMenu; bindComment calls this before
     * its permission checks, which may hide the icon again, so the order of those calls matters.
     */
    private void bindMenuButton(final Comment comment) {
        holder.menuIcon.setVisibility(View.VISIBLE);
        holder.menuIcon.setOnClickListener(v -> openCommentMenu(comment, v));
    }

    /**
     * Looks at the text only when hasMedia is false. If AppUtils.extractTags then returns any
     * entries, the first one becomes the returned link and is shown as a MediaPost preview. With
     * no entries, or with hasMedia set, the starting value of link comes back unchanged.
     */
    private String bindLinkPreview(final Comment comment) {
        String link = strings.StringDecoder.decode(1689820634359450942L);
        if (!hasMedia) {
            final ArrayList<String> urls = AppUtils.extractTags(comment.getComment());
            if (urls.size() > 0) {
                link = urls.get(0);
                final LinkPreview linkPreview = actions.toMedia(urls.get(0));

                // Clears the container so at most one preview is shown; when this runs, no
                // attachment was added, because bindAttachments would have set hasMedia.
                holder.mediaContainer.removeAllViews();
                mediaPost = new MediaPost(activity);
                String trimmed = AppUtils.trimTrailing(
                        comment.getComment().subSequence(0, comment.getComment().length())).toString();
                // A comment whose trimmed text equals the link is nothing but the link, so the
                // preview gets its title bar. For example, text equal to the link matches, while
                // "see " followed by the link does not.
                if (!TextUtils.isEmpty(link) && link.equals(trimmed)) {
                    mediaPost.showTitleBar();
                }
                // Ties the preview to the activity lifecycle.
                mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
                // Tapping the preview runs openLink with the same url list, and sharing calls back
                // into onShare on this binder.
                mediaPost.bind(false, new ShareOption(urls.get(0), linkPreview, this, false, v -> openLink(urls, v)));
                holder.mediaContainer.addView(mediaPost);
            }
        }
        return link;
    }

    /**
     * Images win over videos when both are present. Either branch sets hasMedia, which stops the
     * following bindLinkPreview from adding a preview on top.
     */
    private void bindAttachments(final Comment comment) {
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            hasMedia = true;
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setIsDownloadDisabled(story.getDownloadDisabled());
            // Uses getImagesSizes when it is non-empty and falls back to getImages otherwise;
            // getImagesSizes is called without a null check, so it must return a list.
            if (comment.getImagesSizes().size() > 0) {
                mediaPost.setImages(comment.getImagesSizes(), false);
            } else {
                mediaPost.setImages(comment.getImages(), false);
            }
            holder.mediaContainer.addView(mediaPost);
        } else if (comment.getVideos() != null && comment.getVideos().size() > 0) {
            hasMedia = true;
            holder.mediaContainer.removeAllViews();
            PlayerLayout pl = new PlayerLayout(activity);
            if (null != activity) {
                // The thumbnail is loaded through Glide with the white background as both
                // placeholder and error image, from a URL built by AppUtils.formatFileLabel with
                // the session's company id.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.white_background)
                        .error(R.drawable.white_background);

                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(AppUtils.formatFileLabel(comment.getVideo().getUrl(), session.getCompany().getId()))
                        .into(pl.getThumbnail());
            }
            pl.showControls();
            // Sizes the thumbnail from the video's own width and height before the player goes
            // into the container.
            pl.setThumbnailAspect(comment.getVideo().getWidth(), comment.getVideo().getHeight());
            holder.mediaContainer.addView(pl);
            // Download is allowed exactly when the story does not report downloads as disabled.
            pl.setActiveDownload(!story.isDownloadDisabled());

            // Play taps go to playVideo, which passes the URL on to FeedActions.onLinkClick.
            pl.setPlayerListener(() -> playVideo(comment));
        }
    }

    /**
     * The author's own comment goes to onCommentLike and anyone else's goes to onCommentMenu; both
     * are anchored on the menu icon rather than on the clicked view.
     */
    private void openCommentMenu(final Comment comment, View v) {
        if (session.getId().equals(comment.getUserId())) {
            actions.onCommentLike(holder.menuIcon, comment);
        } else {
            actions.onCommentMenu(holder.menuIcon, comment);
        }
    }

    /**
     * Only the first url is used, and the caller guarantees the list is non-empty. Links that
     * contain a given marker string are handed to FeedActions.openLink; others go to an external
     * Intent carrying the url as its data. If no app can handle that Intent, the
     * ActivityNotFoundException is logged and the tap does nothing else.
     */
    private void openLink(ArrayList<String> urls, View v) {
        String link = urls.get(0);
        if (link.contains(strings.StringDecoder.decode(1689820539870170430L))) {
            actions.openLink(link);
        } else {
            try {
                Intent intent = new Intent(strings.StringDecoder.decode(1689820415316118846L));
                intent.setData(Uri.parse(urls.get(0)));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Logger2.error(strings.StringDecoder.decode(1689820299352001854L), strings.StringDecoder.decode(1689820222042590526L), anfe);
            }
        }
    }

    private void showContextMenu(Comment comment, View v) {
        // The user must be able to validate, and also either manage, or review while the story is
        // unreviewed. For example, canValidate and canReview true with isUnreviewed false opens
        // nothing. The same test gates the reply button in bindComment.
        if ((actions.canValidate() && actions.canManage()) ||
                (actions.canValidate() && actions.canReview() && actions.isUnreviewed())) {
            actions.onCommentMenu(v, comment);
        }
    }

    void bindComment(final Comment comment) {
        // Rows are recycled, so old media is cleared and the bubble background is reset, because
        // bindHighlightedComment may have replaced it with a gradient.
        holder.mediaContainer.removeAllViews();
        holder.bubbleLayout.setBackgroundResource(R.drawable.background_layout_white);
        if (comment.isDeletedByOp()) {
            // Deleted, but written by the viewer: the header and actions bar stay visible, the
            // edit-date field shows a translated notice instead of a date, and reply, menu and
            // favourite are hidden further down.
            if (comment.getUserId().equals(session.getId())) {
                holder.nameText.setText(comment.completeName());
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.actionsBar.setVisibility(View.VISIBLE);
                imageLoader.id(holder.avatarImage).image(
                        UrlConstants.injectParam(comment.getUserImage(), strings.StringDecoder.decode(1689821282899512638L)),
                        true, true);
                // Clears any row click listener left on the recycled view.
                holder.rootLayout.setOnClickListener(null);
                holder.editDateText.setVisibility(View.VISIBLE);
                holder.editDateText.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689821257129708862L)));

                if (comment.getReactionImage() != null) {
                    if (null != activity) {
                        holder.reactionIcon.setVisibility(View.VISIBLE);
                        GlideHelper.getAppRequestManager(activity.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionIcon);
                    }
                } else {
                    holder.reactionIcon.setVisibility(View.GONE);
                }

                // bindAttachments must run before bindLinkPreview, since the hasMedia flag it sets
                // is what suppresses the link preview.
                bindAttachments(comment);

                previewLink = bindLinkPreview(comment);

                holder.dateText.setText(DateUtils.getRelativeTime(comment.getDateUtc()));

                holder.bodyText.clearTextWatchers();

                if (!TextUtils.isEmpty(comment.getComment())) {
                    String text = AppUtils.trimTrailing(
                            comment.getComment().subSequence(0, comment.getComment().length())).toString();

                    // A body that is exactly the previewed link is hidden, because the preview
                    // already shows it.
                    if (!TextUtils.isEmpty(previewLink) && previewLink.equals(text)) {
                        holder.bodyText.setVisibility(View.GONE);
                    } else {
                        holder.bodyText.setVisibility(View.VISIBLE);
                        // The text is escaped, turned into spans by AppUtils.linkifySpanned and
                        // then wrapped in LinkifiedText, in that order, before being set.
                        String newComments = AppUtils.escapeSpecialChars(comment.getComment());
                        SpannableString spannable = new SpannableString(newComments);
                        spannable = AppUtils.linkifySpanned(spannable);
                        LinkifiedText linkifiedText = new LinkifiedText(activity, session, spannable);
                        holder.bodyText.setText(new SpannableString(linkifiedText.getText()));
                        holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);
                        holder.bodyText.setPadding(0, 0, 0, app.util.AppUtils.dpToPx(10));
                    }
                } else {
                    holder.bodyText.setVisibility(View.GONE);
                }

                // Linkify.ALL adds web, email and phone links on top of the spans already set;
                // LinkMovementMethod makes links tappable while the text stays selectable.
                Linkify.addLinks(holder.bodyText, Linkify.ALL);
                holder.bodyText.setTextIsSelectable(true);
                holder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                // Mention spans are attached with this binder as their click listener.
                app.util.AppUtils.attachMentionList(activity, holder.bodyText, this, comment.getMentions());

                // Both branches hide reply, menu and favourite; they differ only in the body's
                // bottom margin, 5dp for a reply and 0dp for a top-level comment.
                if (comment.isCommentChild()) {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.menuIcon.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.bodyText.getLayoutParams();
                    bodyParams.bottomMargin = app.util.AppUtils.dpToPx(5);
                    holder.bodyText.setLayoutParams(bodyParams);
                } else {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.menuIcon.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.bodyText.getLayoutParams();
                    bodyParams.bottomMargin = app.util.AppUtils.dpToPx(0);
                    holder.bodyText.setLayoutParams(bodyParams);
                }
            } else {
                // Deleted by someone else: only an italic placeholder in the hint colour is shown.
                // Header, avatar, reaction and actions are hidden, and the row ignores taps.
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.bodyText.setVisibility(View.VISIBLE);
                holder.actionsBar.setVisibility(View.GONE);
                SpannableString st = new SpannableString(TranslationManager.getTranslation(strings.StringDecoder.decode(1689821145460559166L)));
                st.setSpan(new StyleSpan(Typeface.ITALIC), 0, st.length(), 0);
                st.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 0, st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.bodyText.setText(st);
                holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);

                holder.replyButton.setVisibility(View.GONE);
                holder.menuIcon.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionIcon.setVisibility(View.GONE);
                holder.editDateText.setVisibility(View.GONE);
                holder.rootLayout.setOnClickListener(null);
            }
        } else {
            // Blocked: uses the same placeholder look as a deleted comment, but the text joins two
            // translations with a separator, and tapping the row opens showBlockedDialog.
            if (comment.isBlocked()) {
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.bodyText.setVisibility(View.VISIBLE);
                holder.actionsBar.setVisibility(View.GONE);
                SpannableString st = new SpannableString(
                        TranslationManager.getTranslation(strings.StringDecoder.decode(1689821050971278654L)) +
                                strings.StringDecoder.decode(1689820960776965438L) +
                                TranslationManager.getTranslation(strings.StringDecoder.decode(1689820952187030846L)));
                st.setSpan(new StyleSpan(Typeface.ITALIC), 0, st.length(), 0);
                st.setSpan(new ForegroundColorSpan(
                                activity.getResources().getColor(R.color.text_hint)),
                        0, st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The underline starts at the length of the translation looked up here and runs to
                // the end of the text. For example, a 10-character result leaves indexes 0 to 9
                // plain and underlines from index 10 onward.
                st.setSpan(new UnderlineSpan(),
                        TranslationManager.getTranslation(strings.StringDecoder.decode(1689820909237357886L)).length(), st.length(), 0);
                holder.bodyText.setText(st);
                holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);

                holder.replyButton.setVisibility(View.GONE);
                holder.menuIcon.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionIcon.setVisibility(View.GONE);
                holder.editDateText.setVisibility(View.GONE);
                holder.rootLayout.setOnClickListener(v1 -> showBlockedDialog(v1));
            } else {
                // Normal comment: full header, avatar, availability, edit note, reaction, body and
                // actions.
                holder.nameText.setText(comment.completeName());
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.actionsBar.setVisibility(View.VISIBLE);
                imageLoader.id(holder.avatarImage).image(
                        UrlConstants.injectParam(comment.getUserImage(), strings.StringDecoder.decode(1689820819043044670L)),
                        true, true);

                // The availability icon is hidden when the story's availability value is zero.
                // Otherwise it is shown only if a drawable exists for the comment's own
                // availability value.
                if (story.getUserAvailability() != 0) {
                    Drawable userAvailabilityDrawable =
                            app.util.AppUtils.getIconDrawable(activity, comment.getUserAvailability());
                    if (userAvailabilityDrawable != null) {
                        holder.availabilityIcon.setVisibility(View.VISIBLE);
                        imageLoader.id(holder.availabilityIcon).image(userAvailabilityDrawable);
                    }
                } else {
                    holder.availabilityIcon.setVisibility(View.GONE);
                }

                // An edited comment gets a note that combines two translations with the edit date,
                // formatted twice with two different patterns and joined by separator strings.
                if (!TextUtils.isEmpty(comment.getEditDate())) {
                    holder.editDateText.setVisibility(View.VISIBLE);
                    holder.editDateText.setText(
                            TranslationManager.getTranslation(strings.StringDecoder.decode(1689820793273240894L)) +
                                    strings.StringDecoder.decode(1689820750323567934L) +
                                    DateUtils.formatDateString(comment.getEditDate(), strings.StringDecoder.decode(1689820741733633342L)) +
                                    strings.StringDecoder.decode(1689820694488993086L) +
                                    TranslationManager.getTranslation(strings.StringDecoder.decode(1689820685899058494L)) +
                                    strings.StringDecoder.decode(1689820673014156606L) +
                                    DateUtils.formatDateString(comment.getEditDate(), strings.StringDecoder.decode(1689820664424222014L)));
                } else {
                    holder.editDateText.setVisibility(View.GONE);
                    holder.editDateText.setText(strings.StringDecoder.decode(1689820638654418238L));
                }

                // On the viewer's own comment, a row tap opens openUserOptions and name and avatar
                // taps are cleared. On others' comments, a row tap goes through the
                // permission-gated showContextMenu and name or avatar opens the author's profile.
                if (session.getId().equals(comment.getUserId())) {
                    holder.rootLayout.setOnClickListener(v1 -> openUserOptions(comment, v1));
                    holder.nameText.setOnClickListener(null);
                    holder.avatarImage.setOnClickListener(null);
                } else {
                    holder.rootLayout.setOnClickListener(v1 -> showContextMenu(comment, v1));
                    holder.nameText.setOnClickListener(v1 -> openUserProfile(comment, v1));
                    holder.avatarImage.setOnClickListener(v1 -> openAuthorProfile(comment, v1));
                }

                if (comment.getReactionImage() != null) {
                    holder.reactionIcon.setVisibility(View.VISIBLE);
                    if (null != activity) {
                        GlideHelper.getAppRequestManager(activity.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionIcon);
                    }
                } else {
                    holder.reactionIcon.setVisibility(View.GONE);
                }

                bindAttachments(comment);

                previewLink = bindLinkPreview(comment);

                holder.dateText.setText(DateUtils.getRelativeTime(comment.getDateUtc()));

                holder.bodyText.clearTextWatchers();

                if (!TextUtils.isEmpty(comment.getComment())) {
                    String text = AppUtils.trimTrailing(
                            comment.getComment().subSequence(0, comment.getComment().length())).toString();

                    if (!TextUtils.isEmpty(previewLink) && previewLink.equals(text)) {
                        holder.bodyText.setVisibility(View.GONE);
                    } else {
                        holder.bodyText.setVisibility(View.VISIBLE);
                        String newComments = AppUtils.escapeSpecialChars(comment.getComment());
                        SpannableString spannable = new SpannableString(newComments);
                        spannable = AppUtils.linkifySpanned(spannable);
                        LinkifiedText linkifiedText = new LinkifiedText(activity, session, spannable);
                        holder.bodyText.setText(new SpannableString(linkifiedText.getText()));
                        holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);
                        holder.bodyText.setPadding(0, 0, 0, app.util.AppUtils.dpToPx(10));
                    }
                } else {
                    holder.bodyText.setVisibility(View.GONE);
                }

                Linkify.addLinks(holder.bodyText, Linkify.ALL);
                holder.bodyText.setTextIsSelectable(true);
                holder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                app.util.AppUtils.attachMentionList(activity, holder.bodyText, this, comment.getMentions());

                if (comment.isFavourite()) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                    // SRC_ATOP tints the visible icon pixels with the primary colour and keeps its
                    // shape.
                    holder.favouriteIcon.setColorFilter(
                            AppUtils.colorPrimary,
                            android.graphics.PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }

                // Shows the menu icon here; the reply checks below may hide it again.
                bindMenuButton(comment);

                // Replies never get reply or menu controls. A top-level comment shows reply only
                // under the same permission test as showContextMenu; without that permission both
                // reply and menu are hidden, so the menu stays visible only for permitted users.
                if (comment.isCommentChild()) {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.menuIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.bodyText.getLayoutParams();
                    bodyParams.bottomMargin = app.util.AppUtils.dpToPx(5);
                    holder.bodyText.setLayoutParams(bodyParams);
                } else {
                    if ((actions.canValidate() && actions.canManage()) ||
                            (actions.canValidate() && actions.canReview() && actions.isUnreviewed())) {
                        holder.replyButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.replyButton.setVisibility(View.GONE);
                        holder.menuIcon.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams bodyParams = (LinearLayout.LayoutParams) holder.bodyText.getLayoutParams();
                    bodyParams.bottomMargin = app.util.AppUtils.dpToPx(0);
                    holder.bodyText.setLayoutParams(bodyParams);
                }
            }
        }

        // Runs last, after every branch, so each layout gets its indentation.
        applyCommentMargins(comment);
    }

    /**
     * Type 7 and type 6 each pick one colour, used at both ends of a top-to-bottom gradient so the
     * fill is flat; any other type leaves the bubble background as it was. The name shows a
     * translated label, and the body shows the raw comment text without linkifying or mentions.
     */
    public void bindHighlightedComment(final Comment comment, int type) {
        holder.mediaContainer.removeAllViews();

        GradientDrawable gradient = null;
        if (7 == type) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{activity.getResources().getColor(R.color.background_primary_idea),
                            activity.getResources().getColor(R.color.background_primary_idea)});
        } else if (6 == type) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{activity.getResources().getColor(R.color.background_primary_suggestion),
                            activity.getResources().getColor(R.color.background_primary_suggestion)});
        }

        if (gradient != null) {
            gradient.setShape(GradientDrawable.RECTANGLE);
            // Adds a 1dp border in black passed through withAlpha with 0.2, and 4dp rounded
            // corners.
            gradient.setStroke(app.util.AppUtils.dpToPx(1),
                    AppUtils.withAlpha(Color.BLACK, 0.2f));
            gradient.setCornerRadius(app.util.AppUtils.dpToPx(4));
            holder.bubbleLayout.setBackground(gradient);
        }

        holder.nameText.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689820630064483646L)));
        holder.dateText.setText(DateUtils.getRelativeTime(comment.getDateUtc()));
        holder.bodyText.setVisibility(View.VISIBLE);
        holder.bodyText.setText(comment.getComment());
        holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);

        holder.replyButton.setVisibility(View.GONE);
        holder.avatarImage.setVisibility(View.GONE);
        holder.reactionIcon.setVisibility(View.GONE);
        holder.editDateText.setVisibility(View.GONE);
        holder.rootLayout.setOnClickListener(null);
    }

    /**
     * Needs a BaseActivity. The title string is used as it is, while the message is translated.
     */
    private void showBlockedDialog(View v) {
        DialogUtils.showMessageDialog((BaseActivity) activity,
                strings.StringDecoder.decode(1689820191977819454L),
                TranslationManager.getTranslation(strings.StringDecoder.decode(1689820187682852158L)));
    }

    /**
     * Anchors onCommentLike on the avatar instead of the tapped row.
     */
    private void openUserOptions(Comment comment, View v) {
        actions.onCommentLike(holder.avatarImage, comment);
    }

    /**
     * Name and avatar taps both end in onAuthorClick with the comment's user id, first name and
     * last name.
     */
    private void openUserProfile(final Comment comment, View v) {
        actions.onAuthorClick(comment.getUserId(), comment.getUserName(),
                comment.getUserLastName());
    }

    private void openAuthorProfile(final Comment comment, View v) {
        actions.onAuthorClick(comment.getUserId(), comment.getUserName(),
                comment.getUserLastName());
    }

    /**
     * Plays the comment's own video URL.
     */
    private void playVideo(Comment comment) {
        // Reached only from the player listener set in bindAttachments.
        actions.onLinkClick(comment.getVideo().getUrl());
    }

    @Override
    public void onTextClick(String text) {
        // Tapped span text is treated as a tag selection.
        actions.onTagSelected(text);
    }

    @Override
    public void onIndexClick(final int index) {
        // The index is turned into a user id string with no names, so 42 becomes "42".
        actions.onAuthorClick(String.valueOf(index), null, null);
    }

    @Override
    public void onShare(String text, String url) {
        // Share requests from the preview MediaPost are forwarded as they are to openAttachment.
        actions.openAttachment(text, url);
    }
}
