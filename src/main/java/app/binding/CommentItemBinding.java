/*
 * Holds typed references to the views of a comment item whose root is a LinearLayout. The only
 * entry point is bind, so the caller must already have the inflated view. bind looks up fourteen
 * children by id in a fixed order, casts each to its widget type and passes them with the root to
 * the private constructor. The first missing child stops the search and raises a
 * NullPointerException naming that id. Because every field is final and filled once, a binding
 * that exists is always complete.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding {
  /**
   * This is the LinearLayout bind was given. The same object is also exposed as layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF answer;

  @NonNull
  public final TextViewCF body;

  @NonNull
  public final ConstraintLayout containerActions;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final TextViewCF editDate;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final LinearLayout itemHeader;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageView optionsComment;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final LinearLayout userDataLayout;

  /**
   * The view under this id must be a CircleImageView. A plain ImageView found there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextViewCF userName;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF answer,
      @NonNull TextViewCF body, @NonNull ConstraintLayout containerActions,
      @NonNull TextViewCF date, @NonNull TextViewCF editDate, @NonNull ImageView favourite,
      @NonNull RelativeLayout imagesLayout, @NonNull LinearLayout itemHeader,
      @NonNull LinearLayout layoutRoot, @NonNull ImageView optionsComment,
      @NonNull ImageView statusImage, @NonNull ImageView userAvailability,
      @NonNull LinearLayout userDataLayout, @NonNull CircleImageView userImage,
      @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.answer = answer;
    this.body = body;
    this.containerActions = containerActions;
    this.date = date;
    this.editDate = editDate;
    this.favourite = favourite;
    this.imagesLayout = imagesLayout;
    this.itemHeader = itemHeader;
    this.layoutRoot = layoutRoot;
    this.optionsComment = optionsComment;
    this.statusImage = statusImage;
    this.userAvailability = userAvailability;
    this.userDataLayout = userDataLayout;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Requires rootView to be a LinearLayout. Otherwise the cast for layoutRoot throws
   * ClassCastException after the first eight lookups have already run.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any null lookup jump straight to the throw. Leaving it normally
    // happens only through the return at its end.
    missingId: {
      id = R.id.answer;
      TextViewCF answer = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewCF body = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.container_actions;
      ConstraintLayout containerActions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCF date = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editDate;
      TextViewCF editDate = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.item_header;
      LinearLayout itemHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.options_comment;
      ImageView optionsComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionsComment == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new CommentItemBinding((LinearLayout) rootView, answer, body, containerActions, date,
          editDate, favourite, imagesLayout, itemHeader, layoutRoot, optionsComment, statusImage,
          userAvailability, userDataLayout, userImage, userName);
    }
    // id holds the first failed lookup's id. For example, with both date and userName absent, the
    // message names date, which is checked fourth, while userName is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
