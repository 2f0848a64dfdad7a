/*
 * Binds the period_buttons_item layout, a LinearLayout holding four ButtonView buttons:
 * send_evaluated, send_evaluator, set_finished and show_report. Only the inflate that takes a
 * parent exists. It hands the root to bind, which resolves the four button ids in order and
 * returns an instance, or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class PeriodButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonSendEvaluated;

  @NonNull
  public final ButtonView buttonSendEvaluator;

  @NonNull
  public final ButtonView buttonSetFinished;

  @NonNull
  public final ButtonView buttonShowReport;

  /**
   * Same view as rootView: bind fills it by casting the root, not by an id lookup. With no getRoot
   * on this type, this field is the way to reach the root.
   */
  @NonNull
  public final LinearLayout layout;

  private PeriodButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonSendEvaluated, @NonNull ButtonView buttonSendEvaluator,
      @NonNull ButtonView buttonSetFinished, @NonNull ButtonView buttonShowReport,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.buttonSendEvaluated = buttonSendEvaluated;
    this.buttonSendEvaluator = buttonSendEvaluator;
    this.buttonSetFinished = buttonSetFinished;
    this.buttonShowReport = buttonShowReport;
    this.layout = layout;
  }

  @NonNull
  public static PeriodButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.period_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_send_evaluated;
      ButtonView buttonSendEvaluated = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEvaluated == null) {
        break missingId;
      }

      id = R.id.button_send_evaluator;
      ButtonView buttonSendEvaluator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEvaluator == null) {
        break missingId;
      }

      id = R.id.button_set_finished;
      ButtonView buttonSetFinished = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetFinished == null) {
        break missingId;
      }

      id = R.id.button_show_report;
      ButtonView buttonShowReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowReport == null) {
        break missingId;
      }

      // The cast comes after the button lookups, so a wrong root type surfaces as
      // ClassCastException only once all four buttons were found.
      LinearLayout layout = (LinearLayout) rootView;

      return new PeriodButtonsBinding((LinearLayout) rootView, buttonSendEvaluated,
          buttonSendEvaluator, buttonSetFinished, buttonShowReport, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
