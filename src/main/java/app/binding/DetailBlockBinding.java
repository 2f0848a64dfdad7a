/*
 * Wraps the detail_block layout, whose ConstraintLayout root holds a floating action button, a
 * RecyclerView and a Toolbar, and exposes them as final fields after a single inflate-and-bind
 * pass. bind looks the three ids up in order and throws on the first one that is absent, so a
 * returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * Constructed only through bind, since the constructor is private.
 */
public final class DetailBlockBinding {
    private final ConstraintLayout rootView;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    private DetailBlockBinding(ConstraintLayout rootView, FloatingActionButton fab,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent layout params and is never attached.
     */
    public static DetailBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it after
     * inflation.
     */
    public static DetailBlockBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first of fab, recycler_view and toolbar that cannot be found. The root is cast
     * to ConstraintLayout only after all three lookups succeed.
     */
    public static DetailBlockBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DetailBlockBinding((ConstraintLayout) rootView, fab, recyclerView, toolbar);
        }
        // id still holds the id of the failed lookup here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
