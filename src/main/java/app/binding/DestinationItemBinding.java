/*
 * Connects the destination_item layout, a LinearLayout root, to a CircleImageView logo, a next
 * image and a custom title text view. bind resolves the three by id in that order and throws a
 * NullPointerException naming the first id not found. inflate only creates the tree and forwards
 * its root to bind.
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

public final class DestinationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextViewCF title;

  private DestinationItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView logo,
      @NonNull ImageView next, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.logo = logo;
    this.next = next;
    this.title = title;
  }

  public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back as-is; a true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.destination_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DestinationItemBinding bind(@NonNull View rootView) {
    int id;
  missingId:
    {
      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The fully qualified name refers to the same R class as the import, so this lookup behaves
      // like the others.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new DestinationItemBinding((LinearLayout) rootView, logo, next, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
