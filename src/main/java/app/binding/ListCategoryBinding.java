/*
 * Binds the category list layout: an option icon, an option text and a pending text under a
 * ConstraintLayout root, which is also exposed as container. inflate creates the views and passes
 * the root to bind; bind finds the three children by ID and throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * Binding de vistas del layout list_category_view
 */
public final class ListCategoryBinding {

    private final ConstraintLayout rootView;


    public final ImageView optionIcon;
    /**
     * Same object as rootView; bind casts the root rather than looking up a child.
     */
    public final ConstraintLayout container;
    public final TextView optionText;

    public final TextView pendingText;

    private ListCategoryBinding(ConstraintLayout rootView,
                                ImageView optionIcon, ConstraintLayout container, TextView optionText, TextView pendingText) {
        this.rootView = rootView;
        this.optionIcon = optionIcon;
        this.container = container;
        this.optionText = optionText;
        this.pendingText = pendingText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ListCategoryBinding inflate( LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_category_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListCategoryBinding bind( View rootView) {
        int id;
        missingId:
        {
            // The icon is checked first; the root is cast into container only after the icon is
            // found.
            id = R.id.iv_option;
            ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_option;
            // The search uses the constant directly, but id was set to the same value just above,
            // so a break still reports tv_option.
            TextView optionText = ViewBindings.findChildViewById(rootView, R.id.tv_option);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.tv_pending;
            // Same pattern: id already holds R.id.tv_pending for the message if this lookup
            // returns null.
            TextView pendingText = ViewBindings.findChildViewById(rootView, R.id.tv_pending);
            if (pendingText == null) {
                break missingId;
            }

            return new ListCategoryBinding((ConstraintLayout) rootView, optionIcon, container, optionText, pendingText);
        }
        // For example, with iv_option and tv_option present but tv_pending absent, id is
        // R.id.tv_pending and its full name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
