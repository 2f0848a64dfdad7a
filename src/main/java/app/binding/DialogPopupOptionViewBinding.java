/*
 * Binds one dialog_popup_option_view entry, with a check mark, a divider, a circular logo and a
 * title under a LinearLayout root. inflate creates the tree and hands its root to bind. bind looks
 * up the four children in order and builds the binding only when every one of them is present.
 * Otherwise it throws a NullPointerException naming the missing id.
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

public final class DialogPopupOptionViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * The divider is typed only as View, so any widget class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextViewCF title;

  private DialogPopupOptionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull CircleImageView logo, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.logo = logo;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the returned view is the layout root.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_popup_option_view, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupOptionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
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
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This fully qualified R is the same class imported at the top, so the id comes from the
      // same table as the others.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a non-LinearLayout root
      // surfaces as ClassCastException at this point.
      return new DialogPopupOptionViewBinding((LinearLayout) rootView, check, divider, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
