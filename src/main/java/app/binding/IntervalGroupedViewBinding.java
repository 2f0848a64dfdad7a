/*
 * Binds interval_grouped_view: a LinearLayout row with an image, three TextViews and a
 * LinearLayout percentage container. bind looks each view up by id and throws at the first one
 * that is absent. inflate creates the row under an optional parent and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class IntervalGroupedViewBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the id icon_modified, not from an id named icon. Changing that id in the layout
   * breaks this lookup.
   */
  public final ImageView icon;

  public final TextView intervalDay;

  /**
   * Bound from the id R.id.of.
   */
  public final TextView ofLabel;

  public final LinearLayout percentageContainer;

  public final TextView total;

  private IntervalGroupedViewBinding(LinearLayout rootView, ImageView icon,
      TextView intervalDay, TextView ofLabel,
      LinearLayout percentageContainer, TextView total) {
    this.rootView = rootView;
    this.icon = icon;
    this.intervalDay = intervalDay;
    this.ofLabel = ofLabel;
    this.percentageContainer = percentageContainer;
    this.total = total;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IntervalGroupedViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the row root itself. When attachToParent is
    // true, a null parent fails at addView below.
    View root = inflater.inflate(R.layout.interval_grouped_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntervalGroupedViewBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in this order: icon_modified, interval_day, of, percentage_container,
      // total. For example, if both of and total are missing, the message names of.
      id = R.id.icon_modified;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.interval_day;
      TextView intervalDay = ViewBindings.findChildViewById(rootView, id);
      if (intervalDay == null) {
        break missingId;
      }

      id = R.id.of;
      TextView ofLabel = ViewBindings.findChildViewById(rootView, id);
      if (ofLabel == null) {
        break missingId;
      }

      id = R.id.percentage_container;
      LinearLayout percentageContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentageContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast runs only once all five lookups succeed, and it requires a LinearLayout root.
      return new IntervalGroupedViewBinding((LinearLayout) rootView, icon, intervalDay, ofLabel,
          percentageContainer, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
