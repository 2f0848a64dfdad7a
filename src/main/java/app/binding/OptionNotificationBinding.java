/*
 * Binds the option_notification layout, a RelativeLayout row with a date, an icon, a circular
 * image, a more label, the text and an unread marker, to final fields. inflate creates the root
 * without attaching it, adds it to parent on request, and hands it to bind. bind checks six ids in
 * order and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class OptionNotificationBinding {
    private final RelativeLayout rootView;

    public final TextViewCF date;

    public final ImageView icon;

    public final CircleImageView image;

    public final TextView more;

    public final TextViewCF text;

    /**
     * Kept as a plain View, so any view type under the unread id satisfies bind, since there is no
     * cast that could fail.
     */
    public final View unread;

    private OptionNotificationBinding(RelativeLayout rootView, TextViewCF date,
            ImageView icon, CircleImageView image, TextView more,
            TextViewCF text, View unread) {
        this.rootView = rootView;
        this.date = date;
        this.icon = icon;
        this.image = image;
        this.more = more;
        this.text = text;
        this.unread = unread;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; when it is false, parent only supplies
     * layout params for the inflated root.
     */
    public static OptionNotificationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.option_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks date, icon, image, more, text and unread in that order. date and text must be
     * TextViewCF and image must be CircleImageView, while more only needs to be a TextView.
     */
    public static OptionNotificationBinding bind(View rootView) {
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.date;
            TextViewCF date = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image;
            CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.more;
            TextView more = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.text;
            TextViewCF text = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.unread;
            // There is no cast on this lookup, because the field is typed View.
            View unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            return new OptionNotificationBinding((RelativeLayout) rootView, date, icon, image, more,
                    text, unread);
        }
        // Reached only through a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
