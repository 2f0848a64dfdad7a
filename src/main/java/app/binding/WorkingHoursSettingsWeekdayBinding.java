/*
 * Binds one working_hours_settings_weekday row: a weekday TextView under a LinearLayout root that
 * is exposed as layout. There is no getRoot; the root is reached through layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class WorkingHoursSettingsWeekdayBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final TextView weekday;

  private WorkingHoursSettingsWeekdayBinding(LinearLayout rootView,
      LinearLayout layout, TextView weekday) {
    this.rootView = rootView;
    this.layout = layout;
    this.weekday = weekday;
  }

  public static WorkingHoursSettingsWeekdayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.working_hours_settings_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkingHoursSettingsWeekdayBinding bind(View rootView) {
    // The root cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before the weekday check.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.weekday;
      TextView weekday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // layout is passed twice, so rootView and layout are the same object.
      return new WorkingHoursSettingsWeekdayBinding(layout, layout, weekday);
    }
    // Reached only when weekday is missing, since that is the single lookup in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
