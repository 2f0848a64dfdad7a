/*
 * Binds the group_evaluations layout: a RelativeLayout root with an ImageView found by more_info
 * and a TextViewCF found by title. Only the three-argument inflate is provided. Both that method
 * and direct calls to bind yield an instance only when both views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding for the R.layout.group_evaluations layout.
 */
public final class GroupEvaluationsBinding {
    private final RelativeLayout rootView;

    public final ImageView moreInfo;

    public final TextViewCF title;

    private GroupEvaluationsBinding(RelativeLayout rootView, ImageView moreInfo,
            TextViewCF title) {
        this.rootView = rootView;
        this.moreInfo = moreInfo;
        this.title = title;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static GroupEvaluationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false, so the addView below is the single point where
        // the root joins parent.
        View root = inflater.inflate(R.layout.group_evaluations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupEvaluationsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.more_info;
            ImageView moreInfo = ViewBindings.findChildViewById(rootView, id);
            if (moreInfo == null) {
                break missingId;
            }

            // The fully qualified R here is the same class as the imported R, so this resolves the
            // same way as the more_info id above.
            id = com.ecoveritas.veritaspeople.R.id.title;
            TextViewCF title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new GroupEvaluationsBinding((RelativeLayout) rootView, moreInfo, title);
        }
        // If more_info is missing, title is never looked up and the message names more_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
