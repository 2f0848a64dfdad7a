package badges;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

/**
 * Puts a coloured badge on a view, such as the user's availability on the profile picture.
 */
public final class BadgeStyles {

    /**
     * Text, text colour and background colour of a badge.
     */
    public static class BadgeStyle {
        private final String text;
        private final int textColor;
        private final int backgroundColor;

        public BadgeStyle(String text, int textColor, int backgroundColor) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }
    }

    /**
     * The badge is placed from the anchor's bounds, so the anchor must already be laid out. The
     * text is read out as the badge's description.
     */
    public static void apply(View anchor, BadgeStyle style) {
        // The context supplies the Material theme that gives the badge its default look.
        BadgeDrawable badge = BadgeDrawable.create(anchor.getContext());
        badge.setBackgroundColor(style.getBackgroundColor());
        badge.setBadgeTextColor(style.getTextColor());
        // No number is set, so the badge is drawn as a dot, and the text is only spoken.
        badge.setContentDescriptionNumberless(style.getText());
        // Each call attaches a new badge; nothing here removes an earlier one.
        BadgeUtils.attachBadgeDrawable(badge, anchor);
    }
}
