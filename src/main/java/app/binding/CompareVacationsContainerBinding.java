/*
 * Wraps the compare_vacations_container layout, whose FrameLayout root is the only view exposed,
 * so layout and rootView refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ecoveritas.veritaspeople.R;

public final class CompareVacationsContainerBinding {
  private final FrameLayout rootView;

  public final FrameLayout layout;

  private CompareVacationsContainerBinding(FrameLayout rootView,
      FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CompareVacationsContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_vacations_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompareVacationsContainerBinding bind(View rootView) {
    // Needed because the cast below accepts null; this rejects a null root up front with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    FrameLayout layout = (FrameLayout) rootView;

    return new CompareVacationsContainerBinding((FrameLayout) rootView, layout);
  }
}
