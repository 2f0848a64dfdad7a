/*
 * Binds the maintenance layout's logo image and message text to typed fields under a
 * RelativeLayout root. inflate builds the layout and passes it to bind, which finds each child by
 * id and returns an instance only when both are present.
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

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMaintenanceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView maintenanceText;

  private FragmentMaintenanceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView maintenanceText) {
    this.rootView = rootView;
    this.logo = logo;
    this.maintenanceText = maintenanceText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; parent supplies layout parameters, and attaching happens only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Field names differ from the ids: logo comes from image_logo and maintenanceText from
      // text_maintenance; if both are absent the error names image_logo.
      id = R.id.image_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_maintenance;
      TextView maintenanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after both lookups
      // succeed.
      return new FragmentMaintenanceBinding((RelativeLayout) rootView, logo, maintenanceText);
    }
    // Only a break reaches this; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
