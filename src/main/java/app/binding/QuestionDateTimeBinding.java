/*
 * Inflates or wraps a date-and-time question layout holding a CalendarEvents view, a TimePicker
 * and four text views for the group, the title and the two section headings. inflate optionally
 * adds the root to a parent before calling bind. bind resolves the six children in order and
 * throws on the first one it cannot find, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class QuestionDateTimeBinding {
  private final LinearLayout rootView;

  /**
   * Bound to R.id.calendar_view and typed as CalendarEvents, so the view under that ID must be of
   * that class or a subclass.
   */
  public final CalendarEvents calendarView;

  public final TextView questionGroup;

  public final TextView questionTitle;

  public final TimePicker timeView;

  public final TextView titleDate;

  public final TextView titleTime;

  private QuestionDateTimeBinding(LinearLayout rootView, CalendarEvents calendarView,
      TextView questionGroup, TextView questionTitle, TimePicker timeView, TextView titleDate,
      TextView titleTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.timeView = timeView;
    this.titleDate = titleDate;
    this.titleTime = titleTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuestionDateTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout's own root since attachToRoot is false; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.question_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionDateTimeBinding bind(View rootView) {
    int id;
    // Each step writes its ID to id before searching, so the error path always reports the view
    // that ended the block.
    missingId: {
      id = R.id.calendar_view;
      CalendarEvents calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      // This ID is camel case (R.id.questionTitle), unlike the snake-case IDs around it, so
      // renaming it in the layout means changing this reference too.
      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.time_view;
      // A view under R.id.time_view that is not a TimePicker fails here with ClassCastException,
      // not with the missing-view exception.
      TimePicker timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      return new QuestionDateTimeBinding((LinearLayout) rootView, calendarView, questionGroup,
          questionTitle, timeView, titleDate, titleTime);
    }
    // Example: if title_time is absent, the five earlier views are found and discarded, id equals
    // R.id.title_time, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
