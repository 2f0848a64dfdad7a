/*
 * Binds the five views of the additional info layout: a custom title text, a document container, a
 * file icon, a file name and a preview layout. inflate builds the layout and passes the root to
 * bind, which finds each view by ID in that order and either wraps them with the root or throws,
 * naming the first one missing. This class has no one-argument inflate, so callers must supply a
 * parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding de vistas del layout additional_info_container_view
 */
public final class AdditionalInfoContainerBinding {
    /**
     * The inflated root, cast to LinearLayout in bind; a root of another type fails there with a
     * ClassCastException.
     */
    private final LinearLayout rootView;

    
    public final TextViewCF additionalInfoTitle;
    
    public final LinearLayout documentContainer;
    
    public final ImageView fileIcon;
    
    public final TextView fileName;
    
    public final RelativeLayout previewLayout;

    private AdditionalInfoContainerBinding(LinearLayout rootView,
      TextViewCF additionalInfoTitle, LinearLayout documentContainer, ImageView fileIcon,
      TextView fileName, RelativeLayout previewLayout) {
        this.rootView = rootView;
        this.additionalInfoTitle = additionalInfoTitle;
        this.documentContainer = documentContainer;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.previewLayout = previewLayout;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * parent is passed to the inflater for layout params even when attachToParent is false; when
     * it is true, parent must be non-null because addView is called on it.
     */
    public static AdditionalInfoContainerBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
        View root = inflater.inflate(R.layout.additional_info_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdditionalInfoContainerBinding bind( View rootView) {
        int id;
        // Lookups run in field order and stop at the first null, so if both file_icon and
        // file_name are missing, only file_icon is reported.
        missingId: {
            id = R.id.additional_info_title;
            TextViewCF additionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoTitle == null) {
                break missingId;
            }

            id = R.id.document_container;
            LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
            if (documentContainer == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.preview_layout;
            RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            return new AdditionalInfoContainerBinding((LinearLayout) rootView,
                additionalInfoTitle, documentContainer, fileIcon, fileName, previewLayout);
        }
        // Turns the stored numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
