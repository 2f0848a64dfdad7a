/*
 * Binds the fragment_settings_group layout to a holder of thirty-three typed child views plus its
 * RelativeLayout root. inflate creates the tree from the layout resource and passes the root to
 * bind. bind resolves each child by id in a fixed order, then calls the private constructor, which
 * only copies references. The holder keeps no other state, so every field points at a view beneath
 * the tree that getRoot returns. If a layout change drops or renames any of these ids, bind throws
 * at runtime and names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupSettingsBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so a view of any
   * other class throws ClassCastException, but only after all thirty-three lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImageGroup;

  @NonNull
  public final ButtonView buttonLeave;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextViewCF descriptionGroup;

  @NonNull
  public final ImageView groupHeader;

  @NonNull
  public final CircleImageView imageGroup;

  @NonNull
  public final TextView labelPrivateGroup;

  /**
   * Despite its layout prefix, this field is a TextViewCF and not a container. The field type
   * follows the view class the layout places at this id.
   */
  @NonNull
  public final TextViewCF layoutBlockUser;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final TextViewCF layoutContentHome;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final TextViewCF layoutDocuments;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutImages;

  @NonNull
  public final TextViewCF layoutMultimedia;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextViewCF layoutNotifications;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutOut;

  @NonNull
  public final LinearLayout layoutPrivate;

  @NonNull
  public final LinearLayout layoutRestriction;

  @NonNull
  public final TextViewCF nameGroup;

  @NonNull
  public final ImageView pencilDescription;

  @NonNull
  public final ImageView pencilName;

  @NonNull
  public final TextViewCF restrictionMsg;

  @NonNull
  public final Spinner restrictionSpinner;

  @NonNull
  public final ImageView shareGroup;

  @NonNull
  public final SwitchCF showChat;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final TextViewCF textOut;

  @NonNull
  public final SwitchCF visibilitySelector;

  @NonNull
  public final TextViewCF visibilityTitle;

  private GroupSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImageGroup,
      @NonNull ButtonView buttonLeave, @NonNull ImageView changeImage,
      @NonNull TextViewCF descriptionGroup, @NonNull ImageView groupHeader,
      @NonNull CircleImageView imageGroup, @NonNull TextView labelPrivateGroup,
      @NonNull TextViewCF layoutBlockUser, @NonNull LinearLayout layoutChat,
      @NonNull TextViewCF layoutContentHome, @NonNull LinearLayout layoutData,
      @NonNull RelativeLayout layoutDescription, @NonNull TextViewCF layoutDocuments,
      @NonNull LinearLayout layoutHeader, @NonNull RelativeLayout layoutImages,
      @NonNull TextViewCF layoutMultimedia, @NonNull RelativeLayout layoutName,
      @NonNull TextViewCF layoutNotifications, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutOut, @NonNull LinearLayout layoutPrivate,
      @NonNull LinearLayout layoutRestriction, @NonNull TextViewCF nameGroup,
      @NonNull ImageView pencilDescription, @NonNull ImageView pencilName,
      @NonNull TextViewCF restrictionMsg, @NonNull Spinner restrictionSpinner,
      @NonNull ImageView shareGroup, @NonNull SwitchCF showChat, @NonNull ImageView spinnerArrow,
      @NonNull TextViewCF textOut, @NonNull SwitchCF visibilitySelector,
      @NonNull TextViewCF visibilityTitle) {
    this.rootView = rootView;
    this.addImageGroup = addImageGroup;
    this.buttonLeave = buttonLeave;
    this.changeImage = changeImage;
    this.descriptionGroup = descriptionGroup;
    this.groupHeader = groupHeader;
    this.imageGroup = imageGroup;
    this.labelPrivateGroup = labelPrivateGroup;
    this.layoutBlockUser = layoutBlockUser;
    this.layoutChat = layoutChat;
    this.layoutContentHome = layoutContentHome;
    this.layoutData = layoutData;
    this.layoutDescription = layoutDescription;
    this.layoutDocuments = layoutDocuments;
    this.layoutHeader = layoutHeader;
    this.layoutImages = layoutImages;
    this.layoutMultimedia = layoutMultimedia;
    this.layoutName = layoutName;
    this.layoutNotifications = layoutNotifications;
    this.layoutOptions = layoutOptions;
    this.layoutOut = layoutOut;
    this.layoutPrivate = layoutPrivate;
    this.layoutRestriction = layoutRestriction;
    this.nameGroup = nameGroup;
    this.pencilDescription = pencilDescription;
    this.pencilName = pencilName;
    this.restrictionMsg = restrictionMsg;
    this.restrictionSpinner = restrictionSpinner;
    this.shareGroup = shareGroup;
    this.showChat = showChat;
    this.spinnerArrow = spinnerArrow;
    this.textOut = textOut;
    this.visibilitySelector = visibilitySelector;
    this.visibilityTitle = visibilityTitle;
  }

  /**
   * Returns the RelativeLayout that bind received. This is the view to attach to or return to a
   * host, since every field lives beneath it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater generate layout params from
    // parent without attaching the view yet. The attach is done separately below.
    View root = inflater.inflate(R.layout.fragment_settings_group, parent, false);
    // When attachToParent is true, parent must be non-null. addView then places the root as the
    // last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static GroupSettingsBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and landing on the
    // throw. id then still holds the id that just failed. If add_image_group and change_image are
    // found but description_group is not, the message names description_group, and no later id is
    // looked up.
    missingId: {
      // Lookups run in the same alphabetical order as the field declarations, and that order
      // decides which id is reported when several are missing. If both add_image_group and
      // visibility_title are absent, only add_image_group appears in the message.
      id = R.id.add_image_group;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when nothing matches, and the check below tests for that null.
      ImageView addImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (addImageGroup == null) {
        break missingId;
      }

      id = R.id.button_leave;
      // The found view is cast to ButtonView when assigned here. A view of an unrelated class at
      // this id therefore throws ClassCastException instead of taking the break.
      ButtonView buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.change_image;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.description_group;
      TextViewCF descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.group_header;
      ImageView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.image_group;
      CircleImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.label_private_group;
      TextView labelPrivateGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivateGroup == null) {
        break missingId;
      }

      // The layout_ prefix does not mean a container here: this id must resolve to a TextViewCF. A
      // view of an unrelated class at this id makes the assignment throw ClassCastException rather
      // than break to the missing-id message.
      id = R.id.layout_block_user;
      TextViewCF layoutBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockUser == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_content_home;
      TextViewCF layoutContentHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentHome == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_documents;
      TextViewCF layoutDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_images;
      RelativeLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_multimedia;
      TextViewCF layoutMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultimedia == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      TextViewCF layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_out;
      LinearLayout layoutOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.layout_private;
      LinearLayout layoutPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivate == null) {
        break missingId;
      }

      id = R.id.layout_restriction;
      LinearLayout layoutRestriction = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestriction == null) {
        break missingId;
      }

      id = R.id.name_group;
      TextViewCF nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.pencil_description;
      ImageView pencilDescription = ViewBindings.findChildViewById(rootView, id);
      if (pencilDescription == null) {
        break missingId;
      }

      id = R.id.pencil_name;
      ImageView pencilName = ViewBindings.findChildViewById(rootView, id);
      if (pencilName == null) {
        break missingId;
      }

      id = R.id.restriction_msg;
      TextViewCF restrictionMsg = ViewBindings.findChildViewById(rootView, id);
      if (restrictionMsg == null) {
        break missingId;
      }

      id = R.id.restriction_spinner;
      // The found view must be a Spinner. Any other view class at this id fails on the assignment
      // rather than on the null check.
      Spinner restrictionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (restrictionSpinner == null) {
        break missingId;
      }

      id = R.id.share_group;
      ImageView shareGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.show_chat;
      SwitchCF showChat = ViewBindings.findChildViewById(rootView, id);
      if (showChat == null) {
        break missingId;
      }

      id = R.id.spinner_arrow;
      ImageView spinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrow == null) {
        break missingId;
      }

      id = R.id.text_out;
      TextViewCF textOut = ViewBindings.findChildViewById(rootView, id);
      if (textOut == null) {
        break missingId;
      }

      id = R.id.visibility_selector;
      SwitchCF visibilitySelector = ViewBindings.findChildViewById(rootView, id);
      if (visibilitySelector == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all thirty-three references are known to be
      // non-null and the constructor can run.
      id = R.id.visibility_title;
      TextViewCF visibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has passed. The arguments must follow
      // the constructor's parameter order exactly. Many neighbouring parameters share a type, such
      // as the ImageView, TextViewCF and LinearLayout runs, so a swap would compile and bind the
      // wrong views.
      return new GroupSettingsBinding((RelativeLayout) rootView, addImageGroup, buttonLeave,
          changeImage, descriptionGroup, groupHeader, imageGroup, labelPrivateGroup, layoutBlockUser,
          layoutChat, layoutContentHome, layoutData, layoutDescription, layoutDocuments, layoutHeader,
          layoutImages, layoutMultimedia, layoutName, layoutNotifications, layoutOptions, layoutOut,
          layoutPrivate, layoutRestriction, nameGroup, pencilDescription, pencilName, restrictionMsg,
          restrictionSpinner, shareGroup, showChat, spinnerArrow, textOut, visibilitySelector,
          visibilityTitle);
    }
    // This point is reached only through a break. getResourceName turns the int id into its full
    // resource name of the form package:type/entry, so the message is readable rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a caller that wants to tolerate a missing view must catch this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
