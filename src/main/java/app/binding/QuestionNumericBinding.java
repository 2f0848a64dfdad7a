/*
 * Connects the question_numeric layout, a LinearLayout root, to typed fields for an answer
 * EditText, an info label, an optionType3 container, and group and title labels. bind resolves the
 * five children by id and only then builds the binding. It throws a NullPointerException with the
 * resource name of the first missing id. inflate creates the tree and passes its root to bind.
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
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class QuestionNumericBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout optionType3;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  private QuestionNumericBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText answer,
      @NonNull TextView info,
      @NonNull LinearLayout optionType3,
      @NonNull TextView questionGroup,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.info = info;
    this.optionType3 = optionType3;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public static QuestionNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.question_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionNumericBinding bind(@NonNull View rootView) {
    int id;
  // Lookups run answer, info, optionType3, question_group, questionTitle; the first null breaks
  // out with id still set to it.
  missingId:
    {
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // Written with the fully qualified R, which names the same class as the imported R, so it
      // resolves like the other ids.
      id = com.ecoveritas.veritaspeople.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.optionType3;
      LinearLayout optionType3 = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout after all lookups; another root type throws
      // ClassCastException.
      return new QuestionNumericBinding((LinearLayout) rootView, answer, info, optionType3,
          questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
