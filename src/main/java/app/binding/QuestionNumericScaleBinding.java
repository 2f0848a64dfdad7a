/*
 * Binds a numeric-scale question layout: inflate builds it, and bind finds the option row, the
 * group and title labels, the seek-bar indicator layout and the left and right end labels. The
 * constructor keeps them in final fields. The root must be a LinearLayout, which is also what
 * getRoot returns. Any missing child stops bind with a NullPointerException carrying that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.warkiz.widget.IndicatorStayLayout;

import androidx.viewbinding.ViewBindings;

public final class QuestionNumericScaleBinding {
  /**
   * Top view of the layout, returned by getRoot so that the caller can place it when inflate was
   * not asked to attach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionType2;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final IndicatorStayLayout seekBarIndicator;

  @NonNull
  public final TextViewCF type2Left;

  @NonNull
  public final TextViewCF type2Right;

  private QuestionNumericScaleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionType2, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle, @NonNull IndicatorStayLayout seekBarIndicator,
      @NonNull TextViewCF type2Left, @NonNull TextViewCF type2Right) {
    this.rootView = rootView;
    this.optionType2 = optionType2;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.seekBarIndicator = seekBarIndicator;
    this.type2Left = type2Left;
    this.type2Right = type2Right;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionNumericScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than the parent. The parent is used
    // only for layout params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.question_numeric_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionNumericScaleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in a fixed order and each stores its id before searching, so the message names
    // the earliest missing view in that order. For example, it names seekBarIndicator when both it
    // and type2Left are absent.
    missingId: {
      id = R.id.optionType2;
      LinearLayout optionType2 = ViewBindings.findChildViewById(rootView, id);
      if (optionType2 == null) {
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

      id = R.id.seekBarIndicator;
      IndicatorStayLayout seekBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIndicator == null) {
        break missingId;
      }

      id = R.id.type2Left;
      TextViewCF type2Left = ViewBindings.findChildViewById(rootView, id);
      if (type2Left == null) {
        break missingId;
      }

      id = R.id.type2Right;
      TextViewCF type2Right = ViewBindings.findChildViewById(rootView, id);
      if (type2Right == null) {
        break missingId;
      }

      // All six children were found; the root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new QuestionNumericScaleBinding((LinearLayout) rootView, optionType2, questionGroup,
          questionTitle, seekBarIndicator, type2Left, type2Right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
