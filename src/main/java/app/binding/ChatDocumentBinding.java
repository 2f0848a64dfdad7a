/*
 * Binds the chat document layout, which holds an image and a name text under a LinearLayout root.
 * inflate creates the views and hands the root to bind, which looks up both children by ID and
 * throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

/**
 * Binding de vistas del layout chat_document_view
 */
public final class ChatDocumentBinding {
    private final LinearLayout rootView;
    /**
     * Both child fields are non-null once bind returns.
     */
    public final ImageView documentImage;
    public final TextView documentName;

    private ChatDocumentBinding(LinearLayout rootView,
                                ImageView documentImage, TextView documentName) {
        this.rootView = rootView;
        this.documentImage = documentImage;
        this.documentName = documentName;
    }

    /**
     * Returns the root view that bind received, cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatDocumentBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_document_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatDocumentBinding bind( View rootView) {
        int id;
        // document_image is checked before document_name, so when both are missing, the message
        // names document_image.
        missingId: {
            id = R.id.document_image;
            ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
            if (documentImage == null) {
                break missingId;
            }

            id = R.id.document_name;
            TextView documentName = ViewBindings.findChildViewById(rootView, id);
            if (documentName == null) {
                break missingId;
            }

            return new ChatDocumentBinding((LinearLayout) rootView,
                documentImage, documentName);
        }
        // A missing view ends in a NullPointerException that carries its resource name; bind never
        // returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
