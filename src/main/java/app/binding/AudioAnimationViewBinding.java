/*
 * Wraps the audio animation layout, whose only referenced view is its RelativeLayout root. bind
 * needs no child lookups, so the cast root is the whole result. inflate creates the view from the
 * layout and optionally attaches it to a parent before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ecoveritas.veritaspeople.R;

/** Audio animation view layout. */
public final class AudioAnimationViewBinding {
    /**
     * Holds the same object as rootLayout; the class offers no separate accessor for it.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout rootLayout;

    private AudioAnimationViewBinding(RelativeLayout rootView, RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    public static AudioAnimationViewBinding bind(View rootView) {
        // An explicit check is needed because no child lookup runs here that would otherwise fail
        // on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the only view bound. A root of another type throws
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        return new AudioAnimationViewBinding(rootLayout, rootLayout);
    }

    public static AudioAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.audio_animation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
