/*
 * Binds an image-and-text item with a RelativeLayout root, a rounded large image, a small image, a
 * text container and a text view. There is only a bind entry point, so callers inflate the layout
 * themselves and pass in its root. bind requires four children and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ImageTextBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageBig;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextViewCF text;

  private ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imageBig,
      @NonNull ImageView imageSmall, @NonNull LinearLayout layoutText,
      @NonNull RelativeLayout rootLayout, @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.imageBig = imageBig;
    this.imageSmall = imageSmall;
    this.layoutText = layoutText;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // Lookups run large image, small image, text container, then text; the first null decides
      // which ID the error reports.
      id = R.id.image_big;
      RoundedImageView imageBig = ViewBindings.findChildViewById(rootView, R.id.image_big);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.image_small;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, R.id.image_small);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, R.id.layout_text);
      if (layoutText == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a non-RelativeLayout root throws a
      // ClassCastException only after the first three children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Qualified R is the same class as the imported R, so this is the same resource set.
      id = com.ecoveritas.veritaspeople.R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.text);
      if (text == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the private root and once as the public rootLayout
      // field, so both refer to the same view.
      return new ImageTextBinding(rootLayout, imageBig, imageSmall, layoutText,
          rootLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
