/*
 * Binds one meeting-room row: a square icon, a name, a user count text, a closed marker, an info
 * icon and a leave button, under a ConstraintLayout root. inflate builds the row and passes it to
 * bind. bind looks up the six children by id and returns them as public final fields, or throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.SquareImageView;

/** Meeting room item layout. */
public final class MeetingRoomItemBinding {
    private final ConstraintLayout rootView;

    public final TextView closed;

    /**
     * A SquareImageView, not a plain ImageView; the lookup's return type is inferred from this
     * declaration.
     */
    public final SquareImageView icon;

    public final ImageView info;

    /**
     * Declared as TextView even though it acts as a button, so click handling is set on a text
     * view.
     */
    public final TextView leaveButton;

    public final TextView name;

    public final TextView users;

    private MeetingRoomItemBinding(
            ConstraintLayout rootView,
            TextView closed,
            SquareImageView icon,
            ImageView info,
            TextView leaveButton,
            TextView name,
            TextView users
    ) {
        this.rootView = rootView;
        this.closed = closed;
        this.icon = icon;
        this.info = info;
        this.leaveButton = leaveButton;
        this.name = name;
        this.users = users;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is closed, icon, info, leave button, name, users. A row missing both the icon and the
     * name reports the icon.
     */
    public static MeetingRoomItemBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.closed;
            TextView closed = ViewBindings.findChildViewById(rootView, R.id.closed);
            if (closed == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported one; the id is identical to
            // R.id.icon.
            id = com.ecoveritas.veritaspeople.R.id.icon;
            SquareImageView icon = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = com.ecoveritas.veritaspeople.R.id.info;
            ImageView info = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.info);
            if (info == null) {
                break missingId;
            }

            id = R.id.leave_button;
            TextView leaveButton = ViewBindings.findChildViewById(rootView, R.id.leave_button);
            if (leaveButton == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }

            id = R.id.users;
            TextView users = ViewBindings.findChildViewById(rootView, R.id.users);
            if (users == null) {
                break missingId;
            }

            // Reached with all six fields non-null. A root of another type throws
            // ClassCastException.
            return new MeetingRoomItemBinding((ConstraintLayout) rootView, closed, icon, info, leaveButton, name,
                    users);
        }
        // id was set just before the failed lookup, so the message names the right view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MeetingRoomItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, which is usual for list rows, the parent only provides layout
        // params and the row is returned unattached.
        View root = inflater.inflate(R.layout.meeting_room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
