package app.multimedia;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

/**
 * Applies a background color tint to a target {@link ViewGroup} based on
 * the available color slots defined in {@link Palette}.
 *
 * <p>The slot named by the configured priority ({@code FILL} by default) is
 * checked first, then the remaining slots in a fixed fallback order.
 * If no color is found, the view's background is left unchanged.</p>
 *
 * <p>When a color is applied, the view's background {@link android.graphics.drawable.Drawable}
 * gets an alpha of 35 (~14% opacity) to produce a subtle
 * semi-transparent tint effect rather than a solid fill.</p>
 */
public class BackgroundTinter {
    /**
     * Fixed to FILL by the constructor; the other cases in resolveColor are only reached if this
     * changes.
     */
    private final OptionItem priority;

    public BackgroundTinter() {
        this.priority = OptionItem.FILL;
    }

    /**
     * Resolves the effective background color from the available color slots.
     *
     * @param colors The {@link Palette} holding all available color options.
     * @return The resolved ARGB color integer, or {@link Color#WHITE} (-1) if no color is defined.
     */
    private int resolveColor(Palette colors) {
        // The argument 0 is passed to each getter, and a result of 0 is read as an unset slot. A
        // fully transparent black color therefore can never be chosen.
        int fill = colors.getDarkVibrantColor(0);
        int main = colors.getVibrantColor(0);
        int accent = colors.getLightVibrantColor(0);
        int translucentMain = colors.getMutedColor(0);
        int translucentFill = colors.getDarkMutedColor(0);
        int translucentAccent = colors.getLightMutedColor(0);

        // Each priority tries its own slot first. Opaque priorities then fall back to the other
        // opaque slots before the translucent ones, and translucent priorities do the reverse.
        // With FILL the order is fill, main, accent, translucent main, fill, accent.
        switch (priority) {
            case MAIN:
                if (main != 0) return main;
                if (fill != 0) return fill;
                if (accent != 0) return accent;
                if (translucentMain != 0) return translucentMain;
                if (translucentFill != 0) return translucentFill;
                if (translucentAccent != 0) return translucentAccent;
                break;

            case ACCENT:
                if (accent != 0) return accent;
                if (fill != 0) return fill;
                if (main != 0) return main;
                if (translucentMain != 0) return translucentMain;
                if (translucentFill != 0) return translucentFill;
                if (translucentAccent != 0) return translucentAccent;
                break;

            case TRANSLUCENT_MAIN:
                if (translucentMain != 0) return translucentMain;
                if (translucentFill != 0) return translucentFill;
                if (translucentAccent != 0) return translucentAccent;
                if (fill != 0) return fill;
                if (main != 0) return main;
                if (accent != 0) return accent;
                break;

            case TRANSLUCENT_FILL:
                if (translucentFill != 0) return translucentFill;
                if (translucentMain != 0) return translucentMain;
                if (translucentAccent != 0) return translucentAccent;
                if (fill != 0) return fill;
                if (main != 0) return main;
                if (accent != 0) return accent;
                break;

            case FILL:
                if (fill != 0) return fill;
                if (main != 0) return main;
                if (accent != 0) return accent;
                if (translucentMain != 0) return translucentMain;
                if (translucentFill != 0) return translucentFill;
                if (translucentAccent != 0) return translucentAccent;
                break;

            case TRANSLUCENT_ACCENT:
                if (translucentAccent != 0) return translucentAccent;
                if (translucentMain != 0) return translucentMain;
                if (translucentFill != 0) return translucentFill;
                if (fill != 0) return fill;
                if (main != 0) return main;
                if (accent != 0) return accent;
                break;
        }

        // WHITE doubles as the no-color marker, so a slot whose value is pure white is treated as
        // unset.
        return Color.WHITE;
    }

    /**
     * Applies the resolved background color to the given {@link ViewGroup}.
     *
     * <p>If a color other than {@link Color#WHITE} is resolved,
     * it is set as the view's background color. If the view has a background
     * {@link android.graphics.drawable.Drawable}, its alpha is reduced to 35
     * (~14% opacity) to keep the content readable beneath the tint.</p>
     *
     * @param colors The {@link Palette} containing all available color options.
     * @param view   The {@link ViewGroup} to which the tint should be applied.
     */
    public void applyBackground(Palette colors, ViewGroup view) {
        int resolvedColor = resolveColor(colors);

        // A resolved white, or no color at all, leaves the background untouched.
        if (resolvedColor != Color.WHITE) {
            view.setBackgroundColor(resolvedColor);
            if (view.getBackground() != null) {
                // setBackgroundColor installs a color drawable, so this is normally non-null. The
                // alpha of 35 out of 255 gives about 14 percent opacity and overrides the resolved
                // color's own alpha.
                view.getBackground().setAlpha(35);
            }
        }
    }

}
