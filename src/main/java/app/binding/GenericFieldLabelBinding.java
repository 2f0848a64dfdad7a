/*
 * Binds a layout whose root is a single TextView used as a field label, with no children to
 * resolve. inflate creates it and bind checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

/** Generic field label layout. */
public final class GenericFieldLabelBinding {
    private final TextView rootView;

    /**
     * The label TextView is the whole binding; there are no other fields.
     */
    private GenericFieldLabelBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static GenericFieldLabelBinding bind(View rootView) {
        // Throws right away on null because the cast below would otherwise pass null through
        // silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new GenericFieldLabelBinding((TextView) rootView);
    }

    public static GenericFieldLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.generic_field_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
