/*
 * Binds fragment_wall: a RelativeLayout root with a FrameLayout content area and a TabLayout, both
 * required by bind. inflate builds the layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWallBinding {
  private final RelativeLayout rootView;

  /**
   * Found by the id contentWall, which is camelCase unlike most ids here, so it must match the
   * layout exactly.
   */
  public final FrameLayout contentWall;

  public final TabLayout tabs;

  private FragmentWallBinding(RelativeLayout rootView, FrameLayout contentWall,
      TabLayout tabs) {
    this.rootView = rootView;
    this.contentWall = contentWall;
    this.tabs = tabs;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentWallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. Manual attaching below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWallBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If both views are missing, contentWall is reported because it is checked before tabs.
      id = R.id.contentWall;
      FrameLayout contentWall = ViewBindings.findChildViewById(rootView, id);
      if (contentWall == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, and it needs the root to be a RelativeLayout.
      return new FragmentWallBinding((RelativeLayout) rootView, contentWall, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
