/*
 * Connects the activity_biometric layout to typed view fields. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind finds an
 * image and three custom text views beneath the root, then either returns an instance with every
 * field set or throws a NullPointerException naming the first id it could not find. The root must
 * be a RelativeLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityBiometricBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCF logOut;

  @NonNull
  public final TextViewCF retry;

  @NonNull
  public final TextViewCF title;

  private ActivityBiometricBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView image,
      @NonNull TextViewCF logOut,
      @NonNull TextViewCF retry,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.image = image;
    this.logOut = logOut;
    this.retry = retry;
    this.title = title;
  }

  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root belongs to no container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root. Attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBiometricBinding bind(@NonNull View rootView) {
    int id;
  // Each step writes its id before searching, so breaking out of this block leaves id naming the
  // missing view. Lookups stop at the first miss.
  missingId:
    {
      id = R.id.imageView4;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextViewCF logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextViewCF retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBiometricBinding((RelativeLayout) rootView, image, logOut, retry, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
