/*
 * Keeps its own Matrix and a running scale, and switches the view to the MATRIX scale type on the
 * first touch. ScaleGestureDetector pinches scale that matrix around the fingers' focus point, and
 * one-finger moves translate it. Each change is pushed back with setImageMatrix.
 */
package com.valtevel.woworker.customviews.touch_image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the user can zoom with two fingers (1x to 4x) and move with one.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested scale is clamped and the factor is recomputed from the result. At
                // scale 3.5 a pinch factor of 2 gives target 4 and an applied factor of about
                // 1.14, so the image never passes the limits.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when ACTION_MOVE is
        // handled below.
        scaleDetector.onTouchEvent(event);
        if (getScaleType() != ScaleType.MATRIX) {
            // Copying the displayed matrix before switching keeps the image where the previous
            // scale type placed it.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while pinching or with several fingers down. last is still
                // updated, so the next one-finger drag starts from the current point without a
                // jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to another pointer: index 1 if pointer 0
                // left, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        return true;
    }
}
