/*
 * Binds the awards dialog layout under a RelativeLayout root: an award image and title, a close
 * image, a coin image, a coin name and the coin's layout, plus two custom title texts. The inflate
 * overloads create the tree, with or without a parent, and pass its root to bind. bind looks up
 * the eight views by ID one after another and builds the binding only when all are found;
 * otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding de vistas del layout dialog_awards_view
 */
public final class DialogAwardsBinding {
    private final RelativeLayout rootView;

    
    public final ImageView awardImage;
    
    public final TextView awardTitle;
    
    /**
     * Found under the ID close.
     */
    public final ImageView closeButton;

    public final ImageView coinImage;

    public final TextView coinName;

    public final TextViewCF congratsTitle;
    
    /**
     * Found under layout_coin; coinImage and coinName are separate fields, each looked up by its
     * own ID starting from the root.
     */
    public final LinearLayout layoutCoin;
    
    public final TextViewCF title;


    private DialogAwardsBinding(RelativeLayout rootView,
      ImageView awardImage, TextView awardTitle, ImageView closeButton, ImageView coinImage,
      TextView coinName, TextViewCF congratsTitle, LinearLayout layoutCoin,
      TextViewCF title) {
        this.rootView = rootView;
        this.awardImage = awardImage;
        this.awardTitle = awardTitle;
        this.closeButton = closeButton;
        this.coinImage = coinImage;
        this.coinName = coinName;
        this.congratsTitle = congratsTitle;
        this.layoutCoin = layoutCoin;
        this.title = title;
    }

    /**
     * Returns the root that bind received, cast to RelativeLayout.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the root is built without parent layout params.
     */
    public static DialogAwardsBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAwardsBinding inflate(
       LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's own root for
        // bind; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.dialog_awards_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAwardsBinding bind( View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID whose view was
        // null. For example, if only congrats_title is missing, the first five lookups succeed and
        // id holds R.id.congrats_title.
        missingId: {
            id = R.id.award_image;
            ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
            if (awardImage == null) {
                break missingId;
            }

            id = R.id.award_title;
            TextView awardTitle = ViewBindings.findChildViewById(rootView, id);
            if (awardTitle == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.coin_image;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.coin_name;
            TextView coinName = ViewBindings.findChildViewById(rootView, id);
            if (coinName == null) {
                break missingId;
            }

            id = R.id.congrats_title;
            TextViewCF congratsTitle = ViewBindings.findChildViewById(rootView, id);
            if (congratsTitle == null) {
                break missingId;
            }

            id = R.id.layout_coin;
            LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoin == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views; the cast requires the
            // layout root to be a RelativeLayout.
            return new DialogAwardsBinding((RelativeLayout) rootView, awardImage,
                awardTitle, closeButton, coinImage, coinName, congratsTitle, layoutCoin,
                title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
