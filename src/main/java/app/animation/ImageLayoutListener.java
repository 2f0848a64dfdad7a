/*
 * Positions one image once its layout size is known, then starts its repeating translate animation
 * through ImageRainHelper.animateFall and removes the image from its group when the animation
 * ends.
 */
package app.animation;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.security.SecureRandom;

import app.util.AppUtils;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageView imageView;
    final int containerWidth;
    final int yStart;
    final ViewGroup group;

    ImageLayoutListener(ImageView imageView, int containerWidth, int yStart, ViewGroup group) {
        this.imageView = imageView;
        this.containerWidth = containerWidth;
        this.yStart = yStart;
        this.group = group;

    }

    @Override
    public void onGlobalLayout() {

        // Unregistering first makes the positioning run only on the first layout pass of this
        // image.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        SecureRandom random = new SecureRandom();
        // nextInt(300) - 150 yields -150 to 149, and both values go to animateFall as the start
        // and end horizontal offsets in dp.
        int xEnd = random.nextInt(300) - 150;
        int yEnd = random.nextInt(300) - 150;
        // Centers the image horizontally; a 1080 px container and a 100 px image give 490.
        int xStart = (containerWidth / 2) - (imageView.getWidth() / 2);


        imageView.setX(xStart);
        imageView.setY(yStart + AppUtils.dpToPx(15));

        // The vertical travel runs from 0 upward by yStart plus 15 dp plus the image height, so
        // the image's bottom edge ends at the group's top edge.
        ImageRainHelper.animateFall(imageView, xEnd, yEnd,
                0,
                -(yStart + AppUtils.dpToPx(15) + imageView.getHeight()),
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        group.removeView(imageView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }
}
