/*
 * Binds destination_header, whose LinearLayout root holds one required TextViewCF title. inflate
 * builds the layout and passes it to bind, which checks for the title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DestinationHeaderBinding {
  private final LinearLayout rootView;

  public final TextViewCF title;

  private DestinationHeaderBinding(LinearLayout rootView, TextViewCF title) {
    this.rootView = rootView;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DestinationHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. A null parent with
    // attachToParent true fails at addView below.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.destination_header, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DestinationHeaderBinding bind(View rootView) {
    // With a single id to check, any failure names R.id.title.
    int id;
    missingId: {
      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DestinationHeaderBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
