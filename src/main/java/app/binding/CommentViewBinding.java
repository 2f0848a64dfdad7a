/*
 * Exposes the views of the comment_view layout: a message-disabled label, multimedia and reaction
 * icons, a send container with its arrow and background images, and a MultiAutoCompleteTextViewCF
 * for the comment text. inflate builds the tree and hands it to bind. bind resolves each child id
 * in turn and returns a fully populated instance, or throws on the first absent view. There is no
 * getRoot here, so the root is reached through the layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

public final class CommentViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by looking up a child
   * id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView msgDisabled;

  @NonNull
  public final ImageView multimedia;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final RelativeLayout send;

  @NonNull
  public final ImageView sendArrow;

  @NonNull
  public final ImageView sendBackground;

  @NonNull
  public final MultiAutoCompleteTextViewCF textComment;

  private CommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView msgDisabled,
      @NonNull ImageView multimedia, @NonNull ImageView reaction, @NonNull RelativeLayout send,
      @NonNull ImageView sendArrow, @NonNull ImageView sendBackground,
      @NonNull MultiAutoCompleteTextViewCF textComment) {
    this.rootView = rootView;
    this.layout = layout;
    this.msgDisabled = msgDisabled;
    this.multimedia = multimedia;
    this.reaction = reaction;
    this.send = send;
    this.sendArrow = sendArrow;
    this.sendBackground = sendBackground;
    this.textComment = textComment;
  }

  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView below does the attaching.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to the error path with id still holding
    // the resource id that failed. Reaching the return means all seven lookups succeeded.
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.msg_disabled;
      TextView msgDisabled = ViewBindings.findChildViewById(rootView, id);
      if (msgDisabled == null) {
        break missingId;
      }

      id = R.id.multimedia;
      ImageView multimedia = ViewBindings.findChildViewById(rootView, id);
      if (multimedia == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_arrow;
      ImageView sendArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendArrow == null) {
        break missingId;
      }

      id = R.id.send_background;
      ImageView sendBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendBackground == null) {
        break missingId;
      }

      id = R.id.text_comment;
      MultiAutoCompleteTextViewCF textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      return new CommentViewBinding((ConstraintLayout) rootView, layout, msgDisabled,
          multimedia, reaction, send, sendArrow, sendBackground, textComment);
    }
    // Example: if send_arrow is absent, id equals R.id.send_arrow at the break, so the message
    // ends with that resource's name in the form package:id/send_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
