/*
 * Wraps the footer_empty layout, whose root LinearLayout is the only view it exposes. bind
 * performs no child lookups, so any non-null LinearLayout is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;

import java.util.Objects;

public final class FooterEmptyBinding {
    private final LinearLayout rootView;

    private FooterEmptyBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FooterEmptyBinding bind(View view) {
        // A null view fails here with a NullPointerException whose message is "rootView". A view
        // that is not a LinearLayout then fails on the cast.
        Objects.requireNonNull(view, "rootView");
        return new FooterEmptyBinding((LinearLayout) view);
    }

    public static FooterEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FooterEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
