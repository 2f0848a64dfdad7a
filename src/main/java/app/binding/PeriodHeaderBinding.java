/*
 * Holds typed references to the header_period layout: a RelativeLayout root plus fourteen required
 * children, which are text views, a CircleImageView, a score LinearLayout and three ImageViews.
 * inflate builds the view tree and hands its root to bind, and bind must find every child before
 * any binding exists. Callers that already own the inflated view call bind directly. After
 * construction the fields never change, so a screen can keep one binding and write to its views
 * without searching again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding class for the <code>header_period.xml</code> layout resource file.
 */
public final class PeriodHeaderBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view that was handed to
   * bind.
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
  public final CircleImageView imageUser;

  /**
   * Searched from the root like every other child, so maxScore, score and totalScore are found
   * whether or not they sit inside this layout.
   */
  @NonNull
  public final LinearLayout layoutScore;

  /**
   * Id: R.id.max_score
   */
  @NonNull
  public final TextView maxScore;

  @NonNull
  public final TextView period;

  /**
   * Id: R.id.previous_evaluations
   */
  @NonNull
  public final ImageView previousEvaluations;

  @NonNull
  public final TextView reviewer;

  @NonNull
  public final TextView score;

  /**
   * Id: R.id.show_document
   */
  @NonNull
  public final ImageView showDocument;

  /**
   * Id: R.id.show_evaluations
   */
  @NonNull
  public final ImageView showEvaluations;

  @NonNull
  public final TextView status;

  /**
   * Id: R.id.total_score
   */
  @NonNull
  public final TextView totalScore;

  /**
   * Private so instances come only from bind, which has already rejected any missing child; every
   * field is therefore non-null for the binding's whole life.
   */
  private PeriodHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView evaluated,
      @NonNull TextView evaluation, @NonNull TextView evaluator,
      @NonNull CircleImageView imageUser, @NonNull LinearLayout layoutScore,
      @NonNull TextView maxScore, @NonNull TextView period, @NonNull ImageView previousEvaluations,
      @NonNull TextView reviewer, @NonNull TextView score, @NonNull ImageView showDocument,
      @NonNull ImageView showEvaluations, @NonNull TextView status, @NonNull TextView totalScore) {
    this.rootView = rootView;
    this.evaluated = evaluated;
    this.evaluation = evaluation;
    this.evaluator = evaluator;
    this.imageUser = imageUser;
    this.layoutScore = layoutScore;
    this.maxScore = maxScore;
    this.period = period;
    this.previousEvaluations = previousEvaluations;
    this.reviewer = reviewer;
    this.score = score;
    this.showDocument = showDocument;
    this.showEvaluations = showEvaluations;
    this.status = status;
    this.totalScore = totalScore;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, with addView below: the inflater still uses parent for layout params
    // but returns the inflated RelativeLayout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.header_period, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each search, so leaving the block keeps it on the failed lookup. For
    // example, with evaluated, evaluation and evaluator found but image_user absent, the block
    // exits with id equal to R.id.image_user, and views after it are never searched.
    missingId: {
      id = R.id.evaluated;
      TextView evaluated = ViewBindings.findChildViewById(rootView, R.id.evaluated);
      if (evaluated == null) {
        break missingId;
      }

      id = R.id.evaluation;
      TextView evaluation = ViewBindings.findChildViewById(rootView, R.id.evaluation);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, R.id.evaluator);
      if (evaluator == null) {
        break missingId;
      }

      id = R.id.image_user;
      // The local variable's type fixes the cast on the result: a view with this id that is not a
      // CircleImageView throws ClassCastException instead of reaching the missing-view message.
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, R.id.image_user);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, R.id.layout_score);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.max_score;
      TextView maxScore = ViewBindings.findChildViewById(rootView, R.id.max_score);
      if (maxScore == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, R.id.period);
      if (period == null) {
        break missingId;
      }

      id = R.id.previous_evaluations;
      ImageView previousEvaluations = ViewBindings.findChildViewById(rootView, R.id.previous_evaluations);
      if (previousEvaluations == null) {
        break missingId;
      }

      id = R.id.reviewer;
      TextView reviewer = ViewBindings.findChildViewById(rootView, R.id.reviewer);
      if (reviewer == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, R.id.score);
      if (score == null) {
        break missingId;
      }

      id = R.id.show_document;
      ImageView showDocument = ViewBindings.findChildViewById(rootView, R.id.show_document);
      if (showDocument == null) {
        break missingId;
      }

      id = R.id.show_evaluations;
      ImageView showEvaluations = ViewBindings.findChildViewById(rootView, R.id.show_evaluations);
      if (showEvaluations == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = ViewBindings.findChildViewById(rootView, R.id.total_score);
      if (totalScore == null) {
        break missingId;
      }

      // All fourteen children have been checked by this point; the cast also requires the root
      // view itself to be a RelativeLayout.
      return new PeriodHeaderBinding((RelativeLayout) rootView, evaluated, evaluation, evaluator,
          imageUser, layoutScore, maxScore, period, previousEvaluations, reviewer, score,
          showDocument, showEvaluations, status, totalScore);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view; the NullPointerException propagates out of bind and out of any inflate call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
