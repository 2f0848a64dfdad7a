/*
 * Binds a dialog layout that lists options: title, icon, description, an options container, a
 * separator and a negative button, all under a ScrollView root. inflate creates the tree and
 * passes it to bind. bind resolves each child by id and either builds the binding or throws
 * NullPointerException for the first missing one. Callers add option rows to optionsContainer and
 * use getRoot as the dialog content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewEllipsable;

/** Dialog custom list view layout. */
public final class DialogCustomListViewBinding {
    /**
     * The scrolling root, so a long option list scrolls as one unit with the title and
     * description.
     */
    private final ScrollView rootView;

    public final TextViewEllipsable description;

    public final ImageView icon;

    public final TextView negativeButton;

    public final LinearLayout optionsContainer;

    /**
     * Typed only as View, so any widget with this id satisfies the lookup.
     */
    public final View separator;

    public final TextView title;

    private DialogCustomListViewBinding(
            ScrollView rootView,
            TextViewEllipsable description,
            ImageView icon,
            TextView negativeButton,
            LinearLayout optionsContainer,
            View separator,
            TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.negativeButton = negativeButton;
        this.optionsContainer = optionsContainer;
        this.separator = separator;
        this.title = title;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Lookup order is description, icon, negative button, options container, separator, title. For
     * example, a layout missing the separator and the title reports only the separator.
     */
    public static DialogCustomListViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.description;
            TextViewEllipsable description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.negative_button;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.negative_button);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.options_container;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, R.id.options_container);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // All six children are non-null at this point. The ScrollView cast throws
            // ClassCastException if the root has another type.
            return new DialogCustomListViewBinding((ScrollView) rootView, description, icon, negativeButton,
                    optionsContainer, separator, title);
        }
        // Only reached by a break from one of the six checks, with id set just before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogCustomListViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only borrows the parent for layout params.
        View root = inflater.inflate(R.layout.dialog_custom_list_view, parent, false);
        // Requires a non-null parent when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
