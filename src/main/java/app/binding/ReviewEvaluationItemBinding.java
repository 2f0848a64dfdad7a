/*
 * Binds the item_review_evaluation layout, a RelativeLayout holding five TextViews and one
 * ImageView, into a holder with one public final field per view. inflate creates the tree and
 * calls bind, which looks up each child by id in field order. bind throws with the resource name
 * of the first missing child, so a returned holder always has all six references set.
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

public final class ReviewEvaluationItemBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of another class throws
   * ClassCastException after the six lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView evaluated;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final TextView evaluator;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView status;

  private ReviewEvaluationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView evaluated, @NonNull TextView evaluation, @NonNull TextView evaluator,
      @NonNull ImageView next, @NonNull TextView period, @NonNull TextView status) {
    this.rootView = rootView;
    this.evaluated = evaluated;
    this.evaluation = evaluation;
    this.evaluator = evaluator;
    this.next = next;
    this.period = period;
    this.status = status;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewEvaluationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params suited to
    // parent without attaching the view. The attach happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_review_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewEvaluationItemBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    // A null lookup breaks out of this labeled block to the throw, with id still set to the failed
    // lookup. If evaluated and evaluation are found but evaluator is not, the message names
    // evaluator, and next, period and status are never checked.
    missingId: {
      id = R.id.evaluated;
      TextView evaluated = ViewBindings.findChildViewById(rootView, id);
      if (evaluated == null) {
        break missingId;
      }

      id = R.id.evaluation;
      TextView evaluation = ViewBindings.findChildViewById(rootView, id);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, id);
      if (evaluator == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // evaluated, evaluation, evaluator, period and status all share the TextView type. The
      // arguments must therefore match the constructor's order exactly, because a swap would
      // compile and silently bind the wrong views.
      return new ReviewEvaluationItemBinding((RelativeLayout) rootView, evaluated, evaluation,
          evaluator, next, period, status);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
