package app.imageedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Background thread that redraws the source bitmap through the current color matrix and posts the
 * result to the ImageView.
 */
public class ImageFilterThread extends Thread {
    private final Bitmap source;
    private final ImageView imageView;
    private final Bitmap result;
    private final Canvas canvas;
    private final Paint paint;
    private Handler handler;
    private volatile boolean drawing = false;
    private ColorMatrixColorFilter colorFilter;
    private ColorMatrix colorMatrix;

    public ImageFilterThread(ImageView imageView, Bitmap source) {
        this.imageView = imageView;
        this.source = source;
        // The result bitmap matches the source's size and config, so drawing at 0,0 covers it
        // exactly.
        this.result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        this.canvas = new Canvas(this.result);
        this.paint = new Paint();
        // Created on the constructing thread, so applyResult runs on that thread's looper;
        // construct on the UI thread.
        this.handler = new Handler();
    }

    /**
     * Runs through the handler; clearing the flag stops redraws until the next adjustment.
     */
    private void applyResult() {
        this.imageView.setImageBitmap(this.result);
        this.drawing = false;
    }

    /**
     * Scales R, G and B by scale and adds offset to each, leaving alpha unchanged. For example,
     * scale 1.2 and offset 10 turn a red value of 100 into 130.
     */
    public void applyColorAdjust(int offset, float scale) {
        this.colorMatrix = new ColorMatrix(new float[]{scale, 0f, 0f, 0f, offset, 0f, scale, 0f, 0f, offset, 0f, 0f, scale, 0f, offset, 0f, 0f, 0f, 1f, 0f});
        this.colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
        this.paint.setColorFilter(this.colorFilter);
        this.drawing = true;
    }

    // Redraws the source through the current color filter whenever an adjustment is pending
    @Override
    public void run() {
        // The loop runs until the thread is interrupted and keeps spinning while no adjustment is
        // pending.
        while (!isInterrupted()) {
            // The flag is volatile, as it is read here and written on the UI thread.
            if (drawing) {
                canvas.drawBitmap(source, 0, 0, paint);
                handler.post(this::applyResult);
            }
        }
    }

    public Paint getPaint() {
        return this.paint;
    }
}
