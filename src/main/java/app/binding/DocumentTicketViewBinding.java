/*
 * Binds the document_ticket_view layout, a LinearLayout with a confidential icon, a file icon and
 * a file name, to final fields. inflate inflates without attaching, adds the root to parent on
 * request, and passes the root to bind. bind checks the three ids in order and throws, naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class DocumentTicketViewBinding {
    private final LinearLayout rootView;

    public final ImageView confidentialIcon;

    public final ImageView fileIcon;

    public final TextView fileName;

    /**
     * Stores references only; bind has already checked every one for null.
     */
    private DocumentTicketViewBinding(LinearLayout rootView,
            ImageView confidentialIcon, ImageView fileIcon,
            TextView fileName) {
        this.rootView = rootView;
        this.confidentialIcon = confidentialIcon;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
    }

    /**
     * When attachToParent is true, the root is added before bind runs, so a missing view leaves
     * the root attached to parent while the call throws.
     */
    public static DocumentTicketViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.document_ticket_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; that cast happens only once all three children are found.
     */
    public static DocumentTicketViewBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.confidential_icon;
            ImageView confidentialIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (confidentialIcon == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            return new DocumentTicketViewBinding((LinearLayout) rootView, confidentialIcon, fileIcon,
                    fileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
