/*
 * Binds the profile_frame_view layout, a LinearLayout root with an image and a text view, to typed
 * fields. inflate creates the layout unattached, optionally adds it to the parent, then calls
 * bind. bind requires iv_frame and tv_frame and reports the first missing one by resource name in
 * a NullPointerException. contentLayout is not looked up; it is the root itself.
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
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class ProfileFrameViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView frameText;

  private ProfileFrameViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView frameImage,
      @NonNull TextView frameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameImage = frameImage;
    this.frameText = frameText;
  }

  @NonNull
  public static ProfileFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFrameViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with a
      // ClassCastException before the children are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The image is checked before the text, so if both are absent the error names iv_frame.
      id = R.id.iv_frame;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, R.id.iv_frame);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.tv_frame;
      TextView frameText = ViewBindings.findChildViewById(rootView, R.id.tv_frame);
      if (frameText == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object here.
      return new ProfileFrameViewBinding((LinearLayout) rootView, contentLayout, frameImage,
          frameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
