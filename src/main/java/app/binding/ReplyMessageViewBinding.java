/*
 * Binds the reply_message_view layout, a RelativeLayout root containing a circular image, an icon
 * container, a preview image and two text views. inflate creates the hierarchy detached, attaches
 * it on request and passes it to bind. bind stores the root twice, as the private rootView and the
 * public contentRoot. contentRoot is the only public handle on the root, since the class declares
 * no getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReplyMessageViewBinding {
    // Same view as rootView
    public final RelativeLayout contentRoot;

    public final CircleImageView image;

    public final RelativeLayout layoutIcons;

    private final RelativeLayout rootView;

    public final TextView name;

    public final ImageView preview;

    public final TextView text;

    /**
     * rootView and rootView2 receive the same RelativeLayout from bind.
     */
    private ReplyMessageViewBinding(RelativeLayout rootView, CircleImageView image, RelativeLayout rootView2, RelativeLayout layoutIcons, TextView name, ImageView preview, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.contentRoot = rootView2;
        this.layoutIcons = layoutIcons;
        this.name = name;
        this.preview = preview;
        this.text = text;
    }

    /**
     * image is looked up first, then the root is cast to RelativeLayout before the remaining four
     * lookups. Once image is found, a root of another type therefore throws ClassCastException
     * instead of a missing-id error. The later ids, layout_icons, name, preview and text, are each
     * recorded in i, so the exception names the first one absent.
     */
    public static ReplyMessageViewBinding bind(View view) {
        int i = R.id.image;
        CircleImageView imageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = com.ecoveritas.veritaspeople.R.id.layout_icons;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout2 != null) {
                i = com.ecoveritas.veritaspeople.R.id.name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = com.ecoveritas.veritaspeople.R.id.preview;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // relativeLayout fills both root slots.
                            return new ReplyMessageViewBinding(relativeLayout, imageView, relativeLayout, relativeLayout2, textView, imageView2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    public static ReplyMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.reply_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
