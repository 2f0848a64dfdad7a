/*
 * Binds the item_vacations layout. Its LinearLayout root holds a container LinearLayout and two
 * TextViews, name and value. inflate creates the tree and bind resolves the three children,
 * throwing for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class VacationItemBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView name;

  public final TextView value;

  private VacationItemBinding(LinearLayout rootView, LinearLayout container,
      TextView name, TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.value = value;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VacationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attach is false; the parent only provides layout params.
    View root = inflater.inflate(R.layout.item_vacations, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VacationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups succeed.
      return new VacationItemBinding((LinearLayout) rootView, container, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id; later ones are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
