/*
 * Inflates or wraps the notifications fragment layout, exposing a FrameLayout content area, an
 * icon and a TabLayout. inflate creates the root, optionally adds it to a parent, and calls bind.
 * bind resolves the three children in order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotificationsBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.contentWallNotif, not to an ID matching the field name.
   */
  public final FrameLayout contentWall;

  /**
   * Bound to R.id.icon_whatsup; the field name reverses the ID's word order.
   */
  public final ImageView whatsupIcon;

  public final TabLayout tabs;

  private FragmentNotificationsBinding(ConstraintLayout rootView, FrameLayout contentWall,
      ImageView whatsupIcon, TabLayout tabs) {
    this.rootView = rootView;
    this.contentWall = contentWall;
    this.whatsupIcon = whatsupIcon;
    this.tabs = tabs;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false yields the fragment's own root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotificationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentWallNotif;
      FrameLayout contentWall = ViewBindings.findChildViewById(rootView, id);
      if (contentWall == null) {
        break missingId;
      }

      id = R.id.icon_whatsup;
      ImageView whatsupIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsupIcon == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, contentWall,
          whatsupIcon, tabs);
    }
    // Example: if tabs is absent, id equals R.id.tabs when the block is left, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
