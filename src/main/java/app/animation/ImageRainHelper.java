/*
 * Adds a batch of image views to a group and gives each an accelerating, infinitely repeating
 * translate animation, staggered in time. addFallingImages creates the views and attaches an
 * ImageLayoutListener to each. That listener positions its view after layout and calls
 * animateFall, which picks the start delay from the static animationIndex shared by every call.
 */
package app.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import strings.StringDecoder;
import app.util.AppUtils;

public class ImageRainHelper {

    private static final String logTag = StringDecoder.decode(1689946292217630014L);

    private static int[] imageResIds = {};


    /**
     * Shared across all views and batches, so a new batch continues the offset sequence where the
     * previous one stopped.
     */
    private static int animationIndex = 0;

    static void animateFall(View view, int fromXDelta, int toXDelta,
                            int fromYDelta, int toYDelta, Animation.AnimationListener listener) {
        // The horizontal deltas are converted from dp to pixels, while the vertical deltas are
        // used as pixels unchanged.
        TranslateAnimation fallAnimation = new TranslateAnimation(AppUtils.dpToPx(fromXDelta), AppUtils.dpToPx(toXDelta), fromYDelta, toYDelta);
        fallAnimation.setDuration(3000);
        fallAnimation.setInterpolator(new AccelerateInterpolator());
        // Fill-after keeps the view at its end position once the animation stops.
        fallAnimation.setFillAfter(true);
        // Each new image starts 150 ms after the previous one, wrapping after 19
        fallAnimation.setStartOffset(animationIndex * 150);
        animationIndex++;
        if (animationIndex == 19) {
            animationIndex = 0;
        }
        fallAnimation.setAnimationListener(listener);
        fallAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(fallAnimation);
    }

    public static void addFallingImages(final ViewGroup group, final int containerWidth, final int yStart) {
        Context context = group.getContext();

        // Without images there is nothing to drop.
        if (imageResIds.length == 0) {
            return;
        }

        int currentResIndex = 0;

        // Twenty views per call; the drawable index cycles 0 to 5, so the seventh view (i = 6)
        // uses index 0 again, and imageResIds needs at least six entries.
        for (int i = 0; i < 20; i++) {

            if (currentResIndex > 5) {
                currentResIndex = 0;
            }

            ImageView imageView = createImageView(context, imageResIds[currentResIndex]);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(imageView, containerWidth, yStart, group));
            currentResIndex++;
            // Appending at the current child count places each new view above the group's existing
            // children.
            group.addView(imageView, group.getChildCount());
        }
    }

    private static ImageView createImageView(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(context.getResources().getDrawable(resId));
        return imageView;
    }
}
