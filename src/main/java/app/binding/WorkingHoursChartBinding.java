/*
 * Binds a working-hours chart layout whose root is a LinearLayout: inflate builds it, and bind
 * resolves nine child views into final fields. These are the chart and registry sections with
 * their hour and value labels, plus a circular progress bar. contentLayout is the root itself
 * rather than a looked-up child, and the root is exposed only through it. bind either returns a
 * binding with every field set or throws NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

public final class WorkingHoursChartBinding {
  /**
   * Private reference to the root, the same object as contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final TextView endHour;

  @NonNull
  public final TextView registryHeader;

  @NonNull
  public final RelativeLayout registryLayout;

  @NonNull
  public final TextView startHour;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView workedHours;

  @NonNull
  public final TextView workedValue;

  private WorkingHoursChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout chartLayout,
      @NonNull CircularProgressBar circularProgress, @NonNull TextView endHour,
      @NonNull TextView registryHeader, @NonNull RelativeLayout registryLayout,
      @NonNull TextView startHour, @NonNull TextView totalValue, @NonNull TextView workedHours,
      @NonNull TextView workedValue) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.chartLayout = chartLayout;
    this.circularProgress = circularProgress;
    this.endHour = endHour;
    this.registryHeader = registryHeader;
    this.registryLayout = registryLayout;
    this.startHour = startHour;
    this.totalValue = totalValue;
    this.workedHours = workedHours;
    this.workedValue = workedValue;
  }

  @NonNull
  public static WorkingHoursChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the new root instead of the parent. The parent
    // contributes only layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.working_hours_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is first assigned inside the block, which still compiles because every break comes after
    // an assignment. So id is always set when the code after the block reads it.
    missingId: {
      // The root is cast rather than searched for, since findChildViewById only looks below
      // rootView. A root of another type throws ClassCastException here, before any lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.chart_layout;
      RelativeLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.end_hour;
      TextView endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.registry_header;
      TextView registryHeader = ViewBindings.findChildViewById(rootView, id);
      if (registryHeader == null) {
        break missingId;
      }

      id = R.id.registry_layout;
      RelativeLayout registryLayout = ViewBindings.findChildViewById(rootView, id);
      if (registryLayout == null) {
        break missingId;
      }

      id = R.id.start_hour;
      TextView startHour = ViewBindings.findChildViewById(rootView, id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.worked_hours;
      TextView workedHours = ViewBindings.findChildViewById(rootView, id);
      if (workedHours == null) {
        break missingId;
      }

      // Last of the nine lookups; if only worked_value is absent, the eight earlier ones succeed
      // and the message names worked_value.
      id = R.id.worked_value;
      TextView workedValue = ViewBindings.findChildViewById(rootView, id);
      if (workedValue == null) {
        break missingId;
      }

      return new WorkingHoursChartBinding((LinearLayout) rootView, contentLayout, chartLayout,
          circularProgress, endHour, registryHeader, registryLayout, startHour, totalValue,
          workedHours, workedValue);
    }
    // Reached only through a break; getResourceName converts the stored int into the resource's
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
