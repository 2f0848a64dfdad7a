/*
 * Holds typed references to the views of the favourites screen: a search input inside its search
 * row, a swipe-menu expandable list and a toolbar, all under a ConstraintLayout root. inflate
 * builds the view tree from the layout resource and passes it to bind. bind finds each child by id
 * and either returns a fully populated binding or throws. Callers then use getRoot as the content
 * view and read the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableListView;
import com.valtevel.woworker.customviews.ClearableEditText;

/** Favourites activity layout. */
public final class ActivityFavouritesBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * only cast.
     */
    private final ConstraintLayout rootView;

    public final ClearableEditText searchInput;

    public final LinearLayout layoutSearch;

    public final SwipeMenuExpandableListView listNotifications;

    public final Toolbar toolbar;

    private ActivityFavouritesBinding(
            ConstraintLayout rootView,
            ClearableEditText searchInput,
            LinearLayout layoutSearch,
            SwipeMenuExpandableListView listNotifications,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.layoutSearch = layoutSearch;
        this.listNotifications = listNotifications;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups run in the order search input, search row, list, toolbar. If several are absent,
     * only the first of them in that order is named in the exception.
     */
    public static ActivityFavouritesBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.et_search;
            ClearableEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.et_search);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.layout_search;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, R.id.layout_search);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.listNotifications;
            SwipeMenuExpandableListView listNotifications = ViewBindings.findChildViewById(rootView, R.id.listNotifications);
            if (listNotifications == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the root of the layout is not a ConstraintLayout.
            return new ActivityFavouritesBinding((ConstraintLayout) rootView, searchInput, layoutSearch,
                    listNotifications, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityFavouritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params
        // here. The view is added by hand on the next line, before binding.
        View root = inflater.inflate(R.layout.activity_favourites, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavouritesBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached
        // until the caller adds it, for example as the activity content view.
        return inflate(inflater, null, false);
    }
}
