/*
 * Binds the tabs_events layout: a LinearLayout root holding a plain View found by line and an
 * AppCompatSpinner found by spinner. bind casts the root first, then looks up both children and
 * builds the holder, which keeps the root in two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * A view binding for the R.layout.tabs_events layout.
 */
public final class TabsEventsBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView, set from the cast at the top of bind.
     */
    public final LinearLayout rootLayout;

    public final View line;

    public final AppCompatSpinner spinner;

    private TabsEventsBinding(LinearLayout rootView, LinearLayout rootLayout, View line,
            AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.line = line;
        this.spinner = spinner;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static TabsEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabs_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabsEventsBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // before any missing child could be reported.
        LinearLayout rootLayout = (LinearLayout) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.spinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new TabsEventsBinding((LinearLayout) rootView, rootLayout, line, spinner);
        }
        // Only line or spinner can be named here, because the root has no lookup of its own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
