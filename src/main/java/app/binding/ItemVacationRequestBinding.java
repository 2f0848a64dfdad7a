/*
 * Gives typed access to a separator view and three TextViews of the item_vacation_request layout,
 * whose root is a LinearLayout. inflate creates the layout and calls bind. bind checks the four
 * ids in order and either returns the binding or throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class ItemVacationRequestBinding {
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view class under the separator id satisfies bind.
   */
  public final View separator;

  public final TextView tvComment;

  public final TextView tvStatus;

  public final TextView tvText;

  private ItemVacationRequestBinding(LinearLayout rootView, View separator,
      TextView tvComment, TextView tvStatus, TextView tvText) {
    this.rootView = rootView;
    this.separator = separator;
    this.tvComment = tvComment;
    this.tvStatus = tvStatus;
    this.tvText = tvText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the item root. It is added to parent
   * only when attachToParent is true, in which case parent must be non-null.
   */
  public static ItemVacationRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vacation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_status is absent, separator and tv_comment are found first, id becomes
   * R.id.tv_status, the break fires, and tv_text is never searched.
   */
  public static ItemVacationRequestBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.separator;
      // No cast here, unlike the TextView lookups below, which throw ClassCastException if the
      // layout declares an unrelated class under those ids.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new ItemVacationRequestBinding((LinearLayout) rootView, separator, tvComment, tvStatus,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
