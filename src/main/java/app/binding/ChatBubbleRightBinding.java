/*
 * Binds the views of one right-hand chat bubble layout to final fields, giving typed access to the
 * message text, date, read status and related views. inflate builds the tree and hands it to bind,
 * which looks up every child in a fixed order. bind either returns a filled binding or throws,
 * naming the first absent view. Only the three-argument inflate is offered, so callers must give a
 * parent and say whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "chat_bubble_right" layout.
 */
public final class ChatBubbleRightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final LinearLayout containerChat;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final TextView forwarded;

  @NonNull
  public final TextViewCF msg;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final LinearLayout newMsg;

  @NonNull
  public final ImageView readStatus;

  private ChatBubbleRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull LinearLayout containerChat, @NonNull LinearLayout content,
      @NonNull ImageView favourite, @NonNull TextView forwarded, @NonNull TextViewCF msg,
      @NonNull TextView msgDate, @NonNull LinearLayout newMsg, @NonNull ImageView readStatus) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.containerChat = containerChat;
    this.content = content;
    this.favourite = favourite;
    this.forwarded = forwarded;
    this.msg = msg;
    this.msgDate = msgDate;
    this.newMsg = newMsg;
    this.readStatus = readStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent while inflating detached lets the root receive layout params built for that
   * parent. Attachment, if asked for, happens through addView, and then parent must not be null.
   */
  @NonNull
  public static ChatBubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleRightBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the throw below can name the view that was
    // missing.
    int id;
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

      // The fully qualified R here is the same class as the imported one, so this resolves the
      // same content ID the short form would.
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

      id = R.id.read_status;
      ImageView readStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout fails with
      // ClassCastException here, even though every child was found.
      return new ChatBubbleRightBinding((LinearLayout) rootView, bubble, containerChat, content,
          favourite, forwarded, msg, msgDate, newMsg, readStatus);
    }
    // Reached only through a break. Example: if the layout lacks the read status view, the eight
    // earlier lookups succeed, id is R.id.read_status, and the exception message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
