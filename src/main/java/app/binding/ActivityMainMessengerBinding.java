/*
 * Wraps the views of the messenger activity layout: the inflate overloads create the view tree and
 * hand its root to bind, which checks that the content frame and the toolbar exist and stores them
 * with the root. The root LinearLayout is exposed twice, as rootView and as container, because
 * bind casts the root itself rather than looking it up by ID.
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

/**
 * Binding de vistas del layout activity_main_messenger
 */
public final class ActivityMainMessengerBinding {
    private final LinearLayout rootView;


    public final LinearLayout container;

    public final FrameLayout contentMain;

    public final Toolbar toolbar;

    private ActivityMainMessengerBinding(LinearLayout rootView,
                                         LinearLayout container, FrameLayout contentMain, Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static ActivityMainMessengerBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainMessengerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is done by addView below, so when
        // attachToParent is true the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main_messenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainMessengerBinding bind( View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break out of this labeled block leaves id
        // naming the first view that was missing.
        missingId: {
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.contentMain;
            FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainMessengerBinding((LinearLayout) rootView,
                    container, contentMain, toolbar);
        }
        // getResourceName gives the full package:type/entry name, so a missing toolbar yields
        // "Missing required view with ID: " followed by the full name of R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
