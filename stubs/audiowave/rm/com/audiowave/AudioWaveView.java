/*
 * Bar heights come from setRawData, colours from setWaveColor, and progress from setProgress or a
 * touch; each setter invalidates, so onDraw repaints from the stored bars and progress.
 */
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for alxrm's AudioWaveView (com.github.alxrm:audiowave-progressbar), which no package
 * registry serves here. Only the members the app calls: it draws the raw audio bytes as bars,
 * the part before the progress (0..100) in the wave colour and the rest faded.
 */
public class AudioWaveView extends View {

    private static final int BAR_COUNT = 50;

    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pendingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] bars = new float[0];
    private float progress = 0f;
    private boolean touchable = true;

    public AudioWaveView(Context context) {
        super(context);
        setWaveColor(Color.GRAY);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWaveColor(Color.GRAY);
    }

    public void setWaveColor(int color) {
        playedPaint.setColor(color);
        pendingPaint.setColor(Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }

    /**
     * Each bar is the mean magnitude of its share of the bytes, scaled to the loudest bar.
     */
    public void setRawData(byte[] data) {
        if (data == null || data.length == 0) {
            bars = new float[0];
        } else {
            final int count = Math.min(BAR_COUNT, data.length);
            final int chunk = data.length / count;
            bars = new float[count];
            float max = 0f;
            for (int i = 0; i < count; i++) {
                long sum = 0;
                for (int j = i * chunk; j < (i + 1) * chunk; j++) {
                    sum += Math.abs(data[j]);
                }
                bars[i] = (float) sum / chunk;
                max = Math.max(max, bars[i]);
            }
            for (int i = 0; i < count && max > 0; i++) {
                bars[i] /= max;
            }
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || getWidth() == 0) {
            return false;
        }
        setProgress(event.getX() * 100f / getWidth());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.length == 0) {
            return;
        }
        final float step = (float) getWidth() / bars.length;
        final float height = getHeight();
        final int played = Math.round(bars.length * progress / 100f);
        for (int i = 0; i < bars.length; i++) {
            final float barHeight = Math.max(2f, bars[i] * height);
            final float top = (height - barHeight) / 2f;
            canvas.drawRect(i * step + step * 0.2f, top, (i + 1) * step - step * 0.2f, top + barHeight,
                    i < played ? playedPaint : pendingPaint);
        }
    }
}
