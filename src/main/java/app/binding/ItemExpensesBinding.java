/*
 * Collects the views of an expense item layout: a ConstraintLayout root with a LinearLayout, a
 * detail TextView and a HeaderItemWall child. bind resolves the three children by ID, checking
 * each for null before moving on, and only then builds the holder. inflate produces the root and
 * delegates to bind, and getRoot hands back that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_expenses.xml
 */
public final class ItemExpensesBinding {
    private final ConstraintLayout rootView;
    /**
     * Resolved from container_extras, so the field name and the layout ID differ.
     */
    public final LinearLayout container;
    public final TextView detail;
    public final HeaderItemWall headerItemWall;

    private ItemExpensesBinding(final ConstraintLayout rootView, final LinearLayout container, final TextView detail,
            final HeaderItemWall headerItemWall) {
        this.rootView = rootView;
        this.container = container;
        this.detail = detail;
        this.headerItemWall = headerItemWall;
    }

    public static ItemExpensesBinding bind(final View rootView) {
        int k;

        // The lookup order (container, then detail, then header) decides which ID a failure
        // reports when more than one is absent.
        k = R.id.container_extras;
        final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (container == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.detail;
        final TextView detail = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (detail == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.header_item_wall;
        // Cast to the custom HeaderItemWall type. A view of any other class under this ID raises
        // ClassCastException here, before the null check is reached.
        final HeaderItemWall headerItemWall = (HeaderItemWall) ViewBindings.findChildViewById(rootView, k);
        if (headerItemWall == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        return new ItemExpensesBinding((ConstraintLayout) rootView, container, detail, headerItemWall);
    }

    public static ItemExpensesBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // Inflated unattached so bind receives the item root, while a non-null container still
        // lets the inflater derive fitting layout params. addToRoot true needs a non-null
        // container.
        final View rootView = inflater.inflate(R.layout.item_expenses, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
