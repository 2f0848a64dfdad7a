/*
 * Binds a small info block with a title and a body text under a LinearLayout root. inflate creates
 * the tree and calls bind. bind resolves the text first, then the title, and throws
 * NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * Exposes the two texts as public final fields, non-null for every binding that bind returns.
 */
public final class WorkinghoursAdditionalInfoBinding {
  private final LinearLayout rootView;

  public final TextView text;

  public final TextView title;

  private WorkinghoursAdditionalInfoBinding(LinearLayout rootView,
      TextView text, TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  public static WorkinghoursAdditionalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported one. attachToRoot false lets a
    // non-null parent supply layout params.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.workinghours_additional_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkinghoursAdditionalInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing leaves its id in "id".
    int id;
    missingId: {
      id = R.id.text;
      // Passes the just-assigned id variable, so the looked-up id and the one reported on failure
      // cannot differ.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after both texts are found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new WorkinghoursAdditionalInfoBinding((LinearLayout) rootView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
