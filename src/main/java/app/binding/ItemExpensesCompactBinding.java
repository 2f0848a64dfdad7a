/*
 * Binds the item_expenses_compact row: a check image plus an included sub-layout, which is wrapped
 * in its own ItemExpensesBinding rather than exposed as a raw view. bind resolves both pieces
 * under a LinearLayout root or throws, naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class ItemExpensesCompactBinding {
  private final LinearLayout rootView;

  public final ImageView checkExpense;

  public final ItemExpensesBinding optionWall;

  private ItemExpensesCompactBinding(LinearLayout rootView,
      ImageView checkExpense, ItemExpensesBinding optionWall) {
    this.rootView = rootView;
    this.checkExpense = checkExpense;
    this.optionWall = optionWall;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemExpensesCompactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expenses_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemExpensesCompactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check_expense;
      ImageView checkExpense = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkExpense == null) {
        break missingId;
      }

      // option_wall is looked up as a plain View first, so its absence is reported like any other
      // missing ID before the nested binding is built.
      id = R.id.option_wall;
      View optionWall = ViewBindings.findChildViewById(rootView, id);
      if (optionWall == null) {
        break missingId;
      }
      // Any exception from ItemExpensesBinding.bind is not caught here; it propagates to the
      // caller instead of going through the missingId exit.
      ItemExpensesBinding binding_optionWall = ItemExpensesBinding.bind(optionWall);

      return new ItemExpensesCompactBinding((LinearLayout) rootView, checkExpense,
          binding_optionWall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
