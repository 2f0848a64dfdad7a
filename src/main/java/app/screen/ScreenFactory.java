/*
 * Defines the single method every screen factory implements: building a fragment wired to a
 * CategoryListener.
 */
package app.screen;

import app.feed6.CategoryListener;
import app.resources.BaseFragment;

public interface ScreenFactory {
    BaseFragment create(CategoryListener listener);
}
