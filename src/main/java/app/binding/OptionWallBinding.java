/*
 * Exposes the twenty-two child views of R.layout.option_wall as typed final fields, several of
 * them custom view classes from the customviews packages plus a CircleImageView. inflate inflates
 * the layout, attaches it to the parent only on request, and always ends by calling bind with the
 * layout's root. bind resolves the ids one at a time in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it; otherwise it passes every view to the
 * private constructor. A finished instance therefore holds no null fields, and none of them change
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private. There is no one-argument
 * inflate, so callers always supply a parent argument, which may be null.
 */
public final class OptionWallBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsView actionsView;

  @NonNull
  public final LinearLayout additionalInfo;

  @NonNull
  public final TextViewEllipsable body;

  @NonNull
  public final LinearLayout containerBelowBody;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final DateEventSmallView dateEvent;

  @NonNull
  public final ImageView document;

  @NonNull
  public final TextViewCF editDate;

  @NonNull
  public final GroupStory groupStory;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutDocument;

  @NonNull
  public final LinearLayout layoutUrl;

  @NonNull
  public final RelativeLayout reactionsLayout;

  @NonNull
  public final TextViewCF statusEvent;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextViewEllipsable title;

  @NonNull
  public final ImageView url;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final LinearLayout userDataLayout;

  /**
   * bind casts the view with id userImage to this de.hdodenhof class, so the layout must declare
   * it with that class.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextViewCF userName;

  /**
   * Takes the views in the order bind passes them. Many arguments share a type (six LinearLayout
   * children, four TextViewCF, four ImageView, two TextViewEllipsable, two RelativeLayout), so a
   * reordering would compile but attach fields to the wrong views.
   */
  private OptionWallBinding(@NonNull LinearLayout rootView, @NonNull ActionsView actionsView,
      @NonNull LinearLayout additionalInfo, @NonNull TextViewEllipsable body,
      @NonNull LinearLayout containerBelowBody, @NonNull TextViewCF date,
      @NonNull DateEventSmallView dateEvent, @NonNull ImageView document,
      @NonNull TextViewCF editDate, @NonNull GroupStory groupStory,
      @NonNull RelativeLayout imagesLayout, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout layoutDocument, @NonNull LinearLayout layoutUrl,
      @NonNull RelativeLayout reactionsLayout, @NonNull TextViewCF statusEvent,
      @NonNull ImageView statusImage, @NonNull TextViewEllipsable title, @NonNull ImageView url,
      @NonNull ImageView userAvailability, @NonNull LinearLayout userDataLayout,
      @NonNull CircleImageView userImage, @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.additionalInfo = additionalInfo;
    this.body = body;
    this.containerBelowBody = containerBelowBody;
    this.date = date;
    this.dateEvent = dateEvent;
    this.document = document;
    this.editDate = editDate;
    this.groupStory = groupStory;
    this.imagesLayout = imagesLayout;
    this.itemLayout = itemLayout;
    this.layoutDocument = layoutDocument;
    this.layoutUrl = layoutUrl;
    this.reactionsLayout = reactionsLayout;
    this.statusEvent = statusEvent;
    this.statusImage = statusImage;
    this.title = title;
    this.url = url;
    this.userAvailability = userAvailability;
    this.userDataLayout = userDataLayout;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose tree holds all twenty-two ids with views of the cast
   * classes. A view of the wrong class throws ClassCastException at its cast, before the
   * missing-view path is reached.
   */
  @NonNull
  public static OptionWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // One labelled block for all lookups, so each null check exits with a single break to the
    // shared throw.
    missingId: {
      id = R.id.actions_view;
      ActionsView actionsView = (ActionsView) ViewBindings.findChildViewById(rootView, R.id.actions_view);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.additional_info;
      LinearLayout additionalInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.additional_info);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewEllipsable body = (TextViewEllipsable) ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.container_below_body;
      LinearLayout containerBelowBody = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_below_body);
      if (containerBelowBody == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCF date = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_event;
      DateEventSmallView dateEvent = (DateEventSmallView) ViewBindings.findChildViewById(rootView, R.id.date_event);
      if (dateEvent == null) {
        break missingId;
      }

      id = R.id.document;
      ImageView document = (ImageView) ViewBindings.findChildViewById(rootView, R.id.document);
      if (document == null) {
        break missingId;
      }

      // The ids here mix camelCase names such as editDate with snake_case names; each constant
      // must match the name in the layout exactly.
      id = R.id.editDate;
      TextViewCF editDate = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.editDate);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = (GroupStory) ViewBindings.findChildViewById(rootView, R.id.group_story);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.imagesLayout);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.itemLayout);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_document;
      LinearLayout layoutDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_document);
      if (layoutDocument == null) {
        break missingId;
      }

      id = R.id.layout_url;
      LinearLayout layoutUrl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_url);
      if (layoutUrl == null) {
        break missingId;
      }

      id = R.id.reactionsLayout;
      RelativeLayout reactionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.reactionsLayout);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.status_event;
      TextViewCF statusEvent = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.status_event);
      if (statusEvent == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusImage);
      if (statusImage == null) {
        break missingId;
      }

      // Written with the full package of R, which is the same R class imported above, so it
      // resolves to the same title id as the short form.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewEllipsable title = (TextViewEllipsable) ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      ImageView url = (ImageView) ViewBindings.findChildViewById(rootView, R.id.url);
      if (url == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_availability);
      if (userAvailability == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.userDataLayout);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.userImage);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.userName);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded.
      return new OptionWallBinding((LinearLayout) rootView, actionsView, additionalInfo, body,
          containerBelowBody, date, dateEvent, document, editDate, groupStory, imagesLayout,
          itemLayout, layoutDocument, layoutUrl, reactionsLayout, statusEvent, statusImage, title,
          url, userAvailability, userDataLayout, userImage, userName);
    }
    // For example, with body and url both missing, the break at body fires first, id holds
    // R.id.body, and the message names body; url, later in the order, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OptionWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's root, which bind
    // expects; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.option_wall, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
