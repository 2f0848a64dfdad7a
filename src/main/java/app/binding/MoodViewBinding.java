/*
 * Binds a mood view whose root is a RelativeLayout: bind looks up two images, a text layout and a
 * text view. It also wraps an included options view in its own nested binding. Only bind is
 * offered, so the view tree must be inflated elsewhere and passed in. Any missing child makes bind
 * throw NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class MoodViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageBig;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Refers to the root view itself, set by a cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding for the included options view rather than a plain View, so that view's own
   * children are reached through it.
   */
  @NonNull
  public final SatisfactionOptionsBinding moodSettings;

  @NonNull
  public final TextViewCF text;

  private MoodViewBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imageBig,
      @NonNull ImageView imageSmall, @NonNull LinearLayout layoutText,
      @NonNull RelativeLayout container, @NonNull SatisfactionOptionsBinding moodSettings,
      @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.imageBig = imageBig;
    this.imageSmall = imageSmall;
    this.layoutText = layoutText;
    this.container = container;
    this.moodSettings = moodSettings;
    this.text = text;
  }

  @NonNull
  public static MoodViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.image_big;
      RoundedImageView imageBig = ViewBindings.findChildViewById(rootView, id);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.image_small;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only descendants. This cast,
      // like the one in the return, throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mood_settings_view;
      View moodSettings = ViewBindings.findChildViewById(rootView, id);
      if (moodSettings == null) {
        break missingId;
      }
      // Runs only after the included view was found; a failure inside the nested bind propagates
      // from there rather than through this method's missing-id message.
      SatisfactionOptionsBinding binding_moodSettings = SatisfactionOptionsBinding.bind(moodSettings);

      id = com.ecoveritas.veritaspeople.R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MoodViewBinding((RelativeLayout) rootView, imageBig, imageSmall, layoutText,
          container, binding_moodSettings, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
