/*
 * Binds the children of the action_bar_layout_left layout to typed fields so callers reach them
 * without repeated lookups. inflate builds the layout unattached, adds it to the parent only on
 * request, and hands the root to bind. bind looks up each required child by ID in a fixed order
 * and builds the object only when all of them are found. The first missing child ends the search
 * and is reported by resource name in a NullPointerException.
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

public final class ActionBarLeftBinding {
  /**
   * Root of the bound layout, cast to LinearLayout in bind; a root of any other type makes bind
   * fail with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextViewCF title;

  private ActionBarLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView action,
      @NonNull CircleImageView icon, @NonNull ImageView userAvailability,
      @NonNull TextViewCF subtitle, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.userAvailability = userAvailability;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ActionBarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // it, while attaching is left to addView below; this way the returned view is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.action_bar_layout_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, so reaching the
    // return inside it means all five views were found.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_user_availability;
      ImageView userAvailability = ViewBindings.findChildViewById(rootView, R.id.iv_user_availability);
      if (userAvailability == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new ActionBarLeftBinding((LinearLayout) rootView, action, icon, userAvailability,
          subtitle, title);
    }
    // id still holds the ID whose lookup failed, so a missing iv_icon, for example, is reported by
    // its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
