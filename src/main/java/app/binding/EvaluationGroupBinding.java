/*
 * Binds the six child views of R.layout.item_evaluation_group to final fields of a holder whose
 * root is a RelativeLayout. inflate inflates the layout, attaches it if asked, and passes the root
 * to bind; bind looks the ids up in order and throws a NullPointerException naming the first one
 * it cannot find. This class has only the three-argument inflate, so callers always pass a parent
 * and an attach flag.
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

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class EvaluationGroupBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editingDate;

  @NonNull
  public final TextView evaluatingDate;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView unfinishedEvaluations;

  /**
   * Called only from bind after all six views are found; the five TextView arguments are matched
   * by position, so their order must follow the call in bind.
   */
  private EvaluationGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView editingDate,
      @NonNull TextView evaluatingDate, @NonNull ImageView next, @NonNull TextView period,
      @NonNull TextView status, @NonNull TextView unfinishedEvaluations) {
    this.rootView = rootView;
    this.editingDate = editingDate;
    this.evaluatingDate = evaluatingDate;
    this.next = next;
    this.period = period;
    this.status = status;
    this.unfinishedEvaluations = unfinishedEvaluations;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. If period and status are both absent,
    // period is named because its break comes first.
    missingId: {
      id = R.id.editing_date;
      TextView editingDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.editing_date);
      if (editingDate == null) {
        break missingId;
      }

      id = R.id.evaluating_date;
      TextView evaluatingDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.evaluating_date);
      if (evaluatingDate == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = (TextView) ViewBindings.findChildViewById(rootView, R.id.period);
      if (period == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.unfinished_evaluations;
      TextView unfinishedEvaluations = (TextView) ViewBindings.findChildViewById(rootView, R.id.unfinished_evaluations);
      if (unfinishedEvaluations == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check; a root of any other class throws
      // ClassCastException even when every child is present.
      return new EvaluationGroupBinding((RelativeLayout) rootView, editingDate, evaluatingDate,
          next, period, status, unfinishedEvaluations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvaluationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.item_evaluation_group, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }
}
