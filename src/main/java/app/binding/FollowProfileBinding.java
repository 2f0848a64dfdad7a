/*
 * Binds the follow profile layout: two RelativeLayout children, button_follow and follow_me, and a
 * custom label text, all under a LinearLayout root. inflate creates the views and passes the root
 * to bind, which finds the three children by ID and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding de vistas del layout follow_profile_view
 */
public final class FollowProfileBinding {
    /**
     * The inflated root; bind casts it to LinearLayout, so a root of any other type throws a
     * ClassCastException there.
     */
    private final LinearLayout rootView;

    
    public final RelativeLayout buttonFollow;
    
    public final RelativeLayout followMe;
    
    public final TextViewCF labelFollow;

    private FollowProfileBinding(LinearLayout rootView,
      RelativeLayout buttonFollow, RelativeLayout followMe, TextViewCF labelFollow) {
        this.rootView = rootView;
        this.buttonFollow = buttonFollow;
        this.followMe = followMe;
        this.labelFollow = labelFollow;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static FollowProfileBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which is what bind
        // expects; attaching happens afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.follow_profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowProfileBinding bind( View rootView) {
        int id;
        // The checks run button_follow, follow_me, label_follow; the first null stops the block,
        // and id keeps that ID for the message.
        missingId: {
            id = R.id.button_follow;
            RelativeLayout buttonFollow = ViewBindings.findChildViewById(rootView, id);
            if (buttonFollow == null) {
                break missingId;
            }

            id = R.id.follow_me;
            RelativeLayout followMe = ViewBindings.findChildViewById(rootView, id);
            if (followMe == null) {
                break missingId;
            }

            id = R.id.label_follow;
            TextViewCF labelFollow = ViewBindings.findChildViewById(rootView, id);
            if (labelFollow == null) {
                break missingId;
            }

            return new FollowProfileBinding((LinearLayout) rootView, buttonFollow,
                followMe, labelFollow);
        }
        // With follow_me absent, id holds R.id.follow_me and the message ends with its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
