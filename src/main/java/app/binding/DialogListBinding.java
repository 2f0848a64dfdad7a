/*
 * Binds the dialog_list layout: a LinearLayout root holding another LinearLayout and two
 * TextViewCF views, found by the ids listadoVertical, subtitle and title. Both inflate methods end
 * in bind, which returns an instance only when all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding for the R.layout.dialog_list layout.
 */
public final class DialogListBinding {
    private final LinearLayout rootView;

    /**
     * Found under the id listadoVertical. It is a child of the root, not the root itself.
     */
    public final LinearLayout listadoVertical;

    public final TextViewCF subtitle;

    public final TextViewCF title;

    private DialogListBinding(LinearLayout rootView,
            LinearLayout listadoVertical, TextViewCF subtitle,
            TextViewCF title) {
        this.rootView = rootView;
        this.listadoVertical = listadoVertical;
        this.subtitle = subtitle;
        this.title = title;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static DialogListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent-derived layout parameters apply.
        // addView then attaches the view only when requested.
        View root = inflater.inflate(R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogListBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the absent view, which
            // the exception message below reports.
            id = R.id.listadoVertical;
            LinearLayout listadoVertical = ViewBindings.findChildViewById(rootView, id);
            if (listadoVertical == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Only reachable when all three lookups returned non-null, so every field of the new
            // instance is non-null.
            return new DialogListBinding((LinearLayout) rootView, listadoVertical, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
