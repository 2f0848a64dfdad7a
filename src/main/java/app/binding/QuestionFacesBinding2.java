/*
 * Gives typed access to the question_faces_restrictive layout: a LinearLayout root, four ImageView
 * options, an inner LinearLayout and two text views. inflate builds the tree and passes its root
 * to bind. bind checks all seven children in a fixed order and hands them to the private
 * constructor. The stored fields are final, so one binding serves the whole life of that view
 * tree.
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

/**
 * Binding class for the <code>question_faces_restrictive.xml</code> layout resource file.
 */
public final class QuestionFacesBinding2 {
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

  /**
   * Looked up from the root like the four options, so bind does not require the options to be
   * nested inside it.
   */
  @NonNull
  public final LinearLayout optionType1;

  /**
   * Id: R.id.question_group
   */
  @NonNull
  public final TextView questionGroup;

  /**
   * Id: R.id.questionTitle
   */
  @NonNull
  public final TextView questionTitle;

  private QuestionFacesBinding2(@NonNull LinearLayout rootView, @NonNull ImageView option1,
      @NonNull ImageView option2, @NonNull ImageView option3, @NonNull ImageView option4,
      @NonNull LinearLayout optionType1, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.optionType1 = optionType1;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFacesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root stays the inflated LinearLayout; attachment happens
    // below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.question_faces_restrictive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFacesBinding2 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only the first absent view is reported: if option1 and option2 exist but option3 and option4
    // do not, id ends as R.id.option3 and option4 is never searched.
    missingId: {
      id = R.id.option1;
      ImageView option1 = ViewBindings.findChildViewById(rootView, R.id.option1);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      ImageView option2 = ViewBindings.findChildViewById(rootView, R.id.option2);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      ImageView option3 = ViewBindings.findChildViewById(rootView, R.id.option3);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      // All four options are required, so a layout with only three option images fails here with
      // option4 named in the message.
      ImageView option4 = ViewBindings.findChildViewById(rootView, R.id.option4);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.optionType1;
      LinearLayout optionType1 = ViewBindings.findChildViewById(rootView, R.id.optionType1);
      if (optionType1 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, R.id.question_group);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, R.id.questionTitle);
      if (questionTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new QuestionFacesBinding2((LinearLayout) rootView, option1, option2, option3, option4,
          optionType1, questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
