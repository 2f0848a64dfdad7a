/*
 * One row of an option list, holding a title, a subtitle, a drawable resource id and the listener
 * to run when the row is tapped; the dashboard presenter builds these rows and passes them to a
 * list adapter.
 */
package app.attachments;

import android.view.View;

public class OptionItem {
    private int iconRes;
    private final View.OnClickListener clickListener;
    private String title;
    private String subtitle;

    public OptionItem(String title, String subtitle, int iconRes, View.OnClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
