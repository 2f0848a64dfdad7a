/*
 * Gives typed access to the item_intervals_header layout: an ImageView calendar button and a
 * ButtonView register button under a ConstraintLayout root. inflate builds the layout and forwards
 * its root to bind. bind finds both children and returns an instance, or throws naming the missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class IntervalsHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCalendar;

  @NonNull
  public final ButtonView buttonRegister;

  private IntervalsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCalendar, @NonNull ButtonView buttonRegister) {
    this.rootView = rootView;
    this.buttonCalendar = buttonCalendar;
    this.buttonRegister = buttonRegister;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The manual attach below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_intervals_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The calendar button is checked first, so if both buttons are missing the error names
    // button_calendar.
    missingId: {
      id = R.id.button_calendar;
      ImageView buttonCalendar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.button_calendar);
      if (buttonCalendar == null) {
        break missingId;
      }

      id = R.id.button_register;
      ButtonView buttonRegister = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.button_register);
      if (buttonRegister == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here.
      return new IntervalsHeaderBinding((ConstraintLayout) rootView, buttonCalendar,
          buttonRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
