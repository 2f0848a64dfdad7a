/*
 * Gives typed access to the two TextViews, ball and number, of the cell_view layout, whose root
 * must be a RelativeLayout. inflate creates the layout and calls bind, which finds both views or
 * throws, naming the one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class CellViewBinding {
  private final RelativeLayout rootView;

  public final TextView ball;

  public final TextView number;

  /**
   * Called only once both lookups returned non-null.
   */
  private CellViewBinding(RelativeLayout rootView, TextView ball,
      TextView number) {
    this.rootView = rootView;
    this.ball = ball;
    this.number = number;
  }

  public static CellViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ball is searched first, so if both ids are absent only ball is named in the error.
   */
  public static CellViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ball;
      TextView ball = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups, so a wrong root type throws
      // ClassCastException only when both views were found.
      return new CellViewBinding((RelativeLayout) rootView, ball, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
