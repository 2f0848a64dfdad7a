/*
 * Binds the question_free_answer layout to a holder that keeps its LinearLayout root and five
 * required child views. inflate builds the view tree and hands the root to bind, which looks up
 * each child by id and passes them all to the private constructor. Callers then read the public
 * final fields instead of searching the tree again. If any child is absent, bind throws, so a
 * holder never exists with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class FreeAnswerQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ConstraintLayout optionType3;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView sizeText;

  private FreeAnswerQuestionBinding(@NonNull LinearLayout rootView, @NonNull EditText answer,
      @NonNull ConstraintLayout optionType3, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.answer = answer;
    this.optionType3 = optionType3;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.sizeText = sizeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that suit
    // parent without adding the view. The add is done just below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.question_free_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeAnswerQuestionBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw while id still holds the id that failed. For example, if answer is found but
    // optionType3 is not, the message names optionType3.
    missingId: {
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.optionType3;
      ConstraintLayout optionType3 = ViewBindings.findChildViewById(rootView, id);
      if (optionType3 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new FreeAnswerQuestionBinding((LinearLayout) rootView, answer, optionType3,
          questionGroup, questionTitle, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
