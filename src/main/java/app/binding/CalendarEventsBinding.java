/*
 * Binds calendar_events. bind finds the CalendarEvents widget and a divider view under a
 * ConstraintLayout root, and inflate builds the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class CalendarEventsBinding {
  private final ConstraintLayout rootView;

  public final CalendarEvents calendarView;

  /**
   * Filled from the id R.id.view, not from an id matching the field name. Renaming that id in the
   * layout breaks this lookup.
   */
  public final View divider;

  private CalendarEventsBinding(ConstraintLayout rootView,
      CalendarEvents calendarView, View divider) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CalendarEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. Attaching happens manually
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarEventsBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If both views are absent, calendar_view is the one named, because it is checked first.
      id = R.id.calendar_view;
      CalendarEvents calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // bind reaches this cast only after both lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CalendarEventsBinding((ConstraintLayout) rootView, calendarView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
