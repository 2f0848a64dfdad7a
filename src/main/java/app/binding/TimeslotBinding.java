/*
 * Wraps the working_hours_settings_schedule_timeslot layout, a LinearLayout with an options image
 * and a timeslot text view. inflate passes the new root to bind, which requires both children and
 * otherwise throws with the missing id's resource name. No getRoot is offered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class TimeslotBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView timeslot;

  private TimeslotBinding(@NonNull LinearLayout rootView, @NonNull ImageView options,
      @NonNull TextView timeslot) {
    this.rootView = rootView;
    this.options = options;
    this.timeslot = timeslot;
  }

  @NonNull
  public static TimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation, then addView runs when requested. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.working_hours_settings_schedule_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.timeslot;
      TextView timeslot = ViewBindings.findChildViewById(rootView, id);
      if (timeslot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new TimeslotBinding((LinearLayout) rootView, options, timeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
