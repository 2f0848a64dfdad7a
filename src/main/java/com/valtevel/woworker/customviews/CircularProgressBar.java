/*
 * Draws a progress ring. The constructor sets up two stroke paints of one width. setProgress
 * clamps and stores the percentage. onDraw draws a full circle, then a clockwise arc from the top
 * sized by that percentage. Each setter calls invalidate so that the next draw uses the new state.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Worked-time ring: an outer ring in the external colour and an arc over it in the progress
 * colour for the percentage (0-100) reached.
 */
public class CircularProgressBar extends View {

    private final Paint externalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6dp converted to pixels, so a screen of density 2 gives 12 px.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        externalPaint.setStyle(Paint.Style.STROKE);
        externalPaint.setStrokeWidth(stroke);
        externalPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.GREEN);
    }

    public void setProgress(int progress) {
        // Values out of range are clamped, so 150 becomes 100 and -5 becomes 0, and the arc never
        // goes past one full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setExternalColor(int color) {
        externalPaint.setColor(color);
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke because a stroke is centred on the oval's edge;
        // without the inset, the outer half would be clipped at the view bounds.
        float inset = externalPaint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 360f, false, externalPaint);
        // The arc starts at -90 degrees, which is the top. Its sweep is progress times 3.6, so 25
        // gives 90 degrees, a clockwise quarter.
        canvas.drawArc(bounds, -90f, progress * 360f / 100f, false, progressPaint);
    }
}
