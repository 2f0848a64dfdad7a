package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

/**
 * Holds the views of the block_question_like layout; every field is non-null once built, because
 * bind throws before construction if any lookup fails.
 */
public final class BlockQuestionLikeBinding {
  private final RelativeLayout rootView;

  public final TextView questionDescription;

  public final ImageView questionDislike;

  public final ImageView questionLike;

  public final TextView questionOptional;

  public final ImageView questionOptions;

  public final TextView questionTitle;

  private BlockQuestionLikeBinding(RelativeLayout rootView, TextView questionDescription,
      ImageView questionDislike, ImageView questionLike, TextView questionOptional,
      ImageView questionOptions, TextView questionTitle) {
    this.rootView = rootView;
    this.questionDescription = questionDescription;
    this.questionDislike = questionDislike;
    this.questionLike = questionLike;
    this.questionOptional = questionOptional;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
  }

  public static BlockQuestionLikeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then adding by hand keeps the parent's layout params
    // on the root while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.block_question_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and stops at the first missing one, so the exception
   * names only that first absent ID.
   */
  public static BlockQuestionLikeBinding bind(View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path that still knows which
    // id failed.
    missingId: {
      id = R.id.question_description;
      TextView questionDescription = ViewBindings.findChildViewById(rootView, id);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_dislike;
      ImageView questionDislike = ViewBindings.findChildViewById(rootView, id);
      if (questionDislike == null) {
        break missingId;
      }

      id = R.id.question_like;
      ImageView questionLike = ViewBindings.findChildViewById(rootView, id);
      if (questionLike == null) {
        break missingId;
      }

      id = R.id.question_optional;
      TextView questionOptional = ViewBindings.findChildViewById(rootView, id);
      if (questionOptional == null) {
        break missingId;
      }

      id = R.id.question_options;
      ImageView questionOptions = ViewBindings.findChildViewById(rootView, id);
      if (questionOptions == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new BlockQuestionLikeBinding((RelativeLayout) rootView, questionDescription,
          questionDislike, questionLike, questionOptional, questionOptions, questionTitle);
    }
    // Resolves the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
