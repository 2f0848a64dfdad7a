/*
 * Binds the views of the activity_generic_list_products layout to typed fields: a product list, a
 * search box with its clearable field, an empty-state text and a toolbar. Both inflate overloads
 * end in bind, and a caller can also pass an already inflated root to bind directly. bind looks up
 * each child by id in a fixed order and either returns a fully populated instance or throws, so
 * every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class ActivityGenericListProductsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityGenericListProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listProducts, @NonNull LinearLayout searchBox,
      @NonNull ClearableEditText searchField, @NonNull TextViewCF emptyText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listProducts = listProducts;
    this.searchBox = searchBox;
    this.searchField = searchField;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityGenericListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false defers
    // any attaching to the next step.
    View root = inflater.inflate(R.layout.activity_generic_list_products, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericListProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order, so if both list_products and toolbar were absent the error
      // would name list_products.
      id = R.id.list_products;
      RecyclerView listProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField =
          (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF emptyText = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityGenericListProductsBinding((ConstraintLayout) rootView, listProducts,
          searchBox, searchField, emptyText, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
