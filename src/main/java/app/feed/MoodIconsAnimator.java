/*
 * Runs the three-choice mood picker inside a card's root view. The constructor finds the happy,
 * normal and sad icons and titles, and adds a hidden center title and a 110dp center icon to the
 * mood container. It then loads the icons with AQuery and tags each one with a MoodTag. A click
 * copies the chosen icon into the center, fades the choices and the card out, and slides the
 * center icon in from the clicked spot. When that motion ends, it reports the tag through
 * onMoodSelected. The card then calls showCenterResult on success, which ends with onFinished a
 * second later, or showIcons on failure.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MoodSettings;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.TranslationManager;

public class MoodIconsAnimator {

    private final AQuery imageLoader;
    private final View rootView;
    private final MoodCardView listener;
    private final Activity activity;
    private final MoodSettings settings;
    private final int moodId;

    private ImageView centerIcon, happyIcon, normalIcon, sadIcon;
    private TextView centerTitle, happyTitle, normalTitle, sadTitle;
    private RelativeLayout container;

    /**
     * Reads the MoodTag that bindIcons set on each icon. showSelected runs before the animation so
     * the center icon is loaded and made visible before it starts moving.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MoodTag tag = (MoodTag) view.getTag();
            showSelected(tag);
            onIconClicked(tag, view);
        }
    };

    /**
     * setup runs inside the constructor, so the root view must already contain the mood ids. Each
     * instance adds its own center title and icon to the container.
     */
    public MoodIconsAnimator(Activity activity, View rootView, MoodSettings settings, int moodId,
                             MoodCardView listener){
        this.activity = activity;
        this.rootView = rootView;
        this.settings = settings;
        this.imageLoader = new AQuery(activity);
        this.moodId = moodId;
        this.listener = listener;
        setup();
    }


    /**
     * Removing the click listeners blocks a second choice while the first one is animating.
     * Fill-after keeps the choices at zero alpha, but they still take up their layout space.
     */
    private void hideIcons(){
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
        listener.fadeOut();

        happyIcon.startAnimation(fadeOutAnimation);
        happyIcon.setOnClickListener(null);
        normalIcon.startAnimation(fadeOutAnimation);
        normalIcon.setOnClickListener(null);
        sadIcon.startAnimation(fadeOutAnimation);
        sadIcon.setOnClickListener(null);

        happyTitle.startAnimation(fadeOutAnimation);
        normalTitle.startAnimation(fadeOutAnimation);
        sadTitle.startAnimation(fadeOutAnimation);

    }

    /**
     * The screen positions give the center icon's start offset relative to its resting place. For
     * example, a clicked icon at x=100 and a center at x=300 give offsetX -200, so the center icon
     * starts 200px to the left and travels home. The 200 ms start offset waits for the fade-out in
     * hideIcons to finish.
     */
    private void animateToCenter(MoodTag tag, View view){

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int[] centerLocation = new int[2];
        centerIcon.getLocationOnScreen(centerLocation);

        int offsetY = viewLocation[1] - centerLocation[1];
        int offsetX = viewLocation[0] - centerLocation[0];

        TranslateAnimation moveAnimation = new TranslateAnimation(offsetX, 0, offsetY, 0);
        moveAnimation.setDuration(700);

        // With no pivot given, ScaleAnimation grows from 0.5 to 1 around the view's top-left
        // corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f);
        scaleAnimation.setDuration(700);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(moveAnimation);
        animationSet.setFillAfter(true);
        animationSet.setStartOffset(200);

        animationSet.setInterpolator(new OvershootInterpolator());

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The move has finished, so the choice is handed to the card, which posts it to
                // the server.
                listener.onMoodSelected(tag);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        centerIcon.startAnimation(animationSet);
    }

    /**
     * Makes the target visible before loading, which is also how the invisible center icon appears
     * when a choice is made. AQuery loads the image with both memory and file caching enabled.
     */
    private void loadIcon(String url, ImageView target){
        target.setVisibility(View.VISIBLE);
        ((AQuery) imageLoader.id(target)).image(url, true, true);
    }

    private void setup(){
        // createViews must run first because bindIcons uses the views it finds.
        createViews();
        bindIcons();
    }

    private void createViews(){

        container = rootView.findViewById(R.id.mood_container);
        happyIcon = rootView.findViewById(R.id.happy_icon);
        normalIcon = rootView.findViewById(R.id.normal_icon);
        sadIcon = rootView.findViewById(R.id.sad_icon);
        happyTitle = rootView.findViewById(R.id.happy_title);
        normalTitle = rootView.findViewById(R.id.normal_title);
        sadTitle = rootView.findViewById(R.id.sad_title);

        // The container is a RelativeLayout, so CENTER_IN_PARENT places the added title and icon
        // in its middle.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        centerTitle = new TextView(activity);
        // The title text comes from TranslationManager under a decoded key.
        centerTitle.setText(TranslationManager.getTranslation(StringDecoder.decode(1689861037116804414L)));
        centerTitle.setTypeface(centerTitle.getTypeface(), Typeface.BOLD_ITALIC);
        centerTitle.setLayoutParams(titleLayoutParams);
        centerTitle.setTextAppearance(activity,R.style.TextSuperExtraLarge);
        centerTitle.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                AppUtils.dpToPx(110),
                AppUtils.dpToPx(110));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerIcon = new ImageView(activity);
        centerIcon.setLayoutParams(layoutParams);
        centerIcon.setVisibility(View.INVISIBLE);

        // The icon is added after the title, so it draws on top of the title where they overlap.
        container.addView(centerTitle);
        container.addView(centerIcon);
    }

    private void onIconClicked(MoodTag tag, View view){
        hideIcons();
        animateToCenter(tag, view);
    }

    /**
     * Fades the choices in over 100 ms and turns their click listeners back on. It also fades the
     * center icon out over 200 ms and clears its image, but its visibility stays VISIBLE from
     * loadIcon.
     */
    public void showIcons(){
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        listener.fadeIn();

        happyIcon.startAnimation(fadeInAnimation);
        happyIcon.setOnClickListener(clickListener);
        normalIcon.startAnimation(fadeInAnimation);
        normalIcon.setOnClickListener(clickListener);
        sadIcon.startAnimation(fadeInAnimation);
        sadIcon.setOnClickListener(clickListener);

        happyTitle.startAnimation(fadeInAnimation);
        normalTitle.startAnimation(fadeInAnimation);
        sadTitle.startAnimation(fadeInAnimation);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);

        centerIcon.startAnimation(fadeOutAnimation);
        centerIcon.setImageDrawable(null);
    }

    /**
     * The center icon fades out while the title appears and rotates from -60 to 0 degrees around
     * its own center.
     */
    public void showCenterResult(){
        centerTitle.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
        centerIcon.startAnimation(fadeOutAnimation);

        AlphaAnimation fadeInTitleAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInTitleAnimation.setDuration(200);

        RotateAnimation rotateAnimation = new RotateAnimation(-60, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        fadeInTitleAnimation.setDuration(700);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeInTitleAnimation);
        animationSet.addAnimation(rotateAnimation);
        // The set's duration is also pushed to its child animations, so the fade and the rotation
        // both run for 700 ms.
        animationSet.setDuration(700);

        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Runnable myEvent = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished();
                    }
                };

                // new Handler() uses the looper of the thread running the animation callback, so
                // onFinished runs there 1000 ms after the title settles. That is about 1.7 s after
                // showCenterResult starts.
                Handler handler = new Handler();
                handler.postDelayed(myEvent, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        centerTitle.startAnimation(animationSet);
    }

    /**
     * Called from setup. The titles are filled if any of the three is non-empty, which can leave
     * some of them blank; when all three are empty, every title is hidden.
     */
    public void bindIcons(){
        loadIcon(settings.getHappyIcon(), happyIcon);
        loadIcon(settings.getNormalIcon(), normalIcon);
        loadIcon(settings.getSadIcon(), sadIcon);

        happyIcon.setOnClickListener(clickListener);
        normalIcon.setOnClickListener(clickListener);
        sadIcon.setOnClickListener(clickListener);

        if (!TextUtils.isEmpty(settings.getHappyTitle()) ||
                !TextUtils.isEmpty(settings.getNormalTitle()) ||
                !TextUtils.isEmpty(settings.getSadTitle())) {
            happyTitle.setText(settings.getHappyTitle());
            normalTitle.setText(settings.getNormalTitle());
            sadTitle.setText(settings.getSadTitle());
        } else {
            happyTitle.setVisibility(View.GONE);
            normalTitle.setVisibility(View.GONE);
            sadTitle.setVisibility(View.GONE);
        }

        // Positions 1, 2 and 3 mark happy, normal and sad, and are what sendMood posts. All three
        // tags share the card's moodId.
        happyIcon.setTag(new MoodTag(moodId, settings.getHappyIcon(), 1));
        normalIcon.setTag(new MoodTag(moodId, settings.getNormalIcon(), 2));
        sadIcon.setTag(new MoodTag(moodId, settings.getSadIcon(), 3));
    }

    private void showSelected(MoodTag tag){
        loadIcon(tag.getIconUrl(), centerIcon);
    }


    /**
     * An inner, non-static class, so each tag also holds a reference to its animator.
     */
    public class MoodTag {

        private String iconUrl;
        private int moodId;
        private int position;

        public MoodTag(int moodId, String iconUrl, int position) {
            this.moodId = moodId;
            this.iconUrl = iconUrl;
            this.position = position;
        }

        public int getMoodId() {
            return moodId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getPosition() {
            return position;
        }
    }
}
