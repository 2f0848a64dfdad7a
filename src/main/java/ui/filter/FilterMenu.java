package ui.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Category;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Horizontal bar of the wall's categories. A tap marks the category as picked and tells the
 * listener.
 */
public class FilterMenu extends HorizontalScrollView {

    private final LinearLayout row;
    private final FilterListener listener;
    private TextView selected;

    public FilterMenu(Context context, ArrayList<Category> categories, FilterListener listener) {
        super(context);
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        int padding = AppUtils.dpToPx(8);
        // An empty list gives an empty bar.
        for (final Category category : categories) {
            final TextView label = new TextView(context);
            label.setText(category.getName());
            label.setGravity(Gravity.CENTER);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(v -> pick(label, category));
            row.addView(label);
        }
    }

    /**
     * Only one label is bold at a time: the previous pick goes back to normal first.
     */
    private void pick(TextView label, Category category) {
        if (selected != null) {
            selected.setTypeface(Typeface.DEFAULT);
        }
        selected = label;
        // Tapping the picked label again keeps it bold and still tells the listener.
        label.setTypeface(Typeface.DEFAULT_BOLD);
        listener.onCategoryPicked(category);
    }

    /**
     * The bar holds no menu to close, so the back press is always left to the caller.
     */
    public boolean handleBackPress() {
        return true;
    }
}
