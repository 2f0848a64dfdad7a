/*
 * Gives typed access to the option_menu layout: an icon, a complementary icon, a notification
 * count, a title and a subtitle under a LinearLayout root. Callers use either inflate overload, or
 * pass an existing root to bind. bind checks the five children in a fixed order and builds the
 * holder only when all exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class OptionMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView complementaryIcon;

  @NonNull
  public final TextView countNotification;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextViewCF title;

  /**
   * Only bind calls this, once all five views have been found.
   */
  private OptionMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView complementaryIcon,
      @NonNull TextView countNotification, @NonNull ImageView icon, @NonNull TextViewCF subtitle,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.complementaryIcon = complementaryIcon;
    this.countNotification = countNotification;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id holding that lookup's ID. For example, a layout
    // lacking count_notification but having complementary_icon reports count_notification.
    missingId: {
      id = R.id.complementary_icon;
      ImageView complementaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (complementaryIcon == null) {
        break missingId;
      }

      id = R.id.count_notification;
      TextView countNotification = ViewBindings.findChildViewById(rootView, id);
      if (countNotification == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new OptionMenuBinding((LinearLayout) rootView, complementaryIcon, countNotification,
          icon, subtitle, title);
    }
    // Resolves the failing ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
