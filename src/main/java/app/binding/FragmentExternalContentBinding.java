/*
 * Binds the fragment_external_content layout, whose RelativeLayout root holds eight required
 * children of layout, image, progress and text types. bind resolves them in a fixed order, also
 * stores the root itself as rootRelativeLayout, and builds the holder only if nothing is missing.
 * Both inflate methods end in bind. Because the root is cast partway through, the failure a caller
 * sees depends on which check is reached first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * A view binding for the R.layout.fragment_external_content layout.
 */
public final class FragmentExternalContentBinding {
    private final RelativeLayout rootView;

    public final ConstraintLayout containerVideoWaiting;

    public final LinearLayout fullscreen;

    public final ImageView fullscreenImg;

    /**
     * Refers to the same object as rootView, obtained by a cast in bind rather than by a lookup.
     */
    public final RelativeLayout rootRelativeLayout;

    public final ImageView loadingImage;

    public final ProgressBar progressBar;

    public final LinearLayout showBrowser;

    public final TextView textBrowser;

    public final TextView textVideoWaiting;

    private FragmentExternalContentBinding(RelativeLayout rootView,
            ConstraintLayout containerVideoWaiting, LinearLayout fullscreen,
            ImageView fullscreenImg, RelativeLayout rootRelativeLayout, ImageView loadingImage,
            ProgressBar progressBar, LinearLayout showBrowser, TextView textBrowser,
            TextView textVideoWaiting) {
        this.rootView = rootView;
        this.containerVideoWaiting = containerVideoWaiting;
        this.fullscreen = fullscreen;
        this.fullscreenImg = fullscreenImg;
        this.rootRelativeLayout = rootRelativeLayout;
        this.loadingImage = loadingImage;
        this.progressBar = progressBar;
        this.showBrowser = showBrowser;
        this.textBrowser = textBrowser;
        this.textVideoWaiting = textVideoWaiting;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static FragmentExternalContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentExternalContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters, and attachment happens through addView.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_external_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExternalContentBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_video_waiting;
            ConstraintLayout containerVideoWaiting = ViewBindings.findChildViewById(rootView, id);
            if (containerVideoWaiting == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            LinearLayout fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.fullscreen_img;
            ImageView fullscreenImg = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenImg == null) {
                break missingId;
            }

            // The root is cast here, between lookups. If fullscreen_img exists but the root is not
            // a RelativeLayout, ClassCastException is thrown before loadingImage and the later
            // views are checked. This entry has no lookup, so it can never be the reported missing
            // id.
            RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

            // From here on, a break reports one of the five remaining ids. For example, a missing
            // progressBar leaves id at R.id.progressBar.
            id = R.id.loadingImage;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.show_browser;
            LinearLayout showBrowser = ViewBindings.findChildViewById(rootView, id);
            if (showBrowser == null) {
                break missingId;
            }

            id = R.id.text_browser;
            TextView textBrowser = ViewBindings.findChildViewById(rootView, id);
            if (textBrowser == null) {
                break missingId;
            }

            id = R.id.text_video_waiting;
            TextView textVideoWaiting = ViewBindings.findChildViewById(rootView, id);
            if (textVideoWaiting == null) {
                break missingId;
            }

            // Passes the root twice, once cast for rootView and once as rootRelativeLayout, so
            // both fields hold the same view.
            return new FragmentExternalContentBinding((RelativeLayout) rootView,
                    containerVideoWaiting, fullscreen, fullscreenImg, rootRelativeLayout,
                    loadingImage, progressBar, showBrowser, textBrowser, textVideoWaiting);
        }
        // Reached only through a break, so id is one of the eight looked-up ids and never the
        // root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
