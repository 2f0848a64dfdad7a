/*
 * Turns a list of ChatItem entries into two row kinds. Position 0 is a post row showing the Survey
 * itself, and every later position is a response row showing one SurveyResponse measured against
 * that same Survey. getItemViewType picks the kind from the position, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills it. The post row is split into action, info-bar
 * and media helpers. Taps on links, media, favourites, options and responses go to the presenter
 * rather than being handled here, and share events from link previews come back through onShare.
 * setData swaps the whole list, while toggleFavourite flips one survey's flag in place.
 */
package app.survey;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.OptionWallBinding;
import app.binding.SurveyResponseBinding;
import share.ShareOption;
import share.ShareCallback;
import app.model2.LinkPreview;
import app.model2.Survey;
import survey.view.SurveyView;
import app.model2.UserSession;
import app.player.PlayerLayout;
import app.resources.BaseActivity;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.TranslationManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import media.ChatItem;
import dialogs.DialogUtils;
import com.bumptech.glide.request.RequestOptions;
import strings.StringDecoder;

class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareCallback {

    private static final String TAG = StringDecoder.decode(1689897179266600254L);

    /**
     * Serves as context for views, resources, dialogs and intents. bindMedia casts it to
     * AppCompatActivity for previews, and the dialogs cast it to BaseActivity.
     */
    private final Activity activity;
    private final UserSession user;
    /**
     * Fully qualified because the imported SurveyView names the different class that
     * onBindViewHolder adds under each post.
     */
    private final app.survey.SurveyView presenter;
    /**
     * Passed to each post row's SurveyView.
     */
    private final boolean allowActions;
    /**
     * Not final, so setData can swap it. Position 0 must hold a Survey and later positions
     * SurveyResponse objects, since binding casts the data by position.
     */
    private ArrayList<ChatItem> items;

    /**
     * Keeps the list by reference without copying it, so later changes to that list need a notify
     * call before they show.
     */
    public WallAdapter(app.survey.SurveyView presenter, Activity activity, ArrayList<ChatItem> items, boolean showActions, UserSession user) {
        this.presenter = presenter;
        this.activity = activity;
        this.items = items;
        this.user = user;
        this.allowActions = showActions;
    }

    /**
     * Builds the post row's actions in a fixed order. The favourites action is added only when the
     * survey is already marked favourite, and its tap goes to onFavouriteClick. The options action
     * from buildOptionsAction is always added after it.
     */
    private void bindActions(ActionsView actions, Survey notification) {
        final ArrayList<ActionsView.ActionItem> innerActions = new ArrayList<>();

        if (notification.isFavourite()) {
            innerActions.add(new ActionsView.ActionItem(
                    1856438,
                    0,
                    com.ecoveritas.veritaspeople.R.drawable.wow_icon_favourites,
                    StringDecoder.decode(1689898008195288382L),
                    AppUtils.colorPrimary,
                    view -> onFavouriteClick(notification, view)
            ));
        }

        innerActions.add(buildOptionsAction(notification));

        actions.addItems(innerActions);
    }

