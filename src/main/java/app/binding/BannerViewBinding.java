/*
 * Binds the banner_view layout: a RelativeLayout root with two image views, a LinearLayout, and a
 * nested binding built on the option_banner child. Only the three-argument inflate is offered, so
 * callers always state a parent and whether to attach. bind looks up the four children in order
 * and builds the holder once all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * A view binding for the R.layout.banner_view layout.
 */
public final class BannerViewBinding {
    private final RelativeLayout rootView;

    public final ImageView closeIcon;

    public final LinearLayout layoutOption;

    /**
     * Holds the nested ImageTextBinding made from the option_banner view rather than that view
     * itself.
     */
    public final ImageTextBinding optionBanner;

    public final ImageView shadow;

    private BannerViewBinding(RelativeLayout rootView, ImageView closeIcon,
            LinearLayout layoutOption, ImageTextBinding optionBanner, ImageView shadow) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.layoutOption = layoutOption;
        this.optionBanner = optionBanner;
        this.shadow = shadow;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static BannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerViewBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.layout_option;
            LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutOption == null) {
                break missingId;
            }

            id = R.id.option_banner;
            // Looked up as a plain View because it is only used as the root handed to
            // ImageTextBinding.bind.
            View optionBanner = ViewBindings.findChildViewById(rootView, id);
            if (optionBanner == null) {
                break missingId;
            }
            // Built before shadow is checked, so this nested bind runs even when shadow later
            // turns out to be missing and the whole call throws.
            ImageTextBinding binding_optionBanner = ImageTextBinding.bind(optionBanner);

            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            return new BannerViewBinding((RelativeLayout) rootView, closeIcon, layoutOption,
                    binding_optionBanner, shadow);
        }
        // Reached only by a break, with id holding the first missing view. For example, id is
        // shadow when the other three views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
