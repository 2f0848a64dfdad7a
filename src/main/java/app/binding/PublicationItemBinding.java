/*
 * Binds the item_publications layout, giving typed access to a category image and name, a provider
 * icon and two nested LinearLayouts. inflate builds the view tree and hands it to bind. bind
 * resolves each child and stops at the first one it cannot find, reporting its ID. Otherwise it
 * wraps the views in a binding with final fields, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class PublicationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextViewCF nameCategory;

  @NonNull
  public final ImageView providerIcon;

  private PublicationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCategory,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout imageLayout,
      @NonNull TextViewCF nameCategory, @NonNull ImageView providerIcon) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.contentLayout = contentLayout;
    this.imageLayout = imageLayout;
    this.nameCategory = nameCategory;
    this.providerIcon = providerIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.imagecategory;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      // Field names differ from IDs here: contentLayout is found under layout, imageLayout under
      // layout_image, and nameCategory and providerIcon under namecategoty and provaider_icon;
      // lookups use the IDs as written.
      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.namecategoty;
      TextViewCF nameCategory = ViewBindings.findChildViewById(rootView, id);
      if (nameCategory == null) {
        break missingId;
      }

      id = R.id.provaider_icon;
      ImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new PublicationItemBinding((LinearLayout) rootView, imageCategory, contentLayout,
          imageLayout, nameCategory, providerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
