/*
 * Binds the group_home_content_view layout's visibility switch and round group icon to typed
 * fields under a LinearLayout root. inflate builds the layout and passes it to bind, which looks
 * up both children by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class GroupHomeContentViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch groupVisible;

  @NonNull
  public final CircleImageView iconGroup;

  private GroupHomeContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull Switch groupVisible, @NonNull CircleImageView iconGroup) {
    this.rootView = rootView;
    this.groupVisible = groupVisible;
    this.iconGroup = iconGroup;
  }

  /**
   * The only inflate form here; the parent gives the root its layout parameters, and
   * attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static GroupHomeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_home_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHomeContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Checked first, so if both group_visible and icon_group are missing the message names
      // group_visible.
      id = R.id.group_visible;
      Switch groupVisible = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (groupVisible == null) {
        break missingId;
      }

      // The fully qualified R names the same class as the imported R, so this resolves to the same
      // id namespace as the line above.
      id = com.ecoveritas.veritaspeople.R.id.icon_group;
      CircleImageView iconGroup = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; any other root type throws
      // ClassCastException.
      return new GroupHomeContentViewBinding((LinearLayout) rootView, groupVisible, iconGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
