/*
 * Binds the option_image_selector layout, whose LinearLayout root holds an icon ImageView and a
 * TextViewCF. inflate creates the tree and bind looks up both children by id, then throws with the
 * resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class OptionImageSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF text;

  private OptionImageSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported one. parent supplies layout params
    // only here, and the add happens below.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.option_image_selector,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionImageSelectorBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    // A break leaves id at the lookup that failed. If icon is present but text is missing, text is
    // reported. If both are missing, icon is reported, since it is checked first.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OptionImageSelectorBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
