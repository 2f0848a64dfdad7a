/*
 * Binds a general search layout: a LinearLayout root with title, description and date texts, a
 * layoutIcon container and two image views, one plain and one circular from the CircleImageView
 * library. bind resolves the six children in field order and throws a NullPointerException naming
 * the first missing ID; otherwise it builds the holder. inflate creates the views, may attach
 * them, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for search_general.xml
 */
public final class SearchGeneralBinding {
    private final LinearLayout rootView;
    public final TextViewCF date;
    public final TextViewCF description;
    /**
     * image and imageCircle are separate required views; bind fails if either one is missing from
     * the layout.
     */
    public final ImageView image;
    /**
     * From the de.hdodenhof CircleImageView library. The view with ID image_circle must be that
     * class for the cast in bind to succeed.
     */
    public final CircleImageView imageCircle;
    public final LinearLayout layoutIcon;
    public final TextViewCF title;

    private SearchGeneralBinding(
            final LinearLayout rootView,
            final TextViewCF date,
            final TextViewCF description,
            final ImageView image,
            final CircleImageView imageCircle,
            final LinearLayout layoutIcon,
            final TextViewCF title) {
        this.rootView = rootView;
        this.date = date;
        this.description = description;
        this.image = image;
        this.imageCircle = imageCircle;
        this.layoutIcon = layoutIcon;
        this.title = title;
    }

    public static SearchGeneralBinding bind(final View rootView) {
        int k;

        k = R.id.date;
        final TextViewCF date = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (date == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.description;
        final TextViewCF description = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (description == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Written with the fully qualified R class, which is the same class as the imported R, so
        // it reads from the same ID table as the other lookups.
        k = com.ecoveritas.veritaspeople.R.id.image;
        final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, k);
        if (image == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.image_circle;
        final CircleImageView imageCircle = (CircleImageView) ViewBindings.findChildViewById(rootView, k);
        if (imageCircle == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.layoutIcon;
        final LinearLayout layoutIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (layoutIcon == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // As with image, the fully qualified name refers to the imported R class.
        k = com.ecoveritas.veritaspeople.R.id.title;
        final TextViewCF title = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (title == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new SearchGeneralBinding((LinearLayout) rootView, date, description, image, imageCircle, layoutIcon, title);
    }

    public static SearchGeneralBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // Kept unattached so the returned view is the row itself. addToRoot true requires a
        // non-null container.
        final View rootView = inflater.inflate(R.layout.search_general, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the LinearLayout root that bind received.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
