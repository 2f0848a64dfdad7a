/*
 * Binds the date picker dialog layout: a CalendarEvents calendar, a close icon, a header
 * RelativeLayout and a title text, all under a RelativeLayout root. inflate creates the views from
 * the layout, and bind resolves the four children in a fixed order, throwing on the first one
 * missing. After a successful bind, each field refers to a view in the tree returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class DatePickerDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarEvents calendarView;

  @NonNull
  public final ImageView close;

  /**
   * Resolved by a lookup of R.id.dialog_header, not taken from the root cast, even though it
   * shares the root's RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final TextView titleHeader;

  private DatePickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarEvents calendarView, @NonNull ImageView close,
      @NonNull RelativeLayout dialogHeader, @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.close = close;
    this.dialogHeader = dialogHeader;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using parent, if given, for
    // layout parameters; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_datepicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is calendar_view, close, dialog_header, title_header; the block is left at the
    // first null, so id names exactly that view.
    missingId: {
      id = R.id.calendar_view;
      CalendarEvents calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // The root cast requires the inflated or supplied layout to have a RelativeLayout at its
      // top.
      return new DatePickerDialogBinding((RelativeLayout) rootView, calendarView, close,
          dialogHeader, titleHeader);
    }
    // Converts the failing numeric id into its package:id/name resource string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
