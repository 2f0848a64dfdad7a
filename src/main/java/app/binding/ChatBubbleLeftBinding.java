/*
 * Binds the ten child views of the chat_bubble_left layout to public final fields of one object
 * whose root is a LinearLayout. inflate creates the view tree and hands its root to bind. bind
 * checks each child in a fixed order, stops at the first absent one and throws, and otherwise
 * calls the private constructor with all of them. Only the three-argument inflate exists, so every
 * caller must give a parent argument and say whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatBubbleLeftBinding {
  private final LinearLayout rootView;

  public final LinearLayout bubble;

  public final LinearLayout containerChat;

  public final LinearLayout content;

  public final ImageView favourite;

  public final TextView forwarded;

  public final TextViewCF msg;

  public final TextView msgDate;

  public final LinearLayout newMsg;

  public final CircleImageView userImage;

  public final TextViewCF userName;

  private ChatBubbleLeftBinding(LinearLayout rootView, LinearLayout bubble,
      LinearLayout containerChat, LinearLayout content,
      ImageView favourite, TextView forwarded, TextViewCF msg,
      TextView msgDate, LinearLayout newMsg, CircleImageView userImage,
      TextViewCF userName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.containerChat = containerChat;
    this.content = content;
    this.favourite = favourite;
    this.forwarded = forwarded;
    this.msg = msg;
    this.msgDate = msgDate;
    this.newMsg = newMsg;
    this.userImage = userImage;
    this.userName = userName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatBubbleLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the bubble's own root even when a parent is
    // given, which bind needs; until the explicit addView, the parent only provides layout params.
    View root = inflater.inflate(R.layout.chat_bubble_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBubbleLeftBinding bind(View rootView) {
    int id;
    // The label lets every failed check jump straight to the error path with one break instead of
    // nested conditions.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.container_chat;
      LinearLayout containerChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerChat == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.forwarded;
      TextView forwarded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forwarded == null) {
        break missingId;
      }

      id = R.id.msg;
      TextViewCF msg = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.new_msg;
      LinearLayout newMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newMsg == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The found view is cast to the library's CircleImageView; a plain ImageView with this id
      // would throw ClassCastException rather than the missing-view exception.
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextViewCF userName = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of another type fails here, only after all ten
      // lookups have succeeded.
      return new ChatBubbleLeftBinding((LinearLayout) rootView, bubble, containerChat, content,
          favourite, forwarded, msg, msgDate, newMsg, userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if user_image is absent, the lookups from bubble through new_msg succeed and id
    // holds R.id.user_image, so the message ends with that resource's name; user_name is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
