/*
 * Binds the ten required children of the create_group_detail layout, including the toolbar, name
 * and description fields, image views, member picker and visibility switch, to typed fields on a
 * ConstraintLayout root. The one-argument inflate builds the tree with no parent; the
 * three-argument form inflates unattached and adds the root to the parent only on request. Both
 * end in bind, which checks each child in declaration order and throws a NullPointerException
 * naming the first one absent. getRootView exposes the root for use as content view or for adding
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CreateGroupDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddMemberViewer addMemberViewer;

  @NonNull
  public final ButtonView buttonNext;

  @NonNull
  public final EditTextCF descriptionGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView imagePlaceholder;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final EditTextCF nameGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCF visibilitySelector;

  @NonNull
  public final TextViewCF visibilityTitle;

  private CreateGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddMemberViewer addMemberViewer, @NonNull ButtonView buttonNext,
      @NonNull EditTextCF descriptionGroup, @NonNull ImageView image,
      @NonNull CircleImageView imagePlaceholder, @NonNull LinearLayout layoutImage,
      @NonNull EditTextCF nameGroup, @NonNull Toolbar toolbar, @NonNull SwitchCF visibilitySelector,
      @NonNull TextViewCF visibilityTitle) {
    this.rootView = rootView;
    this.addMemberViewer = addMemberViewer;
    this.buttonNext = buttonNext;
    this.descriptionGroup = descriptionGroup;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
    this.layoutImage = layoutImage;
    this.nameGroup = nameGroup;
    this.toolbar = toolbar;
    this.visibilitySelector = visibilitySelector;
    this.visibilityTitle = visibilityTitle;
  }

  /**
   * Returns the root cast in bind, the same view created by inflate.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to take layout parameters from and nothing is
   * attached, which suits a root handed to an activity or dialog as its content.
   */
  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root and not the parent; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.create_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run in the order the fields are declared, and each first sets id so the error path
    // can name the view that was not found.
    missingId: {
      id = R.id.add_member_viewer;
      AddMemberViewer addMemberViewer = ViewBindings.findChildViewById(rootView, R.id.add_member_viewer);
      if (addMemberViewer == null) {
        break missingId;
      }

      id = R.id.button_next;
      ButtonView buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.description_group;
      EditTextCF descriptionGroup = ViewBindings.findChildViewById(rootView, R.id.description_group);
      if (descriptionGroup == null) {
        break missingId;
      }

      // Written with the fully qualified R class, which is the same class imported as R above, so
      // this ID comes from the same resource set as the others.
      id = com.ecoveritas.veritaspeople.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      CircleImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, R.id.image_placeholder);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, R.id.layout_image);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.name_group;
      EditTextCF nameGroup = ViewBindings.findChildViewById(rootView, R.id.name_group);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visibility_selector;
      SwitchCF visibilitySelector = ViewBindings.findChildViewById(rootView, R.id.visibility_selector);
      if (visibilitySelector == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      TextViewCF visibilityTitle = ViewBindings.findChildViewById(rootView, R.id.visibility_title);
      if (visibilityTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all children were found.
      return new CreateGroupDetailBinding((ConstraintLayout) rootView, addMemberViewer, buttonNext,
          descriptionGroup, image, imagePlaceholder, layoutImage, nameGroup, toolbar,
          visibilitySelector, visibilityTitle);
    }
    // id still holds the last ID assigned, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
