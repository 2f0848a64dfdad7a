/*
 * Binds the question_yes_no layout, whose LinearLayout root holds two TextViewCF labels, yes and
 * no CheckBoxes, a LinearLayout named optionType3 and two TextViews. inflate creates the tree, and
 * bind turns its root into this object. bind looks up the seven children in a fixed order and
 * throws on the first that is absent. The public fields are final, so callers read and change the
 * views through them but cannot swap them for other views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class QuestionYesNoBinding {
  private final LinearLayout rootView;

  public final TextViewCF labelNegative;

  public final TextViewCF labelPositive;

  public final CheckBox optionNo;

  public final LinearLayout optionType3;

  public final CheckBox optionYes;

  public final TextView questionGroup;

  public final TextView questionTitle;

  /**
   * Reachable only from bind, after every child has been found and cast.
   */
  private QuestionYesNoBinding(LinearLayout rootView, TextViewCF labelNegative,
      TextViewCF labelPositive, CheckBox optionNo,
      LinearLayout optionType3, CheckBox optionYes,
      TextView questionGroup, TextView questionTitle) {
    this.rootView = rootView;
    this.labelNegative = labelNegative;
    this.labelPositive = labelPositive;
    this.optionNo = optionNo;
    this.optionType3 = optionType3;
    this.optionYes = optionYes;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuestionYesNoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the returned view the question's own root, which
    // bind requires.
    View root = inflater.inflate(R.layout.question_yes_no, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionYesNoBinding bind(View rootView) {
    // Holds the id being looked up at each step, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.labelNegative;
      TextViewCF labelNegative = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (labelNegative == null) {
        break missingId;
      }

      id = R.id.labelPositive;
      TextViewCF labelPositive = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (labelPositive == null) {
        break missingId;
      }

      id = R.id.optionNo;
      // Both options are looked up as CheckBox; a view of another type under optionNo or optionYes
      // throws ClassCastException rather than the missing-view exception.
      CheckBox optionNo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionNo == null) {
        break missingId;
      }

      id = R.id.optionType3;
      LinearLayout optionType3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionType3 == null) {
        break missingId;
      }

      id = R.id.optionYes;
      CheckBox optionYes = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (optionYes == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails only after all seven
      // lookups succeed.
      return new QuestionYesNoBinding((LinearLayout) rootView, labelNegative, labelPositive,
          optionNo, optionType3, optionYes, questionGroup, questionTitle);
    }
    // The lookups stop at the first failure, so for example a layout missing both labelPositive
    // and questionTitle reports only labelPositive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
