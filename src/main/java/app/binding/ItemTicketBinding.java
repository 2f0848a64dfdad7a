/*
 * Binds the item_ticket layout, a RelativeLayout row with a document container, a message date and
 * preview, a status icon and text, a ticket type and a username, to final fields. inflate creates
 * the root without attaching it, optionally adds it to parent, and passes it to bind. bind first
 * casts the root, then looks up eight child ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewEllipsable;

import androidx.viewbinding.ViewBindings;

public final class ItemTicketBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns it by casting the root, not by a lookup.
     */
    public final RelativeLayout rootLayout;

    public final LinearLayout containerDocuments;

    public final TextView dateLastMessage;

    public final RelativeLayout imagesLayout;

    /**
     * Must be a TextViewEllipsable under the last_message id; a plain TextView there makes bind
     * throw ClassCastException.
     */
    public final TextViewEllipsable lastMessage;

    /**
     * An ImageView, with statusText as a separate TextView; bind fails unless both ids are
     * present.
     */
    public final ImageView status;

    public final TextView statusText;

    public final TextView typeTicket;

    public final TextView username;

    private ItemTicketBinding(RelativeLayout rootView, RelativeLayout rootLayout,
            LinearLayout containerDocuments, TextView dateLastMessage,
            RelativeLayout imagesLayout, TextViewEllipsable lastMessage,
            ImageView status, TextView statusText, TextView typeTicket,
            TextView username) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.containerDocuments = containerDocuments;
        this.dateLastMessage = dateLastMessage;
        this.imagesLayout = imagesLayout;
        this.lastMessage = lastMessage;
        this.status = status;
        this.statusText = statusText;
        this.typeTicket = typeTicket;
        this.username = username;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemTicketBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, the root cast runs first, so a root of the wrong type throws
     * ClassCastException before any child is searched. Ids are then checked from
     * container_documents to username; for example, if date_last_message and username are both
     * missing, date_last_message is named.
     */
    public static ItemTicketBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            // Runs before id is ever assigned, but it cannot break out of the block, so id is
            // always set before the exception path reads it.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.container_documents;
            LinearLayout containerDocuments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerDocuments == null) {
                break missingId;
            }

            id = R.id.date_last_message;
            TextView dateLastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateLastMessage == null) {
                break missingId;
            }

            id = R.id.imagesLayout;
            RelativeLayout imagesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (imagesLayout == null) {
                break missingId;
            }

            id = R.id.last_message;
            TextViewEllipsable lastMessage = (TextViewEllipsable) ViewBindings.findChildViewById(rootView, id);
            if (lastMessage == null) {
                break missingId;
            }

            id = R.id.status;
            ImageView status = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.type_ticket;
            TextView typeTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeTicket == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // rootView is passed twice, once for the private root and once as rootLayout; both
            // refer to the same view.
            return new ItemTicketBinding((RelativeLayout) rootView, rootLayout, containerDocuments,
                    dateLastMessage, imagesLayout, lastMessage, status, statusText, typeTicket, username);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
