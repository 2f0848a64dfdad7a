/*
 * Binds the generic product list item layout: a check icon, a next icon, an attribute container,
 * text for children, description, name and price, and a CardView around the product image, all
 * under a LinearLayout root. inflate inflates the layout and delegates to bind. bind resolves the
 * children by id in a fixed order and returns a binding with all fields set, or throws at the
 * first absent child. rootLayout is not looked up; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class GenericListProductsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * Same object as rootView; bind obtains it by casting the root partway through the lookups.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final LinearLayout productAttributes;

  @NonNull
  public final TextView productChilds;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private GenericListProductsBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout rootLayout, @NonNull ImageView next,
      @NonNull LinearLayout productAttributes, @NonNull TextView productChilds,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull CardView productImageCard, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.check = check;
    this.rootLayout = rootLayout;
    this.next = next;
    this.productAttributes = productAttributes;
    this.productChilds = productChilds;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, using parent only for layout parameters; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_list_products_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListProductsBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which error appears: if check is missing, the missing-view exception
    // is thrown before the root cast is ever tried.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The cast sits between the check and next lookups, so a non-LinearLayout root throws
      // ClassCastException only after check is found, and before any later child is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.product_attributes;
      LinearLayout productAttributes = ViewBindings.findChildViewById(rootView, id);
      if (productAttributes == null) {
        break missingId;
      }

      id = R.id.product_childs;
      TextView productChilds = ViewBindings.findChildViewById(rootView, id);
      if (productChilds == null) {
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

      id = R.id.product_image_card;
      CardView productImageCard = ViewBindings.findChildViewById(rootView, id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as two arguments but come from the same cast, so both
      // fields hold one object.
      return new GenericListProductsBinding((LinearLayout) rootView, check, rootLayout, next,
          productAttributes, productChilds, productDescription, productImage, productImageCard,
          productName, productPrice);
    }
    // id still holds the value set just before the failing lookup, so for example a missing
    // product_price produces a message naming product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
