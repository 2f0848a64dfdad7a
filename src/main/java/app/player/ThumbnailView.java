/*
 * Image view whose height comes from its width and a stored aspect ratio, while the width is taken
 * unchanged from the parent's spec.
 */
package app.player;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valtevel.woworker.utils.AppUtils;

/**
 * ImageView that enforces a specific aspect ratio.
 */
public class ThumbnailView extends AppCompatImageView {

    // Aspect ratio components (width:height)
    private int aspectWidth = 0;
    /**
     * Zero in either part means no ratio is set, and onMeasure falls back to a fixed proportion.
     */
    private int aspectHeight = 0;

    public ThumbnailView(Context context) {
        super(context);
    }

    /**
     * Sets the desired aspect ratio used when measuring the view.
     */
    public void setAspectRatio(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int adjustedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int adjustedHeight;
        // Without a ratio the height is 0.5625 of the width; for example, 1080 px wide gives
        // Math.round(607.5) = 608 px.
        if (aspectWidth == 0 || aspectHeight == 0) {
            adjustedHeight = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * 0.5625f);
        } else {
            adjustedHeight = AppUtils.computeClampedSize(
                    adjustedWidth,
                    aspectWidth,
                    aspectHeight
            );
        }
        // Passing the height as EXACTLY makes the parent class use it, while the width spec passes
        // through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(adjustedHeight, View.MeasureSpec.EXACTLY));
    }
}
