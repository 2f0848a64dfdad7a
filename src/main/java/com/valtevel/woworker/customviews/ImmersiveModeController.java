/*
 * Switches an activity between immersive full-screen and normal display, hiding or showing a given
 * set of views along with it. hide sets full-screen and hidden-navigation system UI flags on the
 * window's decor view and makes each view GONE. show resets the flags to layout-stable only and
 * makes each view VISIBLE.
 */
package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.view.View;

public class ImmersiveModeController {
    private Activity activity;
    private View[] views;

    /**
     * The varargs array is kept as given; with no views, only the system bars change.
     */
    public ImmersiveModeController(Activity activity, View... views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    public void hide() {
        this.applyImmersiveFlags(this.activity.getWindow().getDecorView());
        View[] viewArray = this.views;
        for(int index=0; index < viewArray.length; index++) {
            View view = viewArray[index];
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void show() {
        this.clearImmersiveFlags(this.activity.getWindow().getDecorView());
        View[] viewArray = this.views;
        for(int index=0; index < viewArray.length; index++) {
            View view = viewArray[index];
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }

    private void applyImmersiveFlags(View view) {
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags, and
        // the LAYOUT flags lay content out as if the bars were absent.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void clearImmersiveFlags(View view) {
        // LAYOUT_STABLE alone brings the system bars back and keeps the layout stable.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
