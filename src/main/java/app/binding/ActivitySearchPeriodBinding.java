/*
 * Holds typed references to seven required children of the activity_search_period layout, whose
 * root is a ConstraintLayout. Callers either inflate through one of the inflate methods or pass an
 * existing root to bind. Both paths end in bind, which resolves the views in a fixed order and
 * builds the holder only when none is missing. The fields are final and public, so each binding
 * keeps the same view objects for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding for the R.layout.activity_search_period layout.
 */
public final class ActivitySearchPeriodBinding {
    /**
     * Typed as ConstraintLayout. bind casts the root to this type only after all seven lookups
     * pass, so a wrong root type fails late, with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextViewCF emptyTextView;

    public final LinearLayout emptyView;

    public final ClearableEditText searchEditText;

    public final RecyclerView recyclerView;

    public final LinearLayout searchLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final Toolbar toolbar;

    private ActivitySearchPeriodBinding(ConstraintLayout rootView, TextViewCF emptyTextView,
            LinearLayout emptyView, ClearableEditText searchEditText, RecyclerView recyclerView,
            LinearLayout searchLayout, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchPeriodBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivitySearchPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The explicit addView below does the attaching, so the
        // view is added once and only when asked.
        View root = inflater.inflate(R.layout.activity_search_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id in lookup order. For example, if
     * et_search and toolbar are both absent, the message names et_search because its check runs
     * first.
     */
    public static ActivitySearchPeriodBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup so that, after a break, id still names the view
            // that was not found.
            id = R.id.emptyTextView;
            TextViewCF emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySearchPeriodBinding((ConstraintLayout) rootView, emptyTextView,
                    emptyView, searchEditText, recyclerView, searchLayout, swipeRefreshLayout,
                    toolbar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It can itself throw if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
