/*
 * Binds the question_multiple layout: a LinearLayout root with two LinearLayout containers and two
 * TextViews. bind must find all four ids and throws otherwise. inflate, which sits after bind in
 * this file, builds the layout and delegates to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class QuestionMultipleBinding2 {
  private final LinearLayout rootView;

  /**
   * Found by the id multiOptions.
   */
  public final LinearLayout multiOptions;

  /**
   * Found by the id optionType4.
   */
  public final LinearLayout optionType4;

  public final TextView questionGroup;

  public final TextView questionTitle;

  private QuestionMultipleBinding2(LinearLayout rootView,
      LinearLayout multiOptions, LinearLayout optionType4,
      TextView questionGroup, TextView questionTitle) {
    this.rootView = rootView;
    this.multiOptions = multiOptions;
    this.optionType4 = optionType4;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuestionMultipleBinding2 bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in this order: multiOptions, optionType4, question_group, questionTitle.
      // The ids mix camelCase and snake_case, so each one must match the layout spelling exactly.
      id = R.id.multiOptions;
      LinearLayout multiOptions = ViewBindings.findChildViewById(rootView, id);
      if (multiOptions == null) {
        break missingId;
      }

      id = R.id.optionType4;
      LinearLayout optionType4 = ViewBindings.findChildViewById(rootView, id);
      if (optionType4 == null) {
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

      // The cast runs only after all four lookups succeed, and it requires a LinearLayout root.
      return new QuestionMultipleBinding2((LinearLayout) rootView, multiOptions, optionType4,
          questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QuestionMultipleBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.question_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
