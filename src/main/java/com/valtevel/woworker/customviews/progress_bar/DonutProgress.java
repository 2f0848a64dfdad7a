/*
 * Draws a two-colour ring and a centred percentage from one clamped progress value. Every setter
 * changes a paint or that value and then calls invalidate, so onDraw repaints with the new state.
 * Stroke colours, widths and text style get defaults in the constructor and can be changed later.
 */
package com.valtevel.woworker.customviews.progress_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the upload progress (0-100) and shows the percentage in its
 * centre.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.DKGRAY);
        finishedPaint.setStrokeWidth(10f);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.LTGRAY);
        unfinishedPaint.setStrokeWidth(10f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(21f);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped, so 150 shows as 100% and -5 as 0%.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the arc's path, so insetting by half the wider stroke keeps the
        // whole ring inside the view.
        float inset = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth()) / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Progress becomes degrees: 25 gives a 90 degree sweep.
        float sweep = progress * 360f / 100f;
        // The unfinished arc starts where the finished one ends, with -90 as twelve o'clock. At
        // progress 25 it starts at 0 degrees (three o'clock) and runs 270 degrees back round to
        // the top.
        canvas.drawArc(bounds, -90f + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(bounds, -90f, sweep, false, finishedPaint);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically instead of putting the baseline at the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The cast truncates, so 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", getWidth() / 2f, y, textPaint);
    }
}
