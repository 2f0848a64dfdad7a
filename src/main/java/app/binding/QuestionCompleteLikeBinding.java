/*
 * Binds the block_question_complete_like layout: a title, a description, an optional marker, an
 * options icon, five option images and a separator under a ConstraintLayout root. inflate creates
 * the tree detached and passes the root to bind, which finds all ten children by id. If any is
 * missing, bind throws a NullPointerException naming the first missing id. The root is stored only
 * in a private field, and no getter for it appears in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class QuestionCompleteLikeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * option1 to option5 are five separate ImageViews, each under its own id. All five must exist
   * for bind to succeed.
   */
  @NonNull
  public final ImageView option1;

  @NonNull
  public final ImageView option2;

  @NonNull
  public final ImageView option3;

  @NonNull
  public final ImageView option4;

  @NonNull
  public final ImageView option5;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionOptional;

  @NonNull
  public final ImageView questionOptions;

  @NonNull
  public final TextView questionTitle;

  /**
   * Typed as plain View, so any widget class under the separator id is accepted.
   */
  @NonNull
  public final View separator;

  private QuestionCompleteLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView option1,
      @NonNull ImageView option2, @NonNull ImageView option3, @NonNull ImageView option4,
      @NonNull ImageView option5, @NonNull TextView questionDescription,
      @NonNull TextView questionOptional, @NonNull ImageView questionOptions,
      @NonNull TextView questionTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.questionDescription = questionDescription;
    this.questionOptional = questionOptional;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
    this.separator = separator;
  }

  @NonNull
  public static QuestionCompleteLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the block's own root, which bind requires. Attaching, if asked,
    // is done next.
    View root = inflater.inflate(R.layout.block_question_complete_like, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCompleteLikeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The five option lookups run first, in number order. For example, if option3 is missing,
    // option1 and option2 are found, the loop breaks at option3, and that id is named even if
    // later ids are also missing.
    missingId: {
      id = R.id.option1;
      ImageView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      ImageView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      ImageView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      ImageView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      ImageView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      // The question_* ids are checked after the options. A layout with every option present but
      // no question_description fails here.
      id = R.id.question_description;
      TextView questionDescription = ViewBindings.findChildViewById(rootView, id);
      if (questionDescription == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all ten children are found.
      return new QuestionCompleteLikeBinding((ConstraintLayout) rootView, option1, option2, option3,
          option4, option5, questionDescription, questionOptional, questionOptions, questionTitle,
          separator);
    }
    // The numeric id is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
