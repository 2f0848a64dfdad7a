/*
 * Binds the splash_view layout: an image, a progress bar and its text under a LinearLayout root.
 * inflate builds the tree, and bind resolves the three children, throwing with the resource name
 * of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class SplashViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final ProgressBar progress;

  public final TextView textProgress;

  private SplashViewBinding(LinearLayout rootView, ImageView image,
      ProgressBar progress, TextView textProgress) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.textProgress = textProgress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so addView is never reached.
   */
  public static SplashViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The image field is bound from R.id.imageView3, so a missing image is reported under
      // imageView3's resource name rather than image.
      id = R.id.imageView3;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The checks run in the order imageView3, progress, text_progress; id is set before each
      // lookup, so the break reports the first failure.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SplashViewBinding((LinearLayout) rootView, image, progress, textProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
