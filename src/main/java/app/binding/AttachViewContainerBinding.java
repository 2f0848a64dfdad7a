/*
 * Wraps the attach_view_container layout, whose root is itself the GridLayout callers use, so
 * binding needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.ecoveritas.veritaspeople.R;

public final class AttachViewContainerBinding {
  private final GridLayout rootView;

  public final GridLayout layout;

  private AttachViewContainerBinding(GridLayout rootView, GridLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public GridLayout getRoot() {
    return rootView;
  }

  public static AttachViewContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attach_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachViewContainerBinding bind(View rootView) {
    // The explicit check is needed because casting null succeeds; without it a null root would be
    // stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a GridLayout.
    GridLayout layout = (GridLayout) rootView;

    // rootView and layout end up the same object.
    return new AttachViewContainerBinding((GridLayout) rootView, layout);
  }
}
