/*
 * Binds a layout whose LinearLayout root holds one required text view. inflate builds the views
 * and bind resolves the child, throwing a NullPointerException with the ID's resource name if it
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for footer_recyclerview.xml
 */
public final class FooterRecyclerviewBinding {
    private final LinearLayout rootView;
    public final TextViewCF text;

    private FooterRecyclerviewBinding(final LinearLayout rootView, final TextViewCF text) {
        this.rootView = rootView;
        this.text = text;
    }

    public static FooterRecyclerviewBinding bind(final View rootView) {
        int k;

        // There is only one lookup, so a failure here always names the text ID.
        k = R.id.text;
        final TextViewCF text = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (text == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FooterRecyclerviewBinding((LinearLayout) rootView, text);
    }

    public static FooterRecyclerviewBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // Not attached by the inflater, so bind receives the footer root itself. addToRoot true
        // requires a non-null container.
        final View rootView = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.footer_recyclerview, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the same LinearLayout that bind received and cast.
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
