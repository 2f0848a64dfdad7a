/*
 * Binds the notification_chat_reply layout: a reply trigger, a reply input, a large image, the
 * user's round image and name, a text view and two video call buttons, all under a
 * ConstraintLayout root. The inflate overloads build the layout and call bind, which resolves each
 * child by id in a fixed order. The content field is the root itself rather than a looked-up
 * child. bind returns a fully set instance or throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class NotificationChatReplyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the button_show_reply id without
   * a cast.
   */
  @NonNull
  public final View replyButton;

  @NonNull
  public final EditText reply;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageFilterButton videocallOff;

  @NonNull
  public final ImageFilterButton videocallOn;

  /**
   * Private; bind supplies every argument after its checks, passing the root twice, as rootView
   * and as content.
   */
  private NotificationChatReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View replyButton, @NonNull EditText reply, @NonNull ImageView bigImage,
      @NonNull CircleImageView userImage, @NonNull ConstraintLayout content,
      @NonNull TextView text, @NonNull TextView userName, @NonNull ImageFilterButton videocallOff,
      @NonNull ImageFilterButton videocallOn) {
    this.rootView = rootView;
    this.replyButton = replyButton;
    this.reply = reply;
    this.bigImage = bigImage;
    this.userImage = userImage;
    this.content = content;
    this.text = text;
    this.userName = userName;
    this.videocallOff = videocallOff;
    this.videocallOn = videocallOn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static NotificationChatReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationChatReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout parameters; false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.notification_chat_reply, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationChatReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // First lookup; if both button_show_reply and videocall_on are missing, button_show_reply is
      // the id reported.
      id = R.id.button_show_reply;
      View replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.et_reply;
      EditText reply = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.iv_big_image;
      ImageView bigImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // This cast runs midway through the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here even if tv_text or later ids are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The two video call buttons must both be present; lacking only videocall_on still fails
      // after videocall_off is found.
      id = R.id.videocall_off;
      ImageFilterButton videocallOff =
          (ImageFilterButton) ViewBindings.findChildViewById(rootView, id);
      if (videocallOff == null) {
        break missingId;
      }

      id = R.id.videocall_on;
      ImageFilterButton videocallOn =
          (ImageFilterButton) ViewBindings.findChildViewById(rootView, id);
      if (videocallOn == null) {
        break missingId;
      }

      // rootView and content receive the same root, cast again here.
      return new NotificationChatReplyBinding((ConstraintLayout) rootView, replyButton, reply,
          bigImage, userImage, content, text, userName, videocallOff, videocallOn);
    }
    // Reached only by a break; the name of the id that returned null becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
