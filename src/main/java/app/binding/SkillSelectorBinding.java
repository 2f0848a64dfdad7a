/*
 * Binds the skill-selector dialog layout: a MultiAutoCompleteTextView and a title text inside a
 * LinearLayout root. inflate called with only an inflater builds a detached tree, while the
 * three-argument form can attach the tree to a parent. Both forms pass the root to bind, which
 * finds the text field, then the title, and throws naming whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class SkillSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id actv; the field name differs from the id.
   */
  @NonNull
  public final MultiAutoCompleteTextView autoCompleteText;

  @NonNull
  public final TextViewCF title;

  private SkillSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull MultiAutoCompleteTextView autoCompleteText, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params; adding the root to the parent is left
    // to the next step.
    View root = inflater.inflate(R.layout.dialog_skill_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.actv;
      MultiAutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast requires the root to be a LinearLayout.
      return new SkillSelectorBinding((LinearLayout) rootView, autoCompleteText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
