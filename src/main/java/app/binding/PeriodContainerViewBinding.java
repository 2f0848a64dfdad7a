/*
 * Wraps the period_container_view layout, whose FrameLayout root is the only view bound and is
 * stored as both rootView and layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ecoveritas.veritaspeople.R;

public final class PeriodContainerViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layout;

  private PeriodContainerViewBinding(FrameLayout rootView, FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PeriodContainerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.period_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PeriodContainerViewBinding bind(View rootView) {
    // Required because casting null succeeds, so without this check a null root would be wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout layout = (FrameLayout) rootView;

    return new PeriodContainerViewBinding((FrameLayout) rootView, layout);
  }
}
