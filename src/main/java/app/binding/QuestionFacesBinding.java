/*
 * Binds the question_faces layout: five option ImageViews, the LinearLayout with ID optionType1,
 * and two TextViews for the question group and title. inflate creates the tree and passes it to
 * bind. bind resolves all eight children in order and constructs the binding only if each is
 * found, so callers may use every field without null checks. getRoot returns the LinearLayout root
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class QuestionFacesBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout optionType1;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so option1 through option5 are only ever set from bind's lookups of R.id.option1
   * through R.id.option5 in matching order.
   */
  private QuestionFacesBinding(@NonNull LinearLayout rootView, @NonNull ImageView option1,
      @NonNull ImageView option2, @NonNull ImageView option3, @NonNull ImageView option4,
      @NonNull ImageView option5, @NonNull LinearLayout optionType1,
      @NonNull TextView questionGroup, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionType1 = optionType1;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the question_faces root itself; attaching to parent
    // afterwards does not change that return value.
    View root = inflater.inflate(R.layout.question_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFacesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The options are checked from option1 to option5, so with option2 and option4 both absent
      // the exception names option2.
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

      id = R.id.optionType1;
      LinearLayout optionType1 = ViewBindings.findChildViewById(rootView, id);
      if (optionType1 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      // questionTitle is looked up last, after question_group; a missing title is reported only
      // when all seven earlier children exist.
      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise this cast throws ClassCastException after all
      // lookups succeed.
      return new QuestionFacesBinding((LinearLayout) rootView, option1, option2, option3, option4,
          option5, optionType1, questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
