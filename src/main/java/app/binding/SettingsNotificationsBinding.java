/*
 * Binds the activity_settings_notifications layout: a ConstraintLayout root holding many
 * TextViewCF texts, a SwitchCF, several nested LinearLayout, RelativeLayout and ConstraintLayout
 * sections, a plain TextView, an ImageView and a Toolbar. inflate builds the tree, and bind
 * resolves 23 child views by id one after another. The private constructor then assigns each to a
 * final public field. The first absent id stops the chain and is reported by name in a
 * NullPointerException, so a binding exists only when the layout carries all 23 ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SettingsNotificationsBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id below the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout buttonContainerGroup;

  @NonNull
  public final TextViewCF buttonGroupText;

  @NonNull
  public final TextViewCF dateStarting;

  @NonNull
  public final TextViewCF dateUntil;

  @NonNull
  public final TextViewCF descriptionText;

  /**
   * Typed as the custom SwitchCF. Any view with this id that is not a SwitchCF makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCF enableNotDisturb;

  /**
   * Like the other LinearLayout sections, it is found by id anywhere below the root, so moving it
   * within the layout's nesting does not affect bind.
   */
  @NonNull
  public final LinearLayout globalConfig;

  @NonNull
  public final ImageView imageDescription;

  @NonNull
  public final TextViewCF labelFrom;

  @NonNull
  public final TextViewCF labelTo;

  @NonNull
  public final LinearLayout layoutDisableNotification;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout layoutNotificationsGroup;

  /**
   * Resolved from the id spelled not_distutb, so a change to either the field or the layout id has
   * to keep that pairing in step.
   */
  @NonNull
  public final RelativeLayout notDisturb;

  @NonNull
  public final RelativeLayout organizationDisconnection;

  /**
   * The only text field typed as a plain TextView; every other text field here is TextViewCF.
   * Changing its view class in the layout needs a matching change to this type.
   */
  @NonNull
  public final TextView organizationDisconnectionMsg;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final TextViewCF titleGroup;

  @NonNull
  public final TextViewCF titleNotDisturb;

  @NonNull
  public final TextViewCF titleOrganizationDisconnection;

  /**
   * This is the androidx.appcompat Toolbar, so the layout must use that class. A platform Toolbar
   * with this id would throw ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCF version;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private SettingsNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainerGroup, @NonNull TextViewCF buttonGroupText,
      @NonNull TextViewCF dateStarting, @NonNull TextViewCF dateUntil,
      @NonNull TextViewCF descriptionText, @NonNull SwitchCF enableNotDisturb,
      @NonNull LinearLayout globalConfig, @NonNull ImageView imageDescription,
      @NonNull TextViewCF labelFrom, @NonNull TextViewCF labelTo,
      @NonNull LinearLayout layoutDisableNotification, @NonNull LinearLayout layoutNotification,
      @NonNull LinearLayout layoutNotifications, @NonNull LinearLayout layoutNotificationsGroup,
      @NonNull RelativeLayout notDisturb, @NonNull RelativeLayout organizationDisconnection,
      @NonNull TextView organizationDisconnectionMsg, @NonNull TextViewCF title,
      @NonNull TextViewCF titleGroup, @NonNull TextViewCF titleNotDisturb,
      @NonNull TextViewCF titleOrganizationDisconnection, @NonNull Toolbar toolbar,
      @NonNull TextViewCF version) {
    this.rootView = rootView;
    this.buttonContainerGroup = buttonContainerGroup;
    this.buttonGroupText = buttonGroupText;
    this.dateStarting = dateStarting;
    this.dateUntil = dateUntil;
    this.descriptionText = descriptionText;
    this.enableNotDisturb = enableNotDisturb;
    this.globalConfig = globalConfig;
    this.imageDescription = imageDescription;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.layoutDisableNotification = layoutDisableNotification;
    this.layoutNotification = layoutNotification;
    this.layoutNotifications = layoutNotifications;
    this.layoutNotificationsGroup = layoutNotificationsGroup;
    this.notDisturb = notDisturb;
    this.organizationDisconnection = organizationDisconnection;
    this.organizationDisconnectionMsg = organizationDisconnectionMsg;
    this.title = title;
    this.titleGroup = titleGroup;
    this.titleNotDisturb = titleNotDisturb;
    this.titleOrganizationDisconnection = titleOrganizationDisconnection;
    this.toolbar = toolbar;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so layout_ attributes
    // on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent. If attachToParent
    // is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The 23 lookups run in field order. With both date_starting and label_to absent, the chain
      // stops at date_starting, the third lookup, and the message names only that entry.
      id = R.id.button_container_group;
      ConstraintLayout buttonContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerGroup == null) {
        break missingId;
      }

      id = R.id.button_group_text;
      TextViewCF buttonGroupText = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupText == null) {
        break missingId;
      }

      id = R.id.date_starting;
      TextViewCF dateStarting = ViewBindings.findChildViewById(rootView, id);
      if (dateStarting == null) {
        break missingId;
      }

      id = R.id.date_until;
      TextViewCF dateUntil = ViewBindings.findChildViewById(rootView, id);
      if (dateUntil == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextViewCF descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.enable_not_disturb;
      SwitchCF enableNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (enableNotDisturb == null) {
        break missingId;
      }

      id = R.id.global_config;
      LinearLayout globalConfig = ViewBindings.findChildViewById(rootView, id);
      if (globalConfig == null) {
        break missingId;
      }

      id = R.id.image_description;
      ImageView imageDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.label_from;
      TextViewCF labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextViewCF labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.layout_disable_notification;
      LinearLayout layoutDisableNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableNotification == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_notifications_group;
      LinearLayout layoutNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationsGroup == null) {
        break missingId;
      }

      // Uses the id exactly as spelled, so a missing view is reported under the not_distutb name.
      id = R.id.not_distutb;
      RelativeLayout notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.organization_disconnection;
      RelativeLayout organizationDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (organizationDisconnection == null) {
        break missingId;
      }

      id = R.id.organization_disconnection_msg;
      TextView organizationDisconnectionMsg = ViewBindings.findChildViewById(rootView, id);
      if (organizationDisconnectionMsg == null) {
        break missingId;
      }

      // Written with the full class name, but it is the same R imported above, so the id equals
      // R.id.title.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextViewCF titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.title_not_disturb;
      TextViewCF titleNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (titleNotDisturb == null) {
        break missingId;
      }

      id = R.id.title_organization_disconnection;
      TextViewCF titleOrganizationDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (titleOrganizationDisconnection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextViewCF version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SettingsNotificationsBinding((ConstraintLayout) rootView, buttonContainerGroup,
          buttonGroupText, dateStarting, dateUntil, descriptionText, enableNotDisturb, globalConfig,
          imageDescription, labelFrom, labelTo, layoutDisableNotification, layoutNotification,
          layoutNotifications, layoutNotificationsGroup, notDisturb, organizationDisconnection,
          organizationDisconnectionMsg, title, titleGroup, titleNotDisturb,
          titleOrganizationDisconnection, toolbar, version);
    }
    // id is declared outside the labeled block so this line can still read it and turn the integer
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
