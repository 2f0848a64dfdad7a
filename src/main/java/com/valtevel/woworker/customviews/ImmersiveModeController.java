package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.view.View;

/**
 * Toggles full-screen immersive mode and hides or shows the given views along with the system
 * bars.
 */
public class ImmersiveModeController {
    private Activity activity;
    private View[] views;

    public ImmersiveModeController(Activity activity, View... views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    public void hide() {
        // 5894 combines the layout-stable, hide-navigation, fullscreen and immersive-sticky system
        // UI flags.
        this.applyImmersiveFlags(this.activity.getWindow().getDecorView());
        View[] viewArray = this.views;
        for(int index=0; index < viewArray.length; index++) {
            View view = viewArray[index];
            view.setVisibility(8);
            view.invalidate();
        }
    }

    public void show() {
        this.clearImmersiveFlags(this.activity.getWindow().getDecorView());
        View[] viewArray = this.views;
        for(int index=0; index < viewArray.length; index++) {
            View view = viewArray[index];
            view.setVisibility(0);
            view.invalidate();
        }
    }

    private void applyImmersiveFlags(View view) {
        view.setSystemUiVisibility(5894);
    }

    private void clearImmersiveFlags(View view) {
        // 256 is SYSTEM_UI_FLAG_LAYOUT_STABLE alone, which brings the system bars back and keeps
        // the layout stable.
        view.setSystemUiVisibility(256);
    }
}
