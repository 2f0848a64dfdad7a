/*
 * Fixed integer layout resource identifier that PlayerViewFactory inflates.
 */
package app.ui.player;

public final class LayoutIds {
    public static final int playerLayoutResId = 2131493031;
}