    /**
     * The whole bar is hidden when the survey is finished, or when both URL fields are empty; &&
     * binds tighter than ||, so a finished survey hides it even when it has links. Otherwise each
     * button is shown only for its own non-empty URL, tinted and wired to its alert dialog, and
     * explicitly hidden when empty so a recycled row drops a stale button. For example, url "x",
     * empty documentUrl and not finished give a visible bar with only infoButton showing.
     */
    private void bindInfoBar(PostViewHolder viewHolder, Survey notification) {

        if (TextUtils.isEmpty(notification.getUrl()) && TextUtils.isEmpty(notification.getDocumentUrl()) || notification.isFinished()) {
            viewHolder.infoBar.setVisibility(View.GONE);
        } else {
            viewHolder.infoBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(notification.getUrl())) {
                viewHolder.infoButton.setVisibility(View.VISIBLE);
                viewHolder.infoButton.getBackground().setColorFilter(activity.getResources().getColor(com.ecoveritas.veritaspeople.R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                viewHolder.infoButton.setOnClickListener(this::onFirstAlertClick);
                viewHolder.infoIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.infoButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(notification.getDocumentUrl())) {
                viewHolder.linkButton.setVisibility(View.VISIBLE);
                viewHolder.linkButton.getBackground().setColorFilter(activity.getResources().getColor(com.ecoveritas.veritaspeople.R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                viewHolder.linkButton.setOnClickListener(this::onSecondAlertClick);
                viewHolder.linkIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.linkButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses only the first extracted link. A link containing the decoded marker is redirected
     * through UniversalLink inside the app; any other link opens with an implicit intent, and a
     * missing handler is logged rather than thrown.
     */
    private void openLink(ArrayList<String> links, View view) {
        String link = links.get(0);
        if (link.contains(StringDecoder.decode(1689897518569016638L))) {
            new UniversalLink(StringDecoder.decode(1689897394014965054L), link).redirection(activity);
        } else {
            try {
                Intent intent = new Intent(StringDecoder.decode(1689897389719997758L));
                intent.setData(Uri.parse(links.get(0)));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.error(StringDecoder.decode(1689897273755880766L), StringDecoder.decode(1689897213626338622L), e);
            }
        }
    }

    /**
     * The clicked view's tag must be a String, since it is cast and passed to
     * presenter.showHeader.
     */
    private void onTagClick(View view) {
        String title = (String) view.getTag();
        presenter.showHeader(title);
    }

    /**
     * Puts at most one media view in mediaContainer, choosing in this order: images, then videos,
     * then the first external media entry, then the first link tag found in the text. For example,
     * a survey with no images and one video gets the player branch even if it also has links. Each
     * chosen branch clears the container before adding its view. getExternalMedia must not return
     * null, because its size is read without a check.
     */
    private void bindMedia(PostViewHolder viewHolder, Survey survey) {

        // This list is captured by the last branch's click listener, which hands it to openLink.
        ArrayList<String> links = AppUtils.extractTags(survey.getText());

        if (survey.getImages() != null && survey.getImages().size() > 0) {
            viewHolder.mediaContainer.removeAllViews();

            MediaPost mediaPost = new MediaPost(activity);
            // The sized image list is preferred, and the plain list is the fallback when no sizes
            // are given.
            if (survey.getImagesSizes().size() > 0) {
                mediaPost.setImages(survey.getImagesSizes(), false);
            } else {
                mediaPost.setImages(survey.getImages(), false);
            }
            mediaPost.setIsDownloadDisabled(1);
            viewHolder.mediaContainer.addView(mediaPost);
        } else if (survey.getVideos() != null && survey.getVideos().size() > 0) {
            viewHolder.mediaContainer.removeAllViews();
            PlayerLayout playerLayout = new PlayerLayout(activity);
            if (activity != null) {
                // The thumbnail is loaded through the application context from the video URL
                // formatted with the user's company id, with white placeholder and error images.
                RequestOptions options = new RequestOptions()
                        .placeholder(com.ecoveritas.veritaspeople.R.drawable.white_background)
                        .error(com.ecoveritas.veritaspeople.R.drawable.white_background);
                GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(AppUtils.formatFileLabel(survey.getVideo().getUrl(), user.getCompany().getId())).apply(options).into(playerLayout.getThumbnail());
            }

            playerLayout.showControls();
            playerLayout.setThumbnailAspect(survey.getVideo().getWidth(), survey.getVideo().getHeight());
            viewHolder.mediaContainer.addView(playerLayout);

            playerLayout.setActiveDownload(true);
            // Playback reports the video URL to presenter.downloadDocument through onVideoPlayed.
            playerLayout.setPlayerListener(() -> onVideoPlayed(survey)
            );
        } else if (survey.getExternalMedia().size() > 0) {

            // The presenter builds the preview for the first external entry, and taps on it reach
            // presenter.showDescription through onMediaClick.
            LinkPreview linkPreview = presenter.parseSurvey(survey.getExternalMedia().get(0));

            viewHolder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // The activity's lifecycle is handed to the preview, and the adapter itself is the
            // ShareCallback, so shares come back through onShare.
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            mediaPost.bind(false, new ShareOption(
                    survey.getExternalMedia().get(0),
                    linkPreview,
                    WallAdapter.this,
                    true,
                    view -> onMediaClick(survey, view)
            ));
            viewHolder.mediaContainer.addView(mediaPost);

        } else if (links.size() > 0) {

            // Same preview setup as the branch above, but for the first link tag found in the
            // text; taps go to openLink.
            LinkPreview linkPreview = presenter.parseSurvey(links.get(0));
            viewHolder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            mediaPost.bind(false, new ShareOption(
                    links.get(0),
                    linkPreview,
                    WallAdapter.this,
                    true,
                    view -> openLink(links, view)
            ));
            viewHolder.mediaContainer.addView(mediaPost);
        }
    }

    /**
     * Builds the options action in the normal text color. Its tap goes to onOptionsClick, which
     * asks the presenter for the favourite menu anchored to the tapped view.
     */
    private ActionsView.ActionItem buildOptionsAction(Survey survey) {
        int color = activity.getResources().getColor(com.ecoveritas.veritaspeople.R.color.text_normal);

        View.OnClickListener listener = view -> onOptionsClick(survey, view);

        return new ActionsView.ActionItem(
                1856437,
                0,
                com.ecoveritas.veritaspeople.R.drawable.wallcell_icon_options,
                StringDecoder.decode(1689898003900321086L),
                color,
                listener
        );
    }

    /**
     * Rounds to two decimals with HALF_UP through BigDecimal, so "7.125" gives 7.13. A null or
     * non-numeric string gives 0 instead of throwing.
     */
    private double parseScore(String totalScore) {
        try {
            return BigDecimal.valueOf(Double.parseDouble(totalScore)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Flips the favourite flag on the Survey in place and rebinds only that row, so bindActions
     * runs again against the new flag. Items holding other data are ignored, and index must lie
     * inside the list.
     */
    public void toggleFavourite(int index) {

        Object object = items.get(index).getData();
        if (object instanceof Survey) {
            Survey notification = (Survey) object;
            notification.setIsFavourite(!notification.isFavourite());
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        if (viewHolder instanceof PostViewHolder) {

            PostViewHolder holder = (PostViewHolder) viewHolder;
            holder.bindTag();
            Survey survey = (Survey) items.get(index).getData();

            // This row always hides the avatar.
            holder.avatar.setVisibility(View.GONE);
            holder.name.setText(survey.getName());
            holder.dateText.setText(DateUtils.getRelativeTime(survey.getDateUtc()));
            holder.titleText.setText(survey.getTitle());
            holder.titleText.setTextColor(AppUtils.colorPrimary);

            // The HTML text becomes linkified spans; LinkMovementMethod is what makes those spans
            // respond to taps.
            holder.bodyText.setText(AppUtils.linkifySpanned(Html.fromHtml(survey.getText())));
            holder.bodyText.setLinkTextColor(AppUtils.colorPrimary);
            holder.bodyText.setHighlightColor(AppUtils.colorHighlight);
            holder.bodyText.setTextIsSelectable(true);
            holder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

            // A new SurveyView is built on every bind and replaces the previous one. Its two
            // callbacks send replies and tag taps to the presenter.
            SurveyView view = new SurveyView(activity, survey, allowActions, this::onRepliesClick, this::onTagClick);

            holder.extraContainer.removeAllViews();
            holder.extraContainer.addView(view);

            bindActions(holder.actions, survey);
            bindInfoBar(holder, survey);
            bindMedia(holder, survey);
        } else if (viewHolder instanceof SurveyViewHolder) {
            SurveyViewHolder holder = (SurveyViewHolder) viewHolder;
            holder.bindTag();

            SurveyResponse response = (SurveyResponse) items.get(index).getData();
            Survey survey = (Survey) items.get(0).getData();

            holder.getRoot().setOnClickListener(v -> onSurveyClick(response, v));

            // Survey type 0 shows the respondent's name with a relative date. With no name, it
            // shows a translated sentence with the formatted date inserted and hides the date
            // view. Any other type shows pass or fail from isPassing, an optional detail line, and
            // the rounded score tinted by the result. For example, score "7.5" against minimum "5"
            // passes and shows 7.5.
            if (survey.getTypeSurvey() == 0) {
                if (TextUtils.isEmpty(response.getName())) {
                    String formattedDate = DateUtils.formatDateString(response.getDate(),
                            StringDecoder.decode(1689898167109078334L));
                    String answered = TranslationManager.getTranslation(
                            StringDecoder.decode(1689898253008424254L));
                    String page = AppUtils.replaceTokens(answered, formattedDate);
                    holder.title.setText(page);
                    holder.date.setVisibility(View.GONE);
                } else {
                    holder.title.setText(response.getName());
                    holder.date.setText(DateUtils.getRelativeTime(response.getDate()));
                }
            } else {
                String status;
                int color;
                if (isPassing(response, survey)) {
                    status = TranslationManager.getTranslation(StringDecoder.decode(1689898094094634302L));
                    color = activity.getResources().getColor(com.ecoveritas.veritaspeople.R.color.info_survey);
                } else {
                    status = TranslationManager.getTranslation(StringDecoder.decode(1689898055439928638L));
                    color = activity.getResources().getColor(com.ecoveritas.veritaspeople.R.color.survey_finished);
                }

                holder.title.setText(status);
                holder.date.setText(DateUtils.getRelativeTime(response.getDate()));

                if (!TextUtils.isEmpty(response.getStatusDetail())) {
                    holder.status.setText(response.getStatusDetail());
                    holder.status.setVisibility(View.VISIBLE);
                } else {
                    holder.status.setVisibility(View.GONE);
                }

                holder.score.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                holder.score.setVisibility(View.VISIBLE);
                // String.valueOf of the rounded double, so "8" shows as 8.0 and an unparseable
                // score shows 0.0.
                holder.score.setText(String.valueOf(parseScore(response.getTotalScore())));
            }
            holder.icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int index) {
        if (index == 1) {
            OptionWallBinding binding = OptionWallBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            return new PostViewHolder(binding);
        }

        SurveyResponseBinding binding = SurveyResponseBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new SurveyViewHolder(binding);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof PostViewHolder) {
            PostViewHolder postHolder = (PostViewHolder) holder;
            View view = postHolder.mediaContainer.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every row. The new list must keep the same shape,
     * survey first and responses after it.
     */
    public void setData(ArrayList<ChatItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the post layout's views under the adapter's own field names; itemRoot keeps the root
     * view.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        public TextViewCF name;
        public TextViewCF dateText;
        public TextViewEllipsable titleText;
        public TextViewEllipsable bodyText;
        public TextViewCF subtitleText;
        public RelativeLayout mediaContainer;
        public LinearLayout footer;
        public RelativeLayout headerLayout;
        public GroupStory groupStory;
        public DateEventSmallView eventView;
        public TextViewCF tagText;

        public ImageView avatar;
        public ImageView badge;

        public LinearLayout infoBar;
        public LinearLayout infoButton;
        public LinearLayout linkButton;

        public ImageView infoIcon;
        public ImageView linkIcon;

        public LinearLayout extraContainer;
        public ActionsView actions;

        private final View itemRoot;

        public PostViewHolder(OptionWallBinding binding) {
            super(binding.getRoot());
            itemRoot = binding.getRoot();

            avatar = binding.userImage;
            badge = binding.userAvailability;
            name = binding.userName;
            dateText = binding.date;
            titleText = binding.title;
            bodyText = binding.body;
            subtitleText = binding.editDate;
            mediaContainer = binding.imagesLayout;
            footer = binding.itemLayout;
            headerLayout = binding.reactionsLayout;
            groupStory = binding.groupStory;
            eventView = binding.dateEvent;
            tagText = binding.statusEvent;

            extraContainer = binding.containerBelowBody;

            infoBar = binding.additionalInfo;
            infoButton = binding.layoutDocument;
            infoIcon = binding.document;
            linkButton = binding.layoutUrl;
            linkIcon = binding.url;
            actions = binding.actionsView;
        }

        /**
         * Puts the holder in its item view's tag; onBindViewHolder calls this at the start of each
         * bind.
         */
        public void bindTag() {
            itemView.setTag(this);
        }

    }

    /**
     * Caches the response row's views; getRoot returns the root that onBindViewHolder makes
     * clickable.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {

        private final View itemRoot;

        TextView title;
        TextView date;
        TextView status;
        TextView score;
        ImageView icon;


        public SurveyViewHolder(SurveyResponseBinding binding) {
            super(binding.getRoot());
            itemRoot = binding.getRoot();

            title = binding.nameResponse;
            date = binding.dateResponse;
            icon = binding.icon;
            status = binding.statusMsg;
            score = binding.score;
        }

        public View getRoot() {
            return itemRoot;
        }

        public void bindTag() {
            itemView.setTag(this);
        }
    }

    /**
     * Hands the tapped survey to presenter.confirmFavouriteRemoval.
     */
    private void onFavouriteClick(Survey notification, View view) {
        presenter.confirmFavouriteRemoval(notification);
    }


    /**
     * A response passes when its parsed total score is at least the survey's minimum, so "5"
     * against "5" passes. Any parse failure, including a null value, counts as a fail and gives
     * the failed status and color.
     */
    private boolean isPassing(SurveyResponse response, Survey survey) {
        try {
            return Double.parseDouble(
                    response.getTotalScore()
            ) >= Double.parseDouble(survey.getScoreMin());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tap handler for the info button set in bindInfoBar. It shows a fixed translated icon dialog
     * and does not read the survey's URL.
     */
    private void onFirstAlertClick(View view) {

        String title = TranslationManager.getTranslation(StringDecoder.decode(1689897759087185214L));

        String message = TranslationManager.getTranslation(StringDecoder.decode(1689897690367708478L));

        String icon = String.valueOf(com.ecoveritas.veritaspeople.R.drawable.wall_icon_alert_url);
        String actionText = TranslationManager.getTranslation(StringDecoder.decode(1689897561518689598L));
        DialogUtils.showIconDialog((BaseActivity) activity, title, message, icon, actionText,
                AppUtils.colorPrimary, null);
    }

    /**
     * Counterpart of onFirstAlertClick for the link button, with its own translated texts.
     */
    private void onSecondAlertClick(View view) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689897999605353790L));
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689897930885877054L));

        String icon = String.valueOf(com.ecoveritas.veritaspeople.R.drawable.wall_icon_alert_url);
        String actionText = TranslationManager.getTranslation(StringDecoder.decode(1689897802036858174L));
        DialogUtils.showIconDialog((BaseActivity) activity, title, message, icon, actionText,
                AppUtils.colorPrimary, null);
    }

    private void onVideoPlayed(Survey survey) {
        presenter.downloadDocument(survey.getVideo().getUrl());
    }

    private void onMediaClick(Survey notification, View view) {
        presenter.showDescription(notification.getExternalMedia().get(0));
    }

    /**
     * Wired as the replies callback of each post row's SurveyView.
     */
    private void onRepliesClick(View view) {
        presenter.onStartPressed();
    }

    /**
     * Tapping a response row passes that response to presenter.mergeAnswers.
     */
    private void onSurveyClick(SurveyResponse response, View view) {
        presenter.mergeAnswers(response);
    }

    private void onOptionsClick(Survey notification, View view) {
        presenter.showFavouriteMenu(notification, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder only tests for 1, so any value other than 1 produces a response row.
        if (position == 0) {
            return 1; //Para el que contiene la descripcion
        } else {
            return 2; //Para el que contiene las respuestas del usuario
        }
    }

    @Override
    public void onShare(String path, String label) {
        presenter.saveSurveyValue(path, label);
    }
}
