/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur after halving its size, and returns
 * the smaller blurred result. Each call creates and destroys its own RenderScript context, so
 * calls share no state.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    private static final float BITMAP_SCALE = 0.5f;
    private static final float BLUR_RADIUS = 25f;

    public static Bitmap blur(Context context, Bitmap bitmap) {
        // Halving cuts the pixels to blur to a quarter; e.g. 401x300 rounds to 201x150
        // (Math.round(200.5) is 201), and the returned bitmap keeps that reduced size.
        final int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        final int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        final Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outBitmap);
        // 25 is the largest radius the intrinsic accepts.
        intrinsicBlur.setRadius(BLUR_RADIUS);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        // Both allocations and the script are released before the context that owns them.
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();
        return outBitmap;
    }
}
