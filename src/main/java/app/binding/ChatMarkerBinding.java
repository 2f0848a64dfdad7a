/*
 * Wraps the chat_marker layout, a RelativeLayout holding two plain View lines and a TextViewCF
 * label. inflate creates the hierarchy detached, attaches it to the parent only on request, and
 * passes it to bind. bind requires all three children to exist before it builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ChatMarkerBinding {
    public final View lineLeft;

    public final View lineRight;

    private final RelativeLayout rootView;

    public final TextViewCF text;

    private ChatMarkerBinding(RelativeLayout rootView, View lineLeft, View lineRight, TextViewCF text) {
        this.rootView = rootView;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.text = text;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The lines are looked up as plain View, so any view type under those ids is accepted. text
     * must be a TextViewCF, or the cast throws ClassCastException. The fully qualified R used for
     * text is the same class as the imported R.
     */
    public static ChatMarkerBinding bind(View view) {
        int i = R.id.line_left;
        View view2 = ViewBindings.findChildViewById(view, i);
        if (view2 != null) {
            i = R.id.line_right;
            View view3 = ViewBindings.findChildViewById(view, i);
            if (view3 != null) {
                i = com.ecoveritas.veritaspeople.R.id.text;
                TextViewCF textViewCF = (TextViewCF) ViewBindings.findChildViewById(view, i);
                if (textViewCF != null) {
                    return new ChatMarkerBinding((RelativeLayout) view, view2, view3, textViewCF);
                }
            }
        }
        // i still holds the id whose lookup returned null, so the message names the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChatMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
