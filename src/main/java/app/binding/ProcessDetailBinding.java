/*
 * Binds a detail screen made of a ConstraintLayout root, a RecyclerView and a Toolbar. bind
 * resolves the list and then the toolbar, throwing a NullPointerException with the resource name
 * of the first missing ID. Either inflate overload feeds a freshly inflated root into bind, and
 * getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_process_detail.xml
 */
public final class ProcessDetailBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ProcessDetailBinding(final ConstraintLayout rootView, final RecyclerView recyclerView, final Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ProcessDetailBinding bind(final View rootView) {
        int k;

        // Checked first, so if both IDs are missing the error names recycler_view.
        k = R.id.recycler_view;
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, k);
        if (recyclerView == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.toolbar;
        // Must be the androidx.appcompat Toolbar; a platform Toolbar under this ID fails the cast
        // with ClassCastException.
        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, k);
        if (toolbar == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        return new ProcessDetailBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }

    public static ProcessDetailBinding inflate(final LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static ProcessDetailBinding inflate(final LayoutInflater inflater, final ViewGroup container,
            final boolean addToRoot) {
        // attachToRoot is false so bind receives the layout root rather than the container.
        // addToRoot true requires a non-null container because addView is called on it.
        final View rootView = inflater.inflate(R.layout.activity_process_detail, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
