/*
 * A pinch zooms and a drag pans, but a double tap does nothing here, while the library's PhotoView
 * zooms on a double tap.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for chrisbanes' PhotoView (com.github.chrisbanes:PhotoView), which no package registry
 * serves here. It has only the members the app calls: an ImageView that fits its image and zooms
 * it with a pinch (1x to 3x) and pans it with a drag; setAllowParentInterceptOnEdge lets the parent
 * (a pager) take the drag once the image is at its edge or not zoomed.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean allowParentInterceptOnEdge = true;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    /** Current zoom, 1 when the image just fits. */
    public float getScale() {
        return scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        scale = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // An unzoomed image leaves the drag to the parent even after
                // setAllowParentInterceptOnEdge(false). The library blocks the parent on each
                // touch down and lets it take the drag only at an edge, and only while that flag
                // is set.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(scale > 1f);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    RectF bounds = imageBounds();
                    float movedX = Math.max(getWidth() - bounds.right, Math.min(dx, -bounds.left));
                    float movedY = Math.max(getHeight() - bounds.bottom, Math.min(dy, -bounds.top));
                    if (bounds.width() <= getWidth()) movedX = 0;
                    if (bounds.height() <= getHeight()) movedY = 0;
                    zoom.postTranslate(movedX, movedY);
                    apply();
                    boolean atEdge = movedX == 0 && dx != 0;
                    if (parent != null && allowParentInterceptOnEdge && atEdge) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event) || scale > 1f || scaleDetector.isInProgress();
    }

    private RectF imageBounds() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }
}
