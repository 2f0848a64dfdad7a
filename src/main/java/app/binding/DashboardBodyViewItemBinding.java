/*
 * Binds one dashboard_body_view_item row. inflate builds the tree and passes its root to bind,
 * which finds four children by id and stores them with the root. The root itself fills the
 * container field, so the layout's root must be a RelativeLayout. If any id is absent, bind throws
 * a NullPointerException naming the first one missing, in the order iv_option,
 * layout_profile_option, shadow, tv_option.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class DashboardBodyViewItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final RelativeLayout layoutProfileOption;

  /**
   * This is the root itself, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final TextView optionText;

  private DashboardBodyViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionIcon, @NonNull RelativeLayout layoutProfileOption,
      @NonNull RelativeLayout container, @NonNull FrameLayout shadow,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.layoutProfileOption = layoutProfileOption;
    this.container = container;
    this.shadow = shadow;
    this.optionText = optionText;
  }

  @NonNull
  public static DashboardBodyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent. A non-null
    // parent only provides layout params here.
    View root = inflater.inflate(R.layout.dashboard_body_view_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBodyViewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.iv_option;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.layout_profile_option;
      // findChildViewById searches only below the root, so this RelativeLayout is a separate view
      // from container.
      RelativeLayout layoutProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileOption == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A root of the wrong type fails with
      // ClassCastException only when iv_option and layout_profile_option were both found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.shadow;
      FrameLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      return new DashboardBodyViewItemBinding((RelativeLayout) rootView, optionIcon,
          layoutProfileOption, container, shadow, optionText);
    }
    // The message names the id of the first child that was not found, resolved to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
