/*
 * Holds direct, typed references to the views of the event location list layout, so callers do not
 * have to look them up again. Both inflate overloads build the layout and hand its root to bind.
 * bind resolves each of the six required children by ID and stops with a NullPointerException
 * naming the first ID it cannot find. Only when all six are present does it call the private
 * constructor, and the resulting holder never changes; getRoot returns the ConstraintLayout root
 * for attaching to a window or parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_event_location_list.xml
 */
public final class EventLocationListBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; every public field
     * below is a view found beneath it.
     */
    private final ConstraintLayout rootView;
    public final ButtonView buttonAdd;
    public final RecyclerView locationList;
    public final LinearLayout searchBox;
    public final ClearableEditText searchField;
    public final TextViewCF textViewEmpty;
    public final Toolbar toolbar;

    private EventLocationListBinding(
            final ConstraintLayout rootView,
            final ButtonView buttonAdd,
            final RecyclerView locationList,
            final LinearLayout searchBox,
            final ClearableEditText searchField,
            final TextViewCF textViewEmpty,
            final Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.locationList = locationList;
        this.searchBox = searchBox;
        this.searchField = searchField;
        this.textViewEmpty = textViewEmpty;
        this.toolbar = toolbar;
    }

    /**
     * Also works on a hierarchy inflated elsewhere. Lookups run in the order written, so when
     * several IDs are absent the exception names only the first, and no holder is built.
     */
    public static EventLocationListBinding bind(final View rootView) {
        // Reused for every lookup so each failure branch can name the ID that was being resolved
        // when it failed.
        int k;

        k = R.id.button_add;
        // findChildViewById searches beneath rootView and yields null when no view has this ID. If
        // a view with the ID has a different class, the cast throws ClassCastException instead.
        final ButtonView buttonAdd = (ButtonView) ViewBindings.findChildViewById(rootView, k);
        if (buttonAdd == null) {
            // Reached only for a missing view. getResourceName turns the numeric ID into a
            // readable name of the form package:id/button_add, so the crash message points at the
            // layout entry.
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.location_list;
        final RecyclerView locationList = (RecyclerView) ViewBindings.findChildViewById(rootView, k);
        if (locationList == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.searchBox;
        final LinearLayout searchBox = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (searchBox == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.searchField;
        final ClearableEditText searchField = (ClearableEditText) ViewBindings.findChildViewById(rootView, k);
        if (searchField == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.text_view_empty;
        final TextViewCF textViewEmpty = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (textViewEmpty == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.toolbar;
        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, k);
        if (toolbar == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
        // the child lookups have passed.
        return new EventLocationListBinding((ConstraintLayout) rootView, buttonAdd, locationList, searchBox, searchField,
                textViewEmpty, toolbar);
    }

    public static EventLocationListBinding inflate(final LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached; the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    public static EventLocationListBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // attachToRoot is false here, so the inflater returns the layout root itself, which is
        // what bind expects, rather than the container. Passing container still lets the inflater
        // build layout params that fit it. When addToRoot is true the root is attached by hand
        // below, and container must then be non-null or addView throws NullPointerException.
        final View rootView = inflater.inflate(R.layout.activity_event_location_list, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
