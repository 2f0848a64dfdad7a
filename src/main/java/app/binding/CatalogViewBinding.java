/*
 * Binds the ten child views of the catalog_view layout to final fields, so callers can reach each
 * one without repeated id lookups. inflate inflates the layout without attaching it, optionally
 * adds it to parent, and then hands the root to bind. bind resolves each id in order and either
 * returns a complete binding or throws, naming the first id that is missing. The root must be a
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * Only inflate and bind create instances, and neither returns one with a null field.
 */
public final class CatalogViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout category;

    public final ImageView categoryImage;

    public final TextView categoryTag;

    public final ImageView coinImage;

    public final TextView coinName;

    public final LinearLayout layoutCoin;

    public final LinearLayout layoutInfo;

    public final ImageView productImage;

    /**
     * Looked up as a CardView, so the element with id product_image_card must be a CardView or a
     * subclass, or bind throws ClassCastException.
     */
    public final CardView productImageCard;

    public final TextView productTitle;

    private CatalogViewBinding(RelativeLayout rootView, FrameLayout category,
            ImageView categoryImage, TextView categoryTag,
            ImageView coinImage, TextView coinName,
            LinearLayout layoutCoin, LinearLayout layoutInfo,
            ImageView productImage, CardView productImageCard,
            TextView productTitle) {
        this.rootView = rootView;
        this.category = category;
        this.categoryImage = categoryImage;
        this.categoryTag = categoryTag;
        this.coinImage = coinImage;
        this.coinName = coinName;
        this.layoutCoin = layoutCoin;
        this.layoutInfo = layoutInfo;
        this.productImage = productImage;
        this.productImageCard = productImageCard;
        this.productTitle = productTitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent; when attachToParent is true, parent must be non-null.
     * Inflating with false and adding manually gives the root the parent's layout params while
     * leaving the attach decision to the caller.
     */
    public static CatalogViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.catalog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order, from category to product_title, decides which id the exception names when
     * several are absent. With coin_name and product_title both missing, coin_name is reported.
     */
    public static CatalogViewBinding bind(View rootView) {
        // Updated before each lookup so that it still names the failed id once control leaves the
        // block.
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.category;
            FrameLayout category = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.category_image;
            ImageView categoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.category_tag;
            TextView categoryTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryTag == null) {
                break missingId;
            }

            id = R.id.coin_image;
            ImageView coinImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.coin_name;
            TextView coinName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinName == null) {
                break missingId;
            }

            id = R.id.layout_coin;
            LinearLayout layoutCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCoin == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_image_card;
            CardView productImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (productImageCard == null) {
                break missingId;
            }

            id = R.id.product_title;
            TextView productTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            // The cast of the root to RelativeLayout comes last, so a root of another type fails
            // only after all ten children were found.
            return new CatalogViewBinding((RelativeLayout) rootView, category, categoryImage, categoryTag,
                    coinImage, coinName, layoutCoin, layoutInfo, productImage, productImageCard,
                    productTitle);
        }
        // Converts the numeric id to its resource name for the message; this runs only after a
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
