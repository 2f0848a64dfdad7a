/*
 * Binds the chat_contact_view layout, a LinearLayout with an ImageView and two TextViewCF fields,
 * into one object. The only public entry points are the three-argument inflate and bind. Both end
 * in bind, which either finds all three children or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class ChatContactViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final TextViewCF textName;

  @NonNull
  public final TextViewCF textPhone;

  private ChatContactViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageContact,
      @NonNull TextViewCF textName, @NonNull TextViewCF textPhone) {
    this.rootView = rootView;
    this.imageContact = imageContact;
    this.textName = textName;
    this.textPhone = textPhone;
  }

  /**
   * To get a detached root, pass a null parent with attachToParent false. When the flag is true,
   * parent is dereferenced by addView and must not be null.
   */
  @NonNull
  public static ChatContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContactViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_contact;
      ImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextViewCF textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextViewCF textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      return new ChatContactViewBinding((LinearLayout) rootView, imageContact, textName, textPhone);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
