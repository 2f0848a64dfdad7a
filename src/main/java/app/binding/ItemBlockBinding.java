/*
 * Binds the item_block layout, a RelativeLayout holding four TextViews (block, questions, score,
 * maxScore), four ImageViews and two LinearLayouts. inflate builds the tree, and bind resolves all
 * ten children in a fixed order, throwing on the first one that is absent. Since a returned
 * instance has every field set, callers can read them without null checks.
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

public final class ItemBlockBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView goalsButton;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView maxScore;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LinearLayout percentageLayout;

  @NonNull
  public final TextView questions;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView warningIcon;

  private ItemBlockBinding(@NonNull RelativeLayout rootView, @NonNull TextView block,
      @NonNull ImageView editButton, @NonNull ImageView goalsButton,
      @NonNull LinearLayout scoreLayout, @NonNull TextView maxScore,
      @NonNull ImageView nextButton, @NonNull LinearLayout percentageLayout,
      @NonNull TextView questions, @NonNull TextView score, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.block = block;
    this.editButton = editButton;
    this.goalsButton = goalsButton;
    this.scoreLayout = scoreLayout;
    this.maxScore = maxScore;
    this.nextButton = nextButton;
    this.percentageLayout = percentageLayout;
    this.questions = questions;
    this.score = score;
    this.warningIcon = warningIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item's own root. A non-null parent still provides layout
    // params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // id is set before each of the ten lookups. For example, if only percentage_container is
    // absent, the first six succeed and the exception names percentage_container.
    missingId: {
      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      // Image fields are named differently from their ids: editButton from edit, goalsButton from
      // goals, nextButton from next, warningIcon from warning.
      id = R.id.edit;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.goals;
      ImageView goalsButton = ViewBindings.findChildViewById(rootView, id);
      if (goalsButton == null) {
        break missingId;
      }

      // scoreLayout and percentageLayout come from layout_score and percentage_container;
      // max_score and score are distinct TextViews.
      id = R.id.layout_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.max_score;
      TextView maxScore = ViewBindings.findChildViewById(rootView, id);
      if (maxScore == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.percentage_container;
      LinearLayout percentageLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentageLayout == null) {
        break missingId;
      }

      id = R.id.questions;
      TextView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. score and maxScore are both
      // TextView, so swapping them would still compile. The root must also be a RelativeLayout or
      // the cast throws.
      return new ItemBlockBinding((RelativeLayout) rootView, block, editButton, goalsButton,
          scoreLayout, maxScore, nextButton, percentageLayout, questions, score, warningIcon);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
