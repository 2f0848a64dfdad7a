/*
 * Binds a wall row whose LinearLayout root contains one included view, which is bound in turn by
 * ItemExpensesBinding.bind. inflate creates the tree and calls bind. bind finds the included view
 * by id, delegates its binding, and stores the nested binding as optionWall. Callers reach the
 * inner widgets through optionWall rather than through fields of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/** Expenses wall item layout. */
public final class ItemExpensesWallBinding {
    private final LinearLayout rootView;

    /**
     * A nested binding for the included view, not a View, so inner widgets are reached as
     * optionWall.<field>.
     */
    public final ItemExpensesBinding optionWall;

    private ItemExpensesWallBinding(
            LinearLayout rootView,
            ItemExpensesBinding optionWall
    ) {
        this.rootView = rootView;
        this.optionWall = optionWall;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, id is set only on the failing path, because a single lookup
     * leaves nothing else to report.
     */
    public static ItemExpensesWallBinding bind(View rootView) {
        // The included option view is bound with its own binding; a missing one reports its id.
        int id;
        missingId: {
            View optionWall = ViewBindings.findChildViewById(rootView, R.id.option_wall);
            if (optionWall == null) {
                id = R.id.option_wall;
                break missingId;
            }
            // Delegates to the nested binding with the found view as its root. Whatever that call
            // checks or throws happens before this binding exists.
            ItemExpensesBinding viewoptionWall = ItemExpensesBinding.bind(
                    optionWall);

            // Built only after the nested binding returned. The LinearLayout cast throws
            // ClassCastException for a root of another type.
            return new ItemExpensesWallBinding((LinearLayout) rootView, viewoptionWall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemExpensesWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params, such as a list's parent.
        View root = inflater.inflate(R.layout.item_expenses_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
