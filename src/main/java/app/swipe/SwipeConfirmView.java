/*
 * Builds a swipe-to-confirm control: a rounded coloured track with a label and a white handle that
 * the user drags, or auto-slides by long press, to the track's end to fire
 * OnDragSuccessListener.onSuccess. initViews inflates the layout and gives the label a click
 * (short expand-and-retract hint), a long click (slideToEnd) and a touch listener (retract on
 * release), then puts a DraggableTouchListener on the handle. The handle's X and the width of the
 * white handle area change together so the fill reaches the handle's right edge. resetHandle
 * animates both back, and the animating flag blocks new click hints until it finishes.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ButtonSwipeBinding;
import strings.StringDecoder;
import app.screen2.DisplayUtils;

/**
 * Swipe to confirm view
 */
public class SwipeConfirmView extends LinearLayout {
    private SwipeViews  views;
    private String      label;
    private String      buttonText;
    private int         iconRes;

    private OnDragSuccessListener dragListener;

    /**
     * Each progress vibration plays once per attempt; these flags record which have fired and
     * resetHandle clears them.
     */
    private boolean passedTwoThirds;
    private boolean passedOneThird;
    private boolean completed;

    /**
     * Names the binding's generated views by their role in the control; built once in initViews
     * right after inflation.
     */
    public class SwipeViews {
        LinearLayout        container;
        RelativeLayout      track;
        ShimmerFrameLayout  shimmer;
        TextView            primaryLabel;
        TextView            secondaryLabel;
        HorizontalScrollView handleArea;
        TextView            hintText;
        RelativeLayout      handle;
        ImageView           icon;

        public SwipeViews(ButtonSwipeBinding binding) {
            this.container       = binding.container;
            this.track           = binding.layoutButton;
            this.shimmer         = binding.shimmerViewContainer;
            this.primaryLabel    = binding.textShimmer;
            this.secondaryLabel  = binding.text;
            this.handleArea      = binding.layoutSwipe;
            this.hintText        = binding.swipeText;
            this.handle          = binding.layoutImage;
            this.icon            = binding.image;
        }
    }

    public interface OnDragSuccessListener {
        void onSuccess();
    }

    /**
     * handleSize and handleMargin are dp and go through DisplayUtils.dpToPx where used; the
     * durations are milliseconds.
     */
    private final int handleSize = 44;
    private final int handleMargin = 50;
    private final int shortDuration = 200;
    private final int longDuration = 1000;
    /**
     * Set when expandHandle or slideToEnd starts and cleared only when resetHandle's width
     * animation ends; the click handlers skip expandHandle while it is true.
     */
    private boolean animating = false;

    /**
     * The fields are set before initViews because it reads buttonText, label and iconRes.
     */
    public SwipeConfirmView(Context context, String label, String buttonText, int iconRes) {
        super(context);

        this.label = label;
        this.buttonText = buttonText;
        this.iconRes = iconRes;

        initViews();
    }

