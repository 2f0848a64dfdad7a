/*
 * Binds a layout whose only bound view is its LinearLayout root, which serves as both rootView and
 * container. No child lookups occur, so bind fails only on a null root or a root that is not a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;

import java.util.Objects;

/**
 * Binding de vistas del layout generic_container_form
 */
public final class GenericContainerFormBinding {
    private final LinearLayout rootView;


    public final LinearLayout container;

    private GenericContainerFormBinding(LinearLayout rootView,
                                        LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static GenericContainerFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.generic_container_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GenericContainerFormBinding bind( View rootView) {
        // A null root throws a NullPointerException with the message "rootView" before the cast is
        // reached.
        Objects.requireNonNull(rootView, "rootView");

        // container and rootView refer to the same object.
        LinearLayout container = (LinearLayout) rootView;
        return new GenericContainerFormBinding((LinearLayout) rootView,
                container);
    }

}
