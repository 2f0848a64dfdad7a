/*
 * Binds the page-indicator component layout: a text for numeric page display and an inner
 * LinearLayout, both inside a LinearLayout root. inflate creates the tree from the layout resource
 * and then calls bind. bind resolves the two children by id in order and throws
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/** Component viewpager points layout. */
public final class ComponentViewpagerPointsBinding {
    /**
     * Cast from the view passed to bind. No accessor in this class returns it.
     */
    private final LinearLayout rootView;

    public final TextView indicatorNumbers;

    public final LinearLayout layout;

    private ComponentViewpagerPointsBinding(
            LinearLayout rootView,
            TextView indicatorNumbers,
            LinearLayout layout
    ) {
        this.rootView = rootView;
        this.indicatorNumbers = indicatorNumbers;
        this.layout = layout;
    }

    /**
     * indicatorNumbers is checked before layout, so a layout lacking both reports
     * indicatorNumbers.
     */
    public static ComponentViewpagerPointsBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.indicatorNumbers;
            TextView indicatorNumbers = ViewBindings.findChildViewById(rootView, R.id.indicatorNumbers);
            if (indicatorNumbers == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
            if (layout == null) {
                break missingId;
            }

            // The cast happens only after both children were found. A wrong root type therefore
            // fails with ClassCastException rather than the missing-view message.
            return new ComponentViewpagerPointsBinding((LinearLayout) rootView, indicatorNumbers, layout);
        }
        // The id left by the failed step is turned into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ComponentViewpagerPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets a non-null parent provide layout params while the
        // attach decision stays with the next lines.
        View root = inflater.inflate(R.layout.component_viewpager_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
