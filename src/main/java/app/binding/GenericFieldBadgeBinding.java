/*
 * Binds the generic_field_badge layout, a RelativeLayout holding a badge image, a badge container
 * and two error text views. The one inflate overload inflates the layout detached, attaches it
 * when asked, and calls bind. bind resolves the four children in order and throws an exception
 * naming the first missing id. The class exposes no accessor for its root, so callers reach views
 * only through the four public fields.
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

public final class GenericFieldBadgeBinding {
    public final ImageView badgeColor;

    public final TextView badgeError;

    public final LinearLayout badgeLayout;

    public final TextView fieldError;

    private final RelativeLayout rootView;

    private GenericFieldBadgeBinding(RelativeLayout rootView, ImageView badgeColor, TextView badgeError, LinearLayout badgeLayout, TextView fieldError) {
        this.rootView = rootView;
        this.badgeColor = badgeColor;
        this.badgeError = badgeError;
        this.badgeLayout = badgeLayout;
        this.fieldError = fieldError;
    }

    /**
     * Lookups run in the order badge_color, badge_error, badge_layout, field_error. The root is
     * cast to RelativeLayout only after all four are found, so a missing child is reported before
     * a wrong root type.
     */
    public static GenericFieldBadgeBinding bind(View view) {
        int i = R.id.badge_color;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.badge_error;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.badge_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.field_error;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new GenericFieldBadgeBinding((RelativeLayout) view, imageView, textView, linearLayout, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * attachToParent true requires a non-null viewGroup, because addView is called on it.
     */
    public static GenericFieldBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.generic_field_badge, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
