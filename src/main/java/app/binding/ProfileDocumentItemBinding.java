/*
 * Binds the profile_document_item layout: a LinearLayout root with four ImageViews and one
 * TextViewCF, found by the ids file_action, file_name, file_show, file_type and iv_private.
 * inflate inflates the root and optionally attaches it. bind then resolves the five children in
 * that order and returns a holder whose public fields are fixed for its life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding for the R.layout.profile_document_item layout.
 */
public final class ProfileDocumentItemBinding {
    private final LinearLayout rootView;

    public final ImageView fileAction;

    public final TextViewCF fileName;

    public final ImageView fileShow;

    public final ImageView fileType;

    public final ImageView ivPrivate;

    /**
     * Private so that only bind, after five successful lookups, can create an instance.
     */
    private ProfileDocumentItemBinding(LinearLayout rootView, ImageView fileAction,
            TextViewCF fileName, ImageView fileShow, ImageView fileType, ImageView ivPrivate) {
        this.rootView = rootView;
        this.fileAction = fileAction;
        this.fileName = fileName;
        this.fileShow = fileShow;
        this.fileType = fileType;
        this.ivPrivate = ivPrivate;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileDocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false. parent still lends layout parameters, and
        // addView attaches the view only when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_document_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileDocumentItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order below and stop at the first null. id is updated before each
        // one, so it always names the view that broke out.
        missingId: {
            id = R.id.file_action;
            ImageView fileAction = ViewBindings.findChildViewById(rootView, id);
            if (fileAction == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextViewCF fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_show;
            ImageView fileShow = ViewBindings.findChildViewById(rootView, id);
            if (fileShow == null) {
                break missingId;
            }

            id = R.id.file_type;
            ImageView fileType = ViewBindings.findChildViewById(rootView, id);
            if (fileType == null) {
                break missingId;
            }

            id = R.id.iv_private;
            ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivate == null) {
                break missingId;
            }

            // The LinearLayout cast is the last check. A root of another type with all five
            // children present throws ClassCastException.
            return new ProfileDocumentItemBinding((LinearLayout) rootView, fileAction, fileName,
                    fileShow, fileType, ivPrivate);
        }
        // For example, if file_action, file_name and file_show are found but file_type is absent,
        // id holds file_type. iv_private is never searched, and the message names file_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
