/*
 * Binds whatsup_header_view: an ImageView and a TextView under a ConstraintLayout root, found by
 * the ids iv_image and tv_text. bind requires both views, and inflate builds the layout and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class WhatsupHeaderViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout before it is stored here.
   */
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView text;

  private WhatsupHeaderViewBinding(ConstraintLayout rootView, ImageView icon,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public static WhatsupHeaderViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. Attaching happens manually
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsup_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhatsupHeaderViewBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The icon field comes from iv_image and the text field from tv_text. If both views are
      // missing, iv_image is the one named.
      id = R.id.iv_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new WhatsupHeaderViewBinding((ConstraintLayout) rootView, icon, text);
    }
    // The message names the first absent view by its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
