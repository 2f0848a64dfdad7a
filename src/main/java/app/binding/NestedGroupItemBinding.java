/*
 * Binds the item_nested_group layout, a LinearLayout root with a circular image, an inner
 * LinearLayout and a text view, to typed fields. inflate creates the layout unattached, optionally
 * adds it to the parent, then calls bind. bind requires all three children, checks them in a fixed
 * order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NestedGroupItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the resource ID imagecategory; the field is named imageCategory.
   */
  @NonNull
  public final CircleImageView imageCategory;

  @NonNull
  public final LinearLayout layout;

  /**
   * Found under the resource ID namecategoty, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final TextViewCF nameCategory;

  private NestedGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageCategory, @NonNull LinearLayout layout,
      @NonNull TextViewCF nameCategory) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.layout = layout;
    this.nameCategory = nameCategory;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NestedGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nested_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedGroupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The image is checked first, then the inner layout, then the name text; the first null
      // stops the lookups.
      id = R.id.imagecategory;
      CircleImageView imageCategory = ViewBindings.findChildViewById(rootView, R.id.imagecategory);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.namecategoty;
      TextViewCF nameCategory = ViewBindings.findChildViewById(rootView, R.id.namecategoty);
      if (nameCategory == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws after all three children were
      // found.
      return new NestedGroupItemBinding((LinearLayout) rootView, imageCategory, layout,
          nameCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
