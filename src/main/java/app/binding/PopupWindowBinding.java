/*
 * Binds the popup window layout: a check icon, a divider view, a logo icon, a circular logo image
 * and a TextViewCF title, all under a LinearLayout root. inflate inflates the layout and passes
 * the root to bind. bind resolves the five children in order and either builds the binding or
 * throws, naming the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopupWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * Typed as plain View, so the divider element can be any View subclass in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CircleImageView logoCircle;

  @NonNull
  public final TextViewCF title;

  private PopupWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull ImageView logo, @NonNull CircleImageView logoCircle,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.logo = logo;
    this.logoCircle = logoCircle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that parent contributes only layout parameters; the view is attached
    // by addView when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break carries the failing id out of the block
    // to the message below.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_circle;
      CircleImageView logoCircle = ViewBindings.findChildViewById(rootView, id);
      if (logoCircle == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so this id equals
      // R.id.title.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout must have a LinearLayout at its top.
      return new PopupWindowBinding((LinearLayout) rootView, check, divider, logo, logoCircle,
          title);
    }
    // Reached only when one of the five lookups returned null; the message names that child's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
