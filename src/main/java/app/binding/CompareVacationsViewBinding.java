/*
 * Binds one compare_vacations_view row: a user's circular photo and name, an admin marker, an
 * availability icon, a matches container and a disabled-vacations label, all inside a
 * RelativeLayout root. inflate produces the tree, and bind resolves the seven children, passing
 * the root as both layout and the private rootView. The class has no getRoot, so callers reach the
 * root through the layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompareVacationsViewBinding {
  private final RelativeLayout rootView;

  public final ImageView admin;

  public final RelativeLayout layout;

  public final LinearLayout containerMatches;

  public final TextViewCF disabledVacations;

  public final LinearLayout imageNameUser;

  public final CircleImageView imageUser;

  public final TextView nameUser;

  public final ImageView userAvailability;

  private CompareVacationsViewBinding(RelativeLayout rootView, ImageView admin,
      RelativeLayout layout, LinearLayout containerMatches,
      TextViewCF disabledVacations, LinearLayout imageNameUser,
      CircleImageView imageUser, TextView nameUser,
      ImageView userAvailability) {
    this.rootView = rootView;
    this.admin = admin;
    this.layout = layout;
    this.containerMatches = containerMatches;
    this.disabledVacations = disabledVacations;
    this.imageNameUser = imageNameUser;
    this.imageUser = imageUser;
    this.nameUser = nameUser;
    this.userAvailability = userAvailability;
  }

  /**
   * When attachToParent is true, parent must be non-null for addView.
   */
  public static CompareVacationsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_vacations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompareVacationsViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The checks run in the order admin, container_matches, disabled_vacations, image_name_user,
      // image_user, name_user, user_availability. id is reassigned before each one, so a break
      // reports the first missing one by resource name.
      id = R.id.admin;
      ImageView admin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      // The root cast happens after the admin check, so a layout missing admin reports that ID
      // before a non-RelativeLayout root would throw ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.container_matches;
      LinearLayout containerMatches = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMatches == null) {
        break missingId;
      }

      id = R.id.disabled_vacations;
      TextViewCF disabledVacations = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (disabledVacations == null) {
        break missingId;
      }

      id = R.id.image_name_user;
      LinearLayout imageNameUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageNameUser == null) {
        break missingId;
      }

      id = R.id.image_user;
      // The cast fails with ClassCastException if image_user is declared as anything other than a
      // CircleImageView.
      CircleImageView imageUser = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      // layout is passed for both rootView and layout, so the two fields hold the same
      // RelativeLayout.
      return new CompareVacationsViewBinding(layout, admin, layout,
          containerMatches, disabledVacations, imageNameUser, imageUser, nameUser,
          userAvailability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
