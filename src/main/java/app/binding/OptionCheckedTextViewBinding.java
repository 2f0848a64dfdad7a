/*
 * Binds the option_checked_textview layout, with an icon, a rounded image and a text under a
 * RelativeLayout root. inflate builds the tree detached, attaches it by hand if asked, and passes
 * the root to bind. bind finds the three children by id, or throws a NullPointerException naming
 * the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;

public final class OptionCheckedTextViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * findChildViewById returns a generic type, so a view of another class under the image id fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView text;

  private OptionCheckedTextViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RoundedImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionCheckedTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This fully qualified R is the same class as the import, so the layout id is the same one a
    // short R would give.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.option_checked_textview,
        parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionCheckedTextViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast last, after all three children are found.
      return new OptionCheckedTextViewBinding((RelativeLayout) rootView, icon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
