/*
 * Binds the option_wall_adapter layout, a LinearLayout with a shadow ImageView and an option_wall
 * section. The section is kept as a nested binding rather than a single view: bind finds its root
 * by id and hands it to OptionWallBinding.bind. A binding is returned only after both the section
 * and the shadow are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class OptionWallAdapterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the section's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final OptionWallBinding optionWall;

  @NonNull
  public final ImageView shadow;

  private OptionWallAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull OptionWallBinding optionWall, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.optionWall = optionWall;
    this.shadow = shadow;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OptionWallAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_wall_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionWallAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.option_wall;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View optionWall = ViewBindings.findChildViewById(rootView, id);
      if (optionWall == null) {
        break missingId;
      }
      // Runs before the shadow lookup, so anything OptionWallBinding.bind throws escapes first,
      // and a missing shadow is then never reported.
      OptionWallBinding binding_optionWall = OptionWallBinding.bind(optionWall);

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the section and the shadow are both found.
      return new OptionWallAdapterBinding((LinearLayout) rootView, binding_optionWall, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
