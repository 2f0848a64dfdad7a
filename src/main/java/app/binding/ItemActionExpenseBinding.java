/*
 * Binds the item_action_expense layout, a ConstraintLayout with two ButtonView buttons, a
 * LinearLayout container and a title TextView, to final fields. inflate uses the parent only for
 * layout params, attaches the root on request, and hands it to bind. bind resolves the four ids in
 * a fixed order and throws a NullPointerException naming the first missing one, so a returned
 * binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class ItemActionExpenseBinding {
    private final ConstraintLayout rootView;

    /**
     * buttonApprove and buttonRefuse come from the ids button_approve and button_refuse and must
     * both be ButtonView, or the cast in bind throws.
     */
    public final ButtonView buttonApprove;

    public final ButtonView buttonRefuse;

    public final LinearLayout container;

    public final TextView tvTitleLog;

    private ItemActionExpenseBinding(ConstraintLayout rootView,
            ButtonView buttonApprove, ButtonView buttonRefuse,
            LinearLayout container, TextView tvTitleLog) {
        this.rootView = rootView;
        this.buttonApprove = buttonApprove;
        this.buttonRefuse = buttonRefuse;
        this.container = container;
        this.tvTitleLog = tvTitleLog;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * addView runs before bind, so with attachToParent true and a missing child, the root is
     * already in parent when the exception is thrown.
     */
    public static ItemActionExpenseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_action_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemActionExpenseBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.button_approve;
            ButtonView buttonApprove = (ButtonView) ViewBindings.findChildViewById(rootView, id);
            if (buttonApprove == null) {
                break missingId;
            }

            id = R.id.button_refuse;
            ButtonView buttonRefuse = (ButtonView) ViewBindings.findChildViewById(rootView, id);
            if (buttonRefuse == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_title_log;
            TextView tvTitleLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLog == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root is the last check, made after all children
            // were found.
            return new ItemActionExpenseBinding((ConstraintLayout) rootView, buttonApprove,
                    buttonRefuse, container, tvTitleLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
