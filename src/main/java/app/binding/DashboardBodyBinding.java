/*
 * Exposes the dashboard_body_view_container layout, whose root is itself the GridLayout, so bind
 * does no child lookups and only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

public final class DashboardBodyBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  private DashboardBodyBinding(@NonNull GridLayout rootView, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @NonNull
  public static DashboardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent still supplies layout params; addView then
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_body_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBodyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridLayout and rootView end up as the same object. A root of any other type throws
    // ClassCastException here.
    GridLayout gridLayout = (GridLayout) rootView;
    return new DashboardBodyBinding((GridLayout) rootView, gridLayout);
  }
}
