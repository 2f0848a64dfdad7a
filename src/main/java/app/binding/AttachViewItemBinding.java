/*
 * Binds an attach_view_item row: an image option inside an image container, plus a text option,
 * all under a LinearLayout root. Only the three-argument inflate exists, so callers always choose
 * the parent and whether to attach; bind then resolves the children or throws.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

public final class AttachViewItemBinding {
  private final LinearLayout rootView;

  public final ImageView imageOption;

  public final LinearLayout layoutImage;

  public final TextView option;

  private AttachViewItemBinding(LinearLayout rootView, ImageView imageOption,
      LinearLayout layoutImage, TextView option) {
    this.rootView = rootView;
    this.imageOption = imageOption;
    this.layoutImage = layoutImage;
    this.option = option;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AttachViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true, addView
    // attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.attach_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachViewItemBinding bind(View rootView) {
    int id;
    // Checks iv_image_option, layout_image and tv_option in that order. The ID left in id at a
    // break identifies the first one missing, for example tv_option when the first two are found.
    missingId: {
      id = R.id.iv_image_option;
      ImageView imageOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOption == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView option = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      return new AttachViewItemBinding((LinearLayout) rootView, imageOption, layoutImage, option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
