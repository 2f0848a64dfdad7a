/*
 * Drives one mood card in the feed. bind fills the images and title, then builds a
 * MoodIconsAnimator that owns the three mood choices. A chosen icon comes back through
 * onMoodSelected and is posted with AccountLoader.addMood. The server's answer picks the next
 * step: success plays the animator's result animation, and failure brings the choices back. When
 * the result animation ends, the animator calls onFinished, which asks the BannerActions listener
 * for the next item. fadeIn and fadeOut let the card's own image and title fade together with the
 * animator's icons.
 */
package app.feed;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.AccountLoader;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.RequestBodyBuilder;
import app.util.UrlConstants;

public class MoodCardPresenter implements MoodCardView, AccountLoader.AccountLoaderCallback {

    private final Activity activity;
    private final Mood mood;
    private final FeedAdapter.MoodViewHolder views;
    private final AQuery imageLoader;
    private final BannerActions listener;
    private final UserSession userData;
    private MoodIconsAnimator animator;

    public MoodCardPresenter(Activity activity, Mood mood, UserSession userSession, FeedAdapter.MoodViewHolder views,
                             AQuery imageLoader, BannerActions listener) {
        this.activity = activity;
        this.userData = userSession;
        this.views = views;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.mood = mood;
    }

    /**
     * Works like the banner loader but has no resource branch: values that isFileExtension accepts
     * go to Glide, and anything else goes to AQuery with caching. Both use the tag-injected URL.
     */
    private void loadImage(String url, ImageView target, String tag) {
        target.setVisibility(View.VISIBLE);
        boolean fileExtension = AppUtils.isFileExtension(url);
        if (fileExtension) {
            DrawableImageViewTarget CustomViewTarget = new DrawableImageViewTarget(target);
            if (this.activity != null) {
                GlideHelper.getAppRequestManager(this.activity.getApplicationContext())
                        .load(UrlConstants.injectParam(url, tag))
                        .into(CustomViewTarget);
            }
        } else {
            ((AQuery) imageLoader.id(target)).image(UrlConstants.injectParam(url, tag), true, true);
        }
    }

    /**
     * Posts the choice with the session id, the card's mood id, the icon position (1 happy, 2
     * normal, 3 sad, from the animator's tags), the app version code and the stored session. The
     * version code comes from app.util.AppUtils, not the imported AppUtils. Passing this as the
     * callback routes the answer to onMoodAdded or failureCall.
     */
    private void sendMood(MoodIconsAnimator.MoodTag tag) {
        String builder = RequestBodyBuilder
                .buildFourFieldIntBodyN(userData.getSessionId(),
                        tag.getMoodId(), tag.getPosition(),
                        app.util.AppUtils.getVersionCode(activity),
                        app.util.AppUtils.getStoredSession(activity));
        AccountLoader.addMood(builder, this);
    }

    @Override
    public void fadeIn() {
        // One 100 ms animation object drives every faded view, and fill-after keeps them at full
        // alpha. Only image views that bind filled are animated.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            views.moodIcon.startAnimation(fadeInAnimation);
        }
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            views.moodImage.startAnimation(fadeInAnimation);
        }
        views.moodTitle.startAnimation(fadeInAnimation);
    }

    @Override
    public void fadeOut() {
        // Mirrors fadeIn over 200 ms, the same length as the animator's fade-out of the mood
        // choices, so the card and the choices disappear together.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            views.moodIcon.startAnimation(fadeOutAnimation);
        }
        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            views.moodImage.startAnimation(fadeOutAnimation);
        }
        views.moodTitle.startAnimation(fadeOutAnimation);
    }

    public void bind() {

        // The big image goes into moodIcon and the small one into moodImage; the fade methods
        // follow the same pairing.
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            views.moodIcon.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageBig(), views.moodIcon,
                    StringDecoder.decode(1689860736469093694L));
        } else {
            views.moodIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            views.moodImage.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageSmall(), views.moodImage,
                    StringDecoder.decode(1689860702109355326L));
        } else {
            views.moodImage.setVisibility(View.GONE);
        }
        views.moodTitle.setText(AppUtils.trimTrailing(Html.fromHtml(mood.getCard().getText())));

        // The container hides only when both the small image and the text are empty; the big image
        // plays no part in this choice.
        if (TextUtils.isEmpty(mood.getCard().getImageSmall()) &&
                TextUtils.isEmpty(mood.getCard().getText())) {
            views.moodContainer.setVisibility(View.GONE);
        } else {
            views.moodContainer.setVisibility(View.VISIBLE);
        }
        // Created last, after the views are bound; failureCall and onMoodAdded use it, so they
        // must not run before bind.
        animator = new MoodIconsAnimator(activity, views.getRootView(),
                mood.getSettings(), mood.getCard().getIdMood(), this);
    }

    @Override
    public void onFinished() {
        // Reached from the animator's showCenterResult, about one second after its title animation
        // ends.
        listener.onNext();
    }

    @Override
    public void onMoodSelected(MoodIconsAnimator.MoodTag tag) {
        // The animator calls this when the center icon's move ends, after the choices have already
        // faded out.
        sendMood(tag);
    }

    @Override
    public void failureCall(HappyException mHappyException) {
        // Restores the choices and their click listeners so the user can pick again.
        animator.showIcons();
    }

    @Override
    public void onMoodAdded(BaseResponse response) {
        // On success, the animator plays the result title, which leads on to onFinished.
        animator.showCenterResult();
    }
}
