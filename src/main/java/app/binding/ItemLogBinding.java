/*
 * Binds the item_log layout: a LinearLayout root with two TextViews found by the ids date and
 * text, built through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * A view binding for the R.layout.item_log layout.
 */
public final class ItemLogBinding {
    private final LinearLayout rootView;

    public final TextView date;

    public final TextView text;

    private ItemLogBinding(LinearLayout rootView, TextView date, TextView text) {
        this.rootView = rootView;
        this.date = date;
        this.text = text;
    }

    /**
     * Returns the root as its concrete LinearLayout type, with no lookup. This class names the
     * method getRoot, where some sibling bindings use getRootView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Only a three-argument inflate exists, so callers always say whether to attach. A true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLogBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = com.ecoveritas.veritaspeople.R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The LinearLayout cast runs after both lookups, so a missing child is reported before
            // a wrong root type would be.
            return new ItemLogBinding((LinearLayout) rootView, date, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
