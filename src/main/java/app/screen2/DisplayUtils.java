/*
 * Converts density-independent pixels to pixels and reads the default display's size in pixels.
 * Each method taking a Context returns 0 when that context is null.
 */
package app.screen2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import strings.StringDecoder;

public class DisplayUtils {

    public static int dpToPx(final Context context, final int dp)
    {
        int px = 0;

        if(context != null)
        {
            // Reads the metrics of the default display through the WindowManager system service.
            final Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(1689866620574289214L))).getDefaultDisplay();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
            // density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
            px = (int) (((float) dp) * displayMetrics.density + 0.5f);
        }

        return px;
    }

    /**
     * Same rounding as dpToPx(Context, int), with the system display density.
     */
    public static int dpToPx(final int dp)
    {
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context)
    {
        int height = 0;

        if(context != null)
        {
            final Point size = new Point();
            // The cast requires context to be an Activity; any other Context type throws
            // ClassCastException. getScreenWidth has the same requirement.
            final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            display.getSize(size);

            height = size.y;
        }

        return height;
    }

    public static int getScreenWidth(Context context)
    {
        int width = 0;

        if(context != null)
        {
            final Point size = new Point();
            final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            display.getSize(size);

            width = size.x;
        }

        return width;
    }
}
