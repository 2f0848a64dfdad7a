/*
 * Binds a poll container layout: an inner LinearLayout that holds the poll content and a text that
 * ends the poll, both under a LinearLayout root. inflate creates the tree and calls bind. bind
 * resolves the two children by id, container first, and throws NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/** Poll container view layout. */
public final class PollContainerViewBinding {
    /**
     * Stored from the cast in bind. Callers reach the content through container rather than
     * through this field.
     */
    private final LinearLayout rootView;

    /**
     * Expected to receive poll rows that other code adds at runtime.
     */
    public final LinearLayout container;

    public final TextView endPoll;

    private PollContainerViewBinding(
            LinearLayout rootView,
            LinearLayout container,
            TextView endPoll
    ) {
        this.rootView = rootView;
        this.container = container;
        this.endPoll = endPoll;
    }

    /**
     * container is checked before endPoll, so a layout lacking both reports container.
     */
    public static PollContainerViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.end_poll;
            TextView endPoll = ViewBindings.findChildViewById(rootView, R.id.end_poll);
            if (endPoll == null) {
                break missingId;
            }

            // The cast runs after both lookups. A wrong root type fails with ClassCastException.
            return new PollContainerViewBinding((LinearLayout) rootView, container, endPoll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PollContainerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the choice with the flag while a non-null parent
        // supplies layout params.
        View root = inflater.inflate(R.layout.poll_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
