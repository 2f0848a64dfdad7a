/*
 * Builds a horizontal, centred strip from a list of suggestions: setData turns each item into a
 * vertical cell holding a 40dp icon loaded with Glide above its count as text, and getData hands
 * back the list it was last given.
 */
package emptystate;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Row shown inside an empty list: one icon per suggested coworker or group, with its number of
 * publications under it.
 */
public class EmptyStateInfo extends LinearLayout {

    /** One suggestion: its icon url, its number of publications and whether it is recommended. */
    public static class CoworkerItem {
        /**
         * Set once in the constructor and never changed, since the class has no setters.
         */
        private final String icon;
        private final int count;
        private final boolean recommended;

        public CoworkerItem(String icon, int count, boolean recommended) {
            this.icon = icon;
            this.count = count;
            this.recommended = recommended;
        }

        public String getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }

        public boolean isRecommended() {
            return recommended;
        }
    }

    /**
     * Starts empty, so getData returns an empty list before the first setData; after that it
     * returns the very list passed in, not a copy.
     */
    private ArrayList<CoworkerItem> items = new ArrayList<>();

    public EmptyStateInfo(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setData(ArrayList<CoworkerItem> items) {
        this.items = items;
        // Clearing first keeps repeated calls from stacking cells: three items followed by two
        // items leave two cells, not five.
        removeAllViews();
        // 40dp is converted to pixels once and used as both the width and the height of every
        // icon.
        int size = AppUtils.dpToPx(40);
        for (CoworkerItem item : items) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            cell.addView(icon, new LayoutParams(size, size));
            // Glide loads into the view asynchronously, so the cell is added and laid out before
            // the image arrives.
            Glide.with(getContext()).load(item.getIcon()).into(icon);
            TextView count = new TextView(getContext());
            count.setText(String.valueOf(item.getCount()));
            count.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(count);
            addView(cell);
        }
    }

    public ArrayList<CoworkerItem> getData() {
        return items;
    }
}
