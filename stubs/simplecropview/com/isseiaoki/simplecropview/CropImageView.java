/*
 * Keeps the first bitmap set plus a turn angle and a crop frame held as fractions of the rotated
 * image, so drawing, dragging and cropping all scale that one frame onto the image. loadAsync,
 * cropAsync and saveAsync each start a new thread and post their results through a main-looper
 * handler. Touches are turned into frame fractions before the frame is moved or resized.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

import crop.CropBuilder;
import crop.CropRequest;
import crop.SaveRequest;

/**
 * Stand-in for isseiaoki's SimpleCropView CropImageView (com.isseiaoki:simplecropview), which no
 * package registry serves here. It has only the members the app calls. It shows an image with a
 * crop frame (moved by dragging inside it, resized by dragging near a corner; FREE mode keeps no
 * aspect ratio), rotates the image, crops the bitmap to the frame and saves a bitmap to a uri.
 * The request builders load(), crop(), save() are the app's crop.CropBuilder, CropRequest and
 * SaveRequest. Loading, cropping and saving run off the main thread; callbacks come on it.
 */
public class CropImageView extends ImageView {

    /** Shape of the crop frame; FREE is any rectangle. */
    public enum CropMode { FREE }

    /** Turn of the image, in degrees (negative: anticlockwise). */
    public enum RotateDegrees {
        ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final float TOUCH_SLOP_DP = 24f;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private Uri sourceUri;
    private int angle;
    private CropMode cropMode = CropMode.FREE;
    private float initialFrameScale = 1f;
    /** Crop frame as fractions (0..1) of the shown (rotated) image. */
    private RectF frame = new RectF(0, 0, 1, 1);
    private int outputWidth;
    private int outputHeight;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    private float lastX;
    private float lastY;
    private int dragCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Share (0..1] of the image the first frame covers; any other value means the whole image. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale > 0f && scale <= 1f ? scale : 1f;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
        outputHeight = 0;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
        outputWidth = 0;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public CropBuilder load(Uri uri) {
        return new CropBuilder(this, uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(this, uri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    /** The crop frame as fractions of the shown image (left, top, right, bottom in 0..1). */
    public RectF getFrame() {
        return new RectF(frame);
    }

    /** Turns the shown image; the frame goes back to the whole image. */
    public void rotateImage(RotateDegrees degrees) {
        angle = (angle + degrees.getValue()) % 360;
        if (bitmap != null) {
            super.setImageBitmap(rotate(bitmap, degrees.getValue()));
        }
        frame = new RectF(0, 0, 1, 1);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Only the first bitmap is kept as the crop source here, so later calls change the picture
        // but not what cropAsync cuts; the library crops whichever bitmap is currently set.
        if (bitmap == null) {
            bitmap = bm;
        }
        super.setImageBitmap(bm);
    }

    /**
     * Loads the image at uri (at most the view's size when useThumbnail), then sets the frame:
     * frameRect (fractions) when given, else the centred initial frame scale.
     */
    public void loadAsync(Uri uri, boolean useThumbnail, RectF frameRect, LoadCallback callback) {
        sourceUri = uri;
        int maxSide = useThumbnail ? Math.max(getWidth(), getHeight()) : 0;
        new Thread(() -> {
            try {
                Bitmap loaded = decode(uri, maxSide);
                main.post(() -> {
                    bitmap = loaded;
                    angle = 0;
                    super.setImageBitmap(loaded);
                    if (frameRect != null) {
                        frame = new RectF(frameRect);
                    } else {
                        float inset = (1f - initialFrameScale) / 2f;
                        frame = new RectF(inset, inset, 1 - inset, 1 - inset);
                    }
                    invalidate();
                    if (callback != null) callback.onSuccess();
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) callback.onError(e);
                });
            }
        }).start();
    }

    /** Crops the image (read again from uri when given, else the loaded one) to the frame. */
    public void cropAsync(Uri uri, CropCallback callback) {
        final Bitmap loaded = bitmap;
        final int turn = angle;
        final RectF cut = new RectF(frame);
        new Thread(() -> {
            try {
                Bitmap source = uri != null ? decode(uri, 0) : loaded;
                if (source == null) throw new IllegalStateException("no image loaded");
                Bitmap turned = rotate(source, turn);
                int left = Math.round(cut.left * turned.getWidth());
                int top = Math.round(cut.top * turned.getHeight());
                int width = Math.max(1, Math.min(turned.getWidth() - left, Math.round(cut.width() * turned.getWidth())));
                int height = Math.max(1, Math.min(turned.getHeight() - top, Math.round(cut.height() * turned.getHeight())));
                Bitmap cropped = scaleToOutput(Bitmap.createBitmap(turned, left, top, width, height));
                main.post(() -> callback.onSuccess(cropped));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }

    /** Writes image to uri in the compress format and quality set. */
    public void saveAsync(Uri uri, Bitmap image, SaveCallback callback) {
        new Thread(() -> {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                if (out == null || !image.compress(compressFormat, compressQuality, out)) {
                    throw new IllegalStateException("cannot write " + uri);
                }
                main.post(() -> callback.onSuccess(uri));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }

    private Bitmap scaleToOutput(Bitmap cropped) {
        int w = cropped.getWidth();
        int h = cropped.getHeight();
        float ratio = 1f;
        if (outputWidth > 0) ratio = (float) outputWidth / w;
        else if (outputHeight > 0) ratio = (float) outputHeight / h;
        else if (outputMaxWidth > 0 && outputMaxHeight > 0) {
            ratio = Math.min(1f, Math.min((float) outputMaxWidth / w, (float) outputMaxHeight / h));
        }
        if (ratio == 1f) return cropped;
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * ratio)), Math.max(1, Math.round(h * ratio)), true);
    }

    private Bitmap decode(Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSide > 0) {
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IllegalArgumentException("not an image: " + uri);
            return decoded;
        }
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees % 360 == 0) return source;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /** Where the shown image lies in the view. */
    private RectF imageRect() {
        RectF rect = new RectF(0, 0, getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth(),
                getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the shaded surround and a plain outline, with no corner handles or guide
        // lines, whereas the library draws both by default.
        super.onDraw(canvas);
        if (getDrawable() == null) return;
        RectF img = imageRect();
        RectF f = new RectF(img.left + frame.left * img.width(), img.top + frame.top * img.height(),
                img.left + frame.right * img.width(), img.top + frame.bottom * img.height());
        canvas.drawRect(img.left, img.top, img.right, f.top, shadePaint);
        canvas.drawRect(img.left, f.bottom, img.right, img.bottom, shadePaint);
        canvas.drawRect(img.left, f.top, f.left, f.bottom, shadePaint);
        canvas.drawRect(f.right, f.top, img.right, f.bottom, shadePaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF img = imageRect();
        if (getDrawable() == null || img.width() <= 0 || img.height() <= 0) return false;
        float x = (event.getX() - img.left) / img.width();
        float y = (event.getY() - img.top) / img.height();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(event.getX(), event.getY(), img);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                float min = 0.05f;
                if (dragCorner == 0) { frame.left = clamp(frame.left + dx, 0, frame.right - min); frame.top = clamp(frame.top + dy, 0, frame.bottom - min); }
                else if (dragCorner == 1) { frame.right = clamp(frame.right + dx, frame.left + min, 1); frame.top = clamp(frame.top + dy, 0, frame.bottom - min); }
                else if (dragCorner == 2) { frame.left = clamp(frame.left + dx, 0, frame.right - min); frame.bottom = clamp(frame.bottom + dy, frame.top + min, 1); }
                else if (dragCorner == 3) { frame.right = clamp(frame.right + dx, frame.left + min, 1); frame.bottom = clamp(frame.bottom + dy, frame.top + min, 1); }
                else if (frame.contains(lastX, lastY)) {
                    frame.offset(clamp(dx, -frame.left, 1 - frame.right), clamp(dy, -frame.top, 1 - frame.bottom));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }

    private int cornerAt(float x, float y, RectF img) {
        float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {
                {img.left + frame.left * img.width(), img.top + frame.top * img.height()},
                {img.left + frame.right * img.width(), img.top + frame.top * img.height()},
                {img.left + frame.left * img.width(), img.top + frame.bottom * img.height()},
                {img.left + frame.right * img.width(), img.top + frame.bottom * img.height()}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) return i;
        }
        return -1;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
