/*
 * Binds the fullscreen_image layout: a RelativeLayout root holding a zoomable PhotoView, a date
 * label, a footer layout and a destination layout. inflate passes the new root to bind. bind
 * checks four child ids in order, reuses the root itself as rootLayout, and either builds the
 * binding or throws, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class FullscreenImageBinding {
    private final RelativeLayout rootView;

    public final TextView date;

    public final LinearLayout destination;

    public final RelativeLayout footerMultimedia;

    /**
     * Bound from the id iv, not image, so the XML id and the field name differ.
     */
    public final PhotoView image;

    /**
     * The root itself, obtained by a cast rather than a lookup, so it is the same object getRoot
     * returns.
     */
    public final RelativeLayout rootLayout;

    private FullscreenImageBinding(RelativeLayout rootView, TextView date,
            LinearLayout destination, RelativeLayout footerMultimedia,
            PhotoView image, RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.date = date;
        this.destination = destination;
        this.footerMultimedia = footerMultimedia;
        this.image = image;
        this.rootLayout = rootLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FullscreenImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fullscreen_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order date, destination, footer_multimedia, iv decides which id the exception
     * reports when several are missing.
     */
    public static FullscreenImageBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.destination;
            LinearLayout destination = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = R.id.footer_multimedia;
            RelativeLayout footerMultimedia = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerMultimedia == null) {
                break missingId;
            }

            id = R.id.iv;
            PhotoView image = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // There is no lookup here, so id keeps the value for iv. That does not matter, because
            // this step cannot break out of the block.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new FullscreenImageBinding((RelativeLayout) rootView, date, destination,
                    footerMultimedia, image, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
