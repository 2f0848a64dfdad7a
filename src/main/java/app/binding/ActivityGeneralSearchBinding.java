/*
 * Wraps the root and three required child views of the activity_general_search layout so callers
 * can reach them as typed fields instead of repeated lookups. Either inflate method inflates the
 * layout and hands the root to bind. bind looks each view up by id, stops at the first one that is
 * absent, and builds the holder only when all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;

/**
 * A view binding for the R.layout.activity_general_search layout.
 */
public final class ActivityGeneralSearchBinding {
    /**
     * Kept private and exposed through getRootView. The cast to LinearLayout in bind means a root
     * of any other type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final FrameLayout containerList;

    public final ClearableEditText searchEditText;

    public final Toolbar toolbar;

    /**
     * Private so that instances only come out of bind, after every view has been found non-null.
     */
    private ActivityGeneralSearchBinding(LinearLayout rootView,
            FrameLayout containerList, ClearableEditText searchEditText,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.containerList = containerList;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ActivityGeneralSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGeneralSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed in, but the inflater never attaches the view, so the parent
        // supplies layout parameters while this method controls attachment. With attachToParent
        // true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_general_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGeneralSearchBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_list;
            FrameLayout containerList = ViewBindings.findChildViewById(rootView, id);
            if (containerList == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityGeneralSearchBinding((LinearLayout) rootView, containerList,
                    searchEditText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
