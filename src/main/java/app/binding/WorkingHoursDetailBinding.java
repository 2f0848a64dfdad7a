/*
 * Gives typed access to the working_hours_detail_activity layout: a toolbar plus a nested section
 * exposed through WorkingHoursDetailBinding3. inflate builds the layout and calls bind. bind finds
 * layout_root, binds it with WorkingHoursDetailBinding3.bind, then finds the toolbar. It either
 * returns the combined binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class WorkingHoursDetailBinding {
  private final ConstraintLayout rootView;

  /**
   * A binding object, not a view; the nested section's views are reached through its fields.
   */
  public final WorkingHoursDetailBinding3 layoutRoot;

  public final androidx.appcompat.widget.Toolbar toolbar;

  private WorkingHoursDetailBinding(ConstraintLayout rootView,
      WorkingHoursDetailBinding3 layoutRoot, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WorkingHoursDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WorkingHoursDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is working_hours_detail_activity; bind expects its root to be a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.working_hours_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkingHoursDetailBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_root;
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so an exception from the nested bind leaves this method
      // before a missing toolbar is checked.
      WorkingHoursDetailBinding3 binding_layoutRoot = WorkingHoursDetailBinding3.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when layout_root and toolbar were both found.
      return new WorkingHoursDetailBinding((ConstraintLayout) rootView, binding_layoutRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
