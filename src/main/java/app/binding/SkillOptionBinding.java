/*
 * Binds the option_skill_list layout. Its RelativeLayout root contains an ImageView, a nested
 * RelativeLayout, a LinearLayout named percentage_container and two TextViewCF fields. inflate
 * creates the view tree and hands its root to bind, which looks up the five children by id and
 * builds the object once all are found. A missing child ends binding with a NullPointerException
 * naming it. A root that is not a RelativeLayout ends it with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SkillOptionBinding {
  private final RelativeLayout rootView;

  public final ImageView actionSkill;

  public final RelativeLayout layoutDescription;

  public final LinearLayout percentageContainer;

  public final TextViewCF skillName;

  public final TextViewCF skillValidations;

  private SkillOptionBinding(RelativeLayout rootView, ImageView actionSkill,
      RelativeLayout layoutDescription, LinearLayout percentageContainer,
      TextViewCF skillName, TextViewCF skillValidations) {
    this.rootView = rootView;
    this.actionSkill = actionSkill;
    this.layoutDescription = layoutDescription;
    this.percentageContainer = percentageContainer;
    this.skillName = skillName;
    this.skillValidations = skillValidations;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SkillOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's root instead of the parent; attaching, if asked, is
    // done below.
    View root = inflater.inflate(R.layout.option_skill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated root that has these ids under it, so it can also be used on a view
   * inflated elsewhere.
   */
  public static SkillOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionSkill;
      ImageView actionSkill = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionSkill == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      // layoutDescription is a nested RelativeLayout looked up by id, separate from the root,
      // which is also a RelativeLayout but is never looked up.
      RelativeLayout layoutDescription = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.percentage_container;
      LinearLayout percentageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (percentageContainer == null) {
        break missingId;
      }

      id = R.id.skillName;
      TextViewCF skillName = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (skillName == null) {
        break missingId;
      }

      id = R.id.skillValidations;
      TextViewCF skillValidations = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (skillValidations == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are resolved.
      return new SkillOptionBinding((RelativeLayout) rootView, actionSkill, layoutDescription,
          percentageContainer, skillName, skillValidations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
