/*
 * Inflates or wraps a notification setting row made of a SwitchCF, a sound icon and a TextViewCF
 * title. inflate optionally attaches the new root to a parent and then calls bind. bind looks up
 * the three children in order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ViewNotificationBinding {
  private final LinearLayout rootView;

  /**
   * Bound to R.id.enable, and soundIcon to R.id.sound, so the field names are longer than their
   * IDs.
   */
  public final SwitchCF enableSwitch;

  public final ImageView soundIcon;

  public final TextViewCF title;

  private ViewNotificationBinding(LinearLayout rootView, SwitchCF enableSwitch, ImageView soundIcon,
      TextViewCF title) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.soundIcon = soundIcon;
    this.title = title;
  }

  public static ViewNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the row's own root; attaching below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.enable;
      SwitchCF enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      // Same R class as the import; the full name does not change the ID used.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNotificationBinding((LinearLayout) rootView, enableSwitch, soundIcon, title);
    }
    // Example: if sound is absent, enable is found and discarded, id equals R.id.sound, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
