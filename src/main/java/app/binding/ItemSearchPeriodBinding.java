/*
 * Gives typed access to the item_search_period layout: an evaluator text, a circular user image, a
 * next image and a status text in a RelativeLayout root. bind checks the four children in a fixed
 * order and either builds the holder or throws naming the first missing ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSearchPeriodBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView evaluator;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView status;

  /**
   * Private; every argument is non-null, because bind calls this only after all lookups succeed.
   */
  private ItemSearchPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView evaluator, @NonNull CircleImageView userImage, @NonNull ImageView next,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.evaluator = evaluator;
    this.userImage = userImage;
    this.next = next;
    this.status = status;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root reaches bind; attaching is done manually, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Each null result leaves this block. Because id is set before every lookup, the message names
    // the first view that is absent, in the order shown.
    missingId: {
      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, id);
      if (evaluator == null) {
        break missingId;
      }

      // The field is userImage but the layout ID is image_user; renaming one does not rename the
      // other.
      id = R.id.image_user;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemSearchPeriodBinding((RelativeLayout) rootView, evaluator, userImage, next,
          status);
    }
    // Turns the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
