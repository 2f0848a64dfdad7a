/*
 * Its isEnabled result picks which label SwipeConfirmView shows.
 */
package app.swipe;

import app.flags.FeatureFlags;

public class SwipeSupportCheck extends FeatureFlags {
}
