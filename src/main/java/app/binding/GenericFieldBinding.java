/*
 * Wraps a layout whose ConstraintLayout root holds a LinearLayout and a delete icon. inflate
 * creates the views and may attach them to container, then bind resolves both children by ID in a
 * fixed order. bind either builds the immutable holder or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for generic_field.xml
 */
public final class GenericFieldBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from the layout ID container_field, not from an ID that matches the field name, so
     * renaming either side means updating the lookup in bind.
     */
    public final LinearLayout container;
    public final ImageView iconDelete;

    private GenericFieldBinding(final ConstraintLayout rootView, final LinearLayout container, final ImageView iconDelete) {
        this.rootView = rootView;
        this.container = container;
        this.iconDelete = iconDelete;
    }

    public static GenericFieldBinding bind(final View rootView) {
        int k;

        k = R.id.container_field;
        final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (container == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Checked second; if both IDs are absent, the error names container_field instead.
        k = R.id.icon_delete;
        final ImageView iconDelete = (ImageView) ViewBindings.findChildViewById(rootView, k);
        if (iconDelete == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new GenericFieldBinding((ConstraintLayout) rootView, container, iconDelete);
    }

    /**
     * Only the three-argument overload exists here. When addToRoot is true, container must be
     * non-null because addView is called on it.
     */
    public static GenericFieldBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        final View rootView = inflater.inflate(R.layout.generic_field, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
