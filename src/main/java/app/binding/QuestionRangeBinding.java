/*
 * Gives typed access to six views of the question_range layout: an options container, two question
 * text views, a SeekBar and the two TextViewCF views beside it. Its root is a LinearLayout.
 * inflate creates the layout and passes the root to bind. bind looks up all six ids in a fixed
 * order and either returns the binding or throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class QuestionRangeBinding {
  private final LinearLayout rootView;

  /**
   * Found under the optionType2 id; its children are not bound here, so they are reached through
   * this container.
   */
  public final LinearLayout optionType2;

  public final TextView questionGroup;

  public final TextView questionTitle;

  /**
   * bind casts to android.widget.SeekBar, so the layout must declare a SeekBar or a subclass under
   * this id.
   */
  public final SeekBar seekBar;

  public final TextViewCF type2Left;

  public final TextViewCF type2Right;

  /**
   * Receives only non-null views, because bind breaks out before this call if any lookup fails.
   */
  private QuestionRangeBinding(LinearLayout rootView, LinearLayout optionType2,
      TextView questionGroup, TextView questionTitle,
      SeekBar seekBar, TextViewCF type2Left,
      TextViewCF type2Right) {
    this.rootView = rootView;
    this.optionType2 = optionType2;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.seekBar = seekBar;
    this.type2Left = type2Left;
    this.type2Right = type2Right;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is needed for layout params during inflation; when attachToParent is true it must also
   * be non-null, because addView is called on it.
   */
  public static QuestionRangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is optionType2, question_group, questionTitle, seekBar, type2Left, type2Right. If
   * seekBar and type2Right are both missing, the message names seekBar, since the search stops
   * there.
   */
  public static QuestionRangeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.optionType2;
      LinearLayout optionType2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionType2 == null) {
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

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.type2Left;
      TextViewCF type2Left = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (type2Left == null) {
        break missingId;
      }

      id = R.id.type2Right;
      TextViewCF type2Right = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (type2Right == null) {
        break missingId;
      }

      // All six views were found; the root is cast to LinearLayout here, so another root type
      // throws ClassCastException.
      return new QuestionRangeBinding((LinearLayout) rootView, optionType2, questionGroup,
          questionTitle, seekBar, type2Left, type2Right);
    }
    // id is the one assigned just before the failed lookup, as each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
