/*
 * Binds the detail_product layout, a product screen with a buy button, category and
 * converted-category frames, coin info, product text fields, an image card and a toolbar, to typed
 * fields. inflate always delegates to bind, and bind can also wrap a root inflated elsewhere. bind
 * resolves twenty-one child ids one after another and builds the object only if every one is
 * found. The first missing id stops the search and is reported in the exception, so a layout edit
 * that drops or renames one of these ids surfaces at the first bind rather than as a later null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * Each public field is fixed at construction and refers to a view inside rootView; the binding has
 * no other state.
 */
public final class DetailProductBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buyButton;

  @NonNull
  public final FrameLayout category;

  @NonNull
  public final FrameLayout categoryConverted;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView categoryImageConverted;

  @NonNull
  public final TextView categoryTag;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutHeaderConversion;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInstructions;

  @NonNull
  public final TextView productDate;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageCard;

  @NonNull
  public final TextView productInstructions;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances only come from bind, which guarantees that every argument was found
   * under the root.
   */
  private DetailProductBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buyButton,
      @NonNull FrameLayout category, @NonNull FrameLayout categoryConverted,
      @NonNull ImageView categoryImage, @NonNull ImageView categoryImageConverted,
      @NonNull TextView categoryTag, @NonNull ImageView coinImage, @NonNull TextView coinName,
      @NonNull LinearLayout layoutCoin, @NonNull RelativeLayout layoutContainer,
      @NonNull RelativeLayout layoutHeaderConversion, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutInstructions, @NonNull TextView productDate,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull CardView productImageCard, @NonNull TextView productInstructions,
      @NonNull TextView productStatus, @NonNull TextView productTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.category = category;
    this.categoryConverted = categoryConverted;
    this.categoryImage = categoryImage;
    this.categoryImageConverted = categoryImageConverted;
    this.categoryTag = categoryTag;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.layoutCoin = layoutCoin;
    this.layoutContainer = layoutContainer;
    this.layoutHeaderConversion = layoutHeaderConversion;
    this.layoutInfo = layoutInfo;
    this.layoutInstructions = layoutInstructions;
    this.productDate = productDate;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productInstructions = productInstructions;
    this.productStatus = productStatus;
    this.productTitle = productTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was handed to bind, which callers pass to
    // setContentView or a parent container.
    return rootView;
  }

  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is inflated without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: when attachToParent is true, the view is attached by addView
    // just below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root bound directly.
    return bind(root);
  }

  @NonNull
  public static DetailProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for error reporting: buy_button is checked first and toolbar last, so if
      // both are missing the message names buy_button.
      id = R.id.buy_button;
      // The generic result is cast by assignment; a view with this id that is not a ButtonView
      // throws ClassCastException rather than the missing-view exception.
      ButtonView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.category;
      FrameLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // category and category_converted are separate ids; both frames, and their two images below,
      // must exist even if a screen shows only one of them.
      id = R.id.category_converted;
      FrameLayout categoryConverted = ViewBindings.findChildViewById(rootView, id);
      if (categoryConverted == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_image_converted;
      ImageView categoryImageConverted = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageConverted == null) {
        break missingId;
      }

      id = R.id.category_tag;
      TextView categoryTag = ViewBindings.findChildViewById(rootView, id);
      if (categoryTag == null) {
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

      id = R.id.layout_coin;
      LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      // layout_container and layout_header_conversion both have to be RelativeLayouts in the
      // layout, matching the declared field types.
      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_header_conversion;
      RelativeLayout layoutHeaderConversion = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderConversion == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      LinearLayout layoutInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructions == null) {
        break missingId;
      }

      id = R.id.product_date;
      TextView productDate = ViewBindings.findChildViewById(rootView, id);
      if (productDate == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // The card wrapping product_image is bound separately from the image, so both ids are
      // required.
      id = R.id.product_image_card;
      CardView productImageCard = ViewBindings.findChildViewById(rootView, id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.product_instructions;
      TextView productInstructions = ViewBindings.findChildViewById(rootView, id);
      if (productInstructions == null) {
        break missingId;
      }

      id = R.id.product_status;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // toolbar is the last lookup; reaching the return below means all twenty-one views were
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type throws ClassCastException only
      // after every child lookup has succeeded.
      return new DetailProductBinding((ConstraintLayout) rootView, buyButton, category,
          categoryConverted, categoryImage, categoryImageConverted, categoryTag, coinImage,
          coinName, layoutCoin, layoutContainer, layoutHeaderConversion, layoutInfo,
          layoutInstructions, productDate, productDescription, productImage, productImageCard,
          productInstructions, productStatus, productTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the layout id, for example one ending in id/product_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
