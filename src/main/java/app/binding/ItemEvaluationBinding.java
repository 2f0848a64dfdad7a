/*
 * Binds one row of the evaluation list layout under a RelativeLayout root: evaluator, period and
 * status texts, a circular user image from the CircleImageView library, and a next image. inflate
 * builds the row, optionally adds it to the parent and passes the root to bind. bind finds the
 * five children by ID and either wraps them or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding de vistas del layout item_evaluation_list
 */
public final class ItemEvaluationBinding {
  private final RelativeLayout rootView;

  public final TextView evaluator;

  /**
   * Declared as CircleImageView, so the layout must use that type for image_user, or the
   * assignment from findChildViewById throws a ClassCastException.
   */
  public final CircleImageView imageUser;

  /**
   * Looked up under the ID next.
   */
  public final ImageView nextButton;

  public final TextView period;

  public final TextView status;

  private ItemEvaluationBinding(RelativeLayout rootView,
      TextView evaluator, CircleImageView imageUser, ImageView nextButton, TextView period,
      TextView status) {
    this.rootView = rootView;
    this.evaluator = evaluator;
    this.imageUser = imageUser;
    this.nextButton = nextButton;
    this.period = period;
    this.status = status;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ItemEvaluationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row its parent's layout params, while false leaves attaching to the
    // code below; with attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_evaluation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEvaluationBinding bind( View rootView) {
    int id;
    // The checks run evaluator, image_user, next, period, status; a break keeps the current ID in
    // id.
    missingId: {
      id = R.id.evaluator;
      TextView evaluator = ViewBindings.findChildViewById(rootView, id);
      if (evaluator == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemEvaluationBinding((RelativeLayout) rootView, evaluator, imageUser, nextButton,
          period, status);
    }
    // For a missing status view, the message ends with the full resource name of R.id.status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
