/*
 * Binds the date_event_small_view layout, whose root is a LinearLayout, to typed references for a
 * calendar icon and for day, month and time text views. inflate builds the tree and passes the
 * root to bind, which checks each child in turn. It constructs the binding only when all four are
 * found, and otherwise throws with the missing id. The private root is reached through
 * contentLayout, which is the same LinearLayout object.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DateEventSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView concurrentCalendar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewCF dateEventDay;

  @NonNull
  public final TextViewCF dateEventMonth;

  @NonNull
  public final TextViewCF dateEventTime;

  private DateEventSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView concurrentCalendar, @NonNull LinearLayout contentLayout,
      @NonNull TextViewCF dateEventDay, @NonNull TextViewCF dateEventMonth,
      @NonNull TextViewCF dateEventTime) {
    this.rootView = rootView;
    this.concurrentCalendar = concurrentCalendar;
    this.contentLayout = contentLayout;
    this.dateEventDay = dateEventDay;
    this.dateEventMonth = dateEventMonth;
    this.dateEventTime = dateEventTime;
  }

  @NonNull
  public static DateEventSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout parameters; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.date_event_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateEventSmallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    missingId: {
      ImageView concurrentCalendar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.concurrent_calendar);
      if (concurrentCalendar == null) {
        id = R.id.concurrent_calendar;
        break missingId;
      }

      // contentLayout is the root cast to LinearLayout, not a looked-up child. If the inflated
      // root is any other type, this cast fails with ClassCastException before the day, month and
      // time lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      TextViewCF dateEventDay = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.date_event_day);
      if (dateEventDay == null) {
        id = R.id.date_event_day;
        break missingId;
      }

      TextViewCF dateEventMonth = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.date_event_month);
      if (dateEventMonth == null) {
        id = R.id.date_event_month;
        break missingId;
      }

      TextViewCF dateEventTime = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.date_event_time);
      if (dateEventTime == null) {
        id = R.id.date_event_time;
        break missingId;
      }

      return new DateEventSmallBinding((LinearLayout) rootView, concurrentCalendar, contentLayout,
          dateEventDay, dateEventMonth, dateEventTime);
    }
    // Only a break reaches here, with id holding the first absent child, e.g. date_event_day when
    // both day and month are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
