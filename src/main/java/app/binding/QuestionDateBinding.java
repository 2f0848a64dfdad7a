/*
 * Binds the question_date layout: a LinearLayout root with a group label, a title label and a
 * CalendarEvents view. inflate creates the tree and passes its root to bind. bind finds the three
 * children by id, casts them and builds the binding, or throws a NullPointerException with the
 * first missing id's resource name. getRoot returns that LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import androidx.viewbinding.ViewBindings;

public final class QuestionDateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEvents calendarView;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  private QuestionDateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarEvents calendarView, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the LinearLayout root, not the parent, reaches bind. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.question_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar_view;
      // The view under calendar_view must be a CalendarEvents, or this cast throws
      // ClassCastException instead of the missing-view exception.
      CalendarEvents calendarView = (CalendarEvents) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      return new QuestionDateBinding((LinearLayout) rootView, calendarView, questionGroup,
          questionTitle);
    }
    // For example, with only questionTitle absent, the message names questionTitle after the other
    // two lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
