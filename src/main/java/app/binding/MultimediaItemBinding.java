/*
 * Binds the multimedia_item layout: a RelativeLayout root with two ImageViews found by the ids
 * image and placeholder_video. inflate creates the tree and calls bind. bind checks image first,
 * then placeholder_video, and builds the holder only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * A view binding for the R.layout.multimedia_item layout.
 */
public final class MultimediaItemBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final ImageView placeholderVideo;

    private MultimediaItemBinding(RelativeLayout rootView, ImageView image,
            ImageView placeholderVideo) {
        this.rootView = rootView;
        this.image = image;
        this.placeholderVideo = placeholderVideo;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MultimediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is referenced through the fully qualified R, the same class as the import, so
        // this is the same layout id. parent only supplies layout parameters here.
        View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.multimedia_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MultimediaItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.ecoveritas.veritaspeople.R.id.placeholder_video;
            ImageView placeholderVideo = ViewBindings.findChildViewById(rootView, id);
            if (placeholderVideo == null) {
                break missingId;
            }

            // Both ImageView fields are non-null once this line runs. The root cast can still
            // throw ClassCastException if the root is not a RelativeLayout.
            return new MultimediaItemBinding((RelativeLayout) rootView, image, placeholderVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
