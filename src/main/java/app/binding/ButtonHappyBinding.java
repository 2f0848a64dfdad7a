/*
 * Binds the button layout's image and text views to typed fields, for a caller that inflates the
 * layout into a parent or passes in an existing tree. inflate builds the tree from the layout and
 * hands the root to bind. bind looks up both children and fails with the missing id's name if
 * either is absent.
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

import androidx.viewbinding.ViewBindings;

public final class ButtonHappyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  private ButtonHappyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public static ButtonHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; the root is attached only through addView
    // below.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.button_happy_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonHappyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is needed and this step has no
      // failure case; container and rootView end up as the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ButtonHappyBinding((LinearLayout) rootView, image, container, text);
    }
    // Reached only through a break. id then names the child that was not found, and image is
    // checked before text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