    /**
     * Click hint: over 200 ms moves the handle right by handleMargin dp while widening the handle
     * area from handleSize to handleSize plus handleMargin dp, then resetHandle slides it back.
     */
    private void expandHandle() {
        views.handleArea.setVisibility(VISIBLE);
        views.hintText.setTextColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150));

        // Relocate handle
        ValueAnimator startValAnim = ValueAnimator.ofInt(0, DisplayUtils.dpToPx(handleMargin));
        startValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                views.handle.setX(value);
            }
        });
        startValAnim.setDuration(shortDuration);

        // Expand handle
        ValueAnimator endValAnim = ValueAnimator.ofInt(DisplayUtils.dpToPx(handleSize), DisplayUtils.dpToPx(handleMargin) + DisplayUtils.dpToPx(handleSize));
        endValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = views.handleArea.getLayoutParams();
                layoutParams.width = value;
                views.handleArea.setLayoutParams(layoutParams);
            }
        });
        // Retraction is chained to the end of the widening so the two animations do not fight over
        // the same layout params.
        endValAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetHandle();
            }
        });
        endValAnim.setDuration(shortDuration);

        animating = true;
        startValAnim.start();
        endValAnim.start();
        views.handle.requestLayout();
    }

    /**
     * True from a long press until release or until the auto-slide reaches the end; slideToEnd's
     * update listeners only act while it is true, so lifting the finger freezes the slide where it
     * is.
     */
    private boolean longPressed = false;

    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            longPressed = true;
            slideToEnd();
            return true;
        }
    };

    private OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The event is forwarded by hand so the label's own click and long-click detection
            // still run; this listener only watches for the release after a long press.
            v.onTouchEvent(event);
            // A release after a long press stops the auto-slide and retracts the handle; a release
            // after a plain tap is left to the click listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (longPressed) {
                    longPressed = false;
                    resetHandle();
                }
            }
            // Returning true keeps the view from handling the already forwarded event again.
            return true;
        }
    };

    /**
     * Long-press slide: over 1000 ms moves the handle from 0 to track width minus handleSize dp
     * and widens the handle area up to the full track width, so both reach the end together.
     */
    private void slideToEnd() {
        views.handleArea.setVisibility(VISIBLE);
        views.hintText.setTextColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150));

        // Relocate handle
        ValueAnimator startValAnim = ValueAnimator.ofInt(0, views.track.getWidth() - DisplayUtils.dpToPx(handleSize));
        startValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (longPressed) {
                    int value = (int) animation.getAnimatedValue();
                    views.handle.setX(value);
                    updateProgress(views.handle);
                    // Success fires once the handle's right edge equals the track width; clearing
                    // longPressed then makes later frames do nothing, so onSuccess is not repeated
                    // and the following release does not retract the handle.
                    if (views.handle.getWidth() + views.handle.getX() == views.track.getWidth()) {
                        dragListener.onSuccess();
                        longPressed = false;
                    }
                }
            }
        });
        startValAnim.setDuration(longDuration);

        // Expand handle
        ValueAnimator endValAnim = ValueAnimator.ofInt(DisplayUtils.dpToPx(handleSize), views.track.getWidth());
        endValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (longPressed) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = views.handleArea.getLayoutParams();
                    layoutParams.width = value;
                    views.handleArea.setLayoutParams(layoutParams);
                }
            }
        });
        endValAnim.setDuration(longDuration);

        animating = true;
        startValAnim.start();
        endValAnim.start();
        views.handle.requestLayout();
    }

    /**
     * SwipeSupportCheck decides which label is shown, the shimmering primary one or the plain
     * secondary one; either gets the same click, long-click and touch listeners.
     */
    private void initViews() {
        ButtonSwipeBinding binding = ButtonSwipeBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689465977434983742L)), this, true);
        views = new SwipeViews(binding);

        // Components
        if (new SwipeSupportCheck().isEnabled()) {
            views.shimmer.setVisibility(VISIBLE);
            views.shimmer.startShimmer();
            views.primaryLabel.setText(buttonText);
            views.primaryLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!animating)
                        expandHandle();
                }
            });
            views.primaryLabel.setOnLongClickListener(longClickListener);
            views.primaryLabel.setOnTouchListener(touchListener);
        } else {
            views.secondaryLabel.setVisibility(VISIBLE);
            views.secondaryLabel.setText(buttonText);
            views.secondaryLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!animating)
                        expandHandle();
                }
            });
            views.secondaryLabel.setOnLongClickListener(longClickListener);
            views.secondaryLabel.setOnTouchListener(touchListener);
        }
        views.hintText.setText(label);
        views.icon.setImageDrawable(getContext().getResources().getDrawable(iconRes));
        views.icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // The white handle area stays hidden until a click, long press or drag shows it.
        views.handleArea.setVisibility(GONE);

        // Background colors
        setRoundedBackground(views.container, 25, 25, 25, 25, AppUtils.colorPrimary);
        setRoundedBackground(views.track, 22, 22, 22, 22, AppUtils.colorPrimary);
        setRoundedBackground(views.handleArea, 22, 22, 22, 22, Color.WHITE);
        setRoundedBackground(views.handle, 22, 22, 22, 22, Color.WHITE);

        // Drag and drop
        DraggableTouchListener dragTouch = new DraggableTouchListener(views.handle);
        dragTouch.setCallback(new DraggableTouchListener.DragCallback() {
            @Override
            public void onDragStart(View view) {

            }

            @Override
            public void onDragEnd(View view) {
                // A drop counts only when the handle's right edge sits exactly at the track width;
                // any other drop retracts the handle.
                if (view.getWidth() + view.getX() == views.track.getWidth()) {
                    dragListener.onSuccess();
                } else {
                    resetHandle();
                }
            }

            @Override
            public void onDragMove(View view) {
                views.handleArea.setVisibility(VISIBLE);
                // The area's width follows the handle's right edge, so the white fill covers
                // everything from the start up to the handle.
                views.handleArea.getLayoutParams().width = (int) view.getX() + view.getWidth();
                views.handleArea.requestLayout();

                updateProgress(view);
            }
        });
        views.handle.setOnTouchListener(dragTouch);
    }

    /**
     * Thresholds are tested from the end downward, so a jump past several fires only the highest:
     * on a 300 px track a right edge of 210 (over 198) gives the two-thirds buzz and leaves the
     * one-third flag unset, and exactly 300 turns the hint fully opaque and plays the double buzz
     * once.
     */
    private void updateProgress(View view) {
        // Update label color according to drag progress
        if (view.getWidth() + view.getX() == views.track.getWidth()) {
            views.hintText.setTextColor(AppUtils.colorPrimary);
        } else {
            views.hintText.setTextColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150));
        }

        // Vibrate on progress
        if (view.getWidth() + view.getX() == views.track.getWidth()) {
            if (!completed) {
                vibrate(new long[]{0, 25, 25, 25});
                completed = true;
            }
        } else if (view.getWidth() + view.getX() > views.track.getWidth() * 0.66) {
            if (!passedTwoThirds) {
                vibrate(new long[]{0, 25});
                passedTwoThirds = true;
            }
        } else if (view.getWidth() + view.getX() > views.track.getWidth() * 0.33) {
            if (!passedOneThird) {
                vibrate(new long[]{0, 25});
                passedOneThird = true;
            }
        }
    }

    /**
     * Animates the handle's X from where it is back to 0 and the area from its measured width down
     * to handleSize dp, both over 200 ms; animating is released only when the width animation
     * ends.
     */
    private void resetHandle() {
        // Relocate handle
        ValueAnimator startValAnim = ValueAnimator.ofInt((int) views.handle.getX(), 0);
        startValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                views.handle.setX(value);
            }
        });
        startValAnim.setDuration(200);

        // Shrink handle area back to the handle size
        ValueAnimator endValAnim = ValueAnimator.ofInt(views.handleArea.getMeasuredWidth(), DisplayUtils.dpToPx(handleSize));
        endValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = views.handleArea.getLayoutParams();
                layoutParams.width = value;
                views.handleArea.setLayoutParams(layoutParams);
            }
        });
        endValAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        endValAnim.setDuration(200);

        startValAnim.start();
        endValAnim.start();
        views.handle.requestLayout();

        // Flags are cleared at once rather than at the end, so the next attempt can vibrate again.
        passedOneThird      = false;
        passedTwoThirds     = false;
        completed           = false;
    }

    /**
     * Vibrates the phone with the given waveform pattern
     */
    private void vibrate(long[] pattern) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(StringDecoder.decode(1689465908715507006L));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Sets a rounded background, corner radii given in dp
     */
    public void setRoundedBackground(ViewGroup target, int topStartCornerRadius, int topEndCornerRadius, int bottomStartCornerRadius, int bottomEndCornerRadius, int color) {
        GradientDrawable grad = new GradientDrawable();
        grad.setColor(color);
        grad.setCornerRadii(new float[]{
                DisplayUtils.dpToPx(topStartCornerRadius), DisplayUtils.dpToPx(topStartCornerRadius),
                DisplayUtils.dpToPx(topEndCornerRadius), DisplayUtils.dpToPx(topEndCornerRadius),
                DisplayUtils.dpToPx(bottomStartCornerRadius), DisplayUtils.dpToPx(bottomStartCornerRadius),
                DisplayUtils.dpToPx(bottomEndCornerRadius), DisplayUtils.dpToPx(bottomEndCornerRadius)
        });

        target.setBackground(grad);
    }

    /**
     * After a successful drop nothing else retracts the handle, and after a long-press success
     * animating also stays set, so callers use this to make the control usable again.
     */
    public void reset() {
        resetHandle();
    }

    /**
     * Sets the drag listener
     */
    public void setOnDragSuccessListener(OnDragSuccessListener dragListener) {
        this.dragListener = dragListener;
    }
}
