/*
 * Holds one menu entry's title, subtitle, icon and color resource ids and click listener, all set
 * once in the constructor and read back through getters, with no checks on any value.
 */
package app.menu;

import android.view.View;

public class MenuItem2 {
    private final String title;
    private final String subtitle;
    private final int iconRes;
    private final int colorRes;
    private final View.OnClickListener listener;

    public MenuItem2(String title, String subtitle, int iconRes, int colorRes,View.OnClickListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }
}
