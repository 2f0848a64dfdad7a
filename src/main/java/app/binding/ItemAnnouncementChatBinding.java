/*
 * Gives typed access to the video-call icon, text and CircleImageView of the
 * item_announcement_chat layout, whose root is a LinearLayout. inflate creates the layout and
 * passes the root to bind. bind finds the three views in order, or throws naming the first id
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemAnnouncementChatBinding {
  private final LinearLayout rootView;

  public final ImageView iconVideocall;

  public final TextViewCF text;

  /**
   * CircleImageView comes from the de.hdodenhof library, and the cast in bind requires the layout
   * to declare that exact class or a subclass.
   */
  public final CircleImageView userImage;

  private ItemAnnouncementChatBinding(LinearLayout rootView,
      ImageView iconVideocall, TextViewCF text,
      CircleImageView userImage) {
    this.rootView = rootView;
    this.iconVideocall = iconVideocall;
    this.text = text;
    this.userImage = userImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must not be null when attachToParent is true; inflation itself never attaches, so the
   * root is added only by the addView call here.
   */
  public static ItemAnnouncementChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_announcement_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is icon_videocall, text, user_image. A layout missing both text and user_image is
   * reported as missing text.
   */
  public static ItemAnnouncementChatBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_videocall;
      ImageView iconVideocall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconVideocall == null) {
        break missingId;
      }

      // Qualified with the full package name, but it is the same R class imported above, so the id
      // is the same as R.id.text.
      id = com.ecoveritas.veritaspeople.R.id.text;
      TextViewCF text = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null; the root is cast to LinearLayout at
      // this point.
      return new ItemAnnouncementChatBinding((LinearLayout) rootView, iconVideocall, text,
          userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
