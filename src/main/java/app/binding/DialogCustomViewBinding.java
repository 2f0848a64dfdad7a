/*
 * Binds a generic dialog layout with a title, icon, description and three buttons (positive,
 * neutral, negative) under a RelativeLayout root. The positive button is a custom ButtonView and
 * the other two are plain TextViews. inflate creates the tree and hands it to bind. bind fetches
 * each child by id in a fixed order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** Dialog custom view layout. */
public final class DialogCustomViewBinding {
    private final RelativeLayout rootView;

    public final TextViewEllipsable description;

    public final ImageView icon;

    public final TextView negativeButton;

    public final TextView neutralButton;

    /**
     * The only button typed as ButtonView, so code that styles the buttons cannot treat all three
     * alike.
     */
    public final ButtonView positiveButton;

    public final TextView title;

    private DialogCustomViewBinding(
            RelativeLayout rootView,
            TextViewEllipsable description,
            ImageView icon,
            TextView negativeButton,
            TextView neutralButton,
            ButtonView positiveButton,
            TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Children are resolved as description, icon, negative, neutral, positive, title. The first
     * absent one in that order is the one reported.
     */
    public static DialogCustomViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.description;
            TextViewEllipsable description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported one, so this is the same
            // constant as R.id.icon.
            id = com.ecoveritas.veritaspeople.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.negative_button;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.negative_button);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.neutral_button;
            TextView neutralButton = ViewBindings.findChildViewById(rootView, R.id.neutral_button);
            if (neutralButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            ButtonView positiveButton = ViewBindings.findChildViewById(rootView, R.id.positive_button);
            if (positiveButton == null) {
                break missingId;
            }

            id = com.ecoveritas.veritaspeople.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.title);
            if (title == null) {
                break missingId;
            }

            // Every field is non-null once this returns. A root that is not a RelativeLayout
            // throws ClassCastException here instead of the missing-view message.
            return new DialogCustomViewBinding((RelativeLayout) rootView, description, icon, negativeButton,
                    neutralButton, positiveButton, title);
        }
        // id holds the id of the failed lookup because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogCustomViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view while a non-null parent still provides
        // layout params.
        View root = inflater.inflate(R.layout.dialog_custom_view, parent, false);
        // parent must be non-null whenever the flag is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCustomViewBinding inflate(LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params, for callers that
        // set it on a dialog themselves.
        return inflate(inflater, null, false);
    }
}
