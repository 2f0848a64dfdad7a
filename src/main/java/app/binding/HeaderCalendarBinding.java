/*
 * Inflates or wraps the calendar header layout, whose only required child is a single TextViewCF.
 * inflate optionally adds the new root to a parent and calls bind, which returns a binding or
 * throws if that child cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class HeaderCalendarBinding {
  private final LinearLayout rootView;

  public final TextViewCF headerCalendar;

  private HeaderCalendarBinding(LinearLayout rootView, TextViewCF headerCalendar) {
    this.rootView = rootView;
    this.headerCalendar = headerCalendar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the header's own root since attachToRoot is false; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderCalendarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_calendar;
      // findChildViewById searches only below the root, so the root itself never matches
      // R.id.header_calendar.
      TextViewCF headerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (headerCalendar == null) {
        break missingId;
      }

      return new HeaderCalendarBinding((LinearLayout) rootView, headerCalendar);
    }
    // With one lookup, id can only be R.id.header_calendar here; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
