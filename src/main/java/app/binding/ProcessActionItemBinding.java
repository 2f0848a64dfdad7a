/*
 * Binds the item_process_action layout: a ConstraintLayout holding an icon, a MediaPost image and
 * a description text. inflate builds the tree, and bind looks up the children by ids that carry
 * iv_ and tv_ prefixes unlike the field names. bind then passes them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.MediaPost;

import androidx.viewbinding.ViewBindings;

public final class ProcessActionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaPost image;

  private ProcessActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull MediaPost image) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the item's own root. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_process_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run icon, image, description, unlike the constructor's order. This order decides
    // which id is reported when several are missing; for example, iv_image is reported before
    // tv_description.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      MediaPost image = (MediaPost) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The arguments are rearranged into the constructor's order: description, icon, image.
      return new ProcessActionItemBinding((ConstraintLayout) rootView, description, icon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
