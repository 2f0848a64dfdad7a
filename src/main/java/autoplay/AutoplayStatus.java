package autoplay;

/**
 * Autoplay setting of the video lists, as parsed by AppUtils.parseAutoplayState.
 */
public enum AutoplayStatus {
    /**
     * Reordering these entries changes ordinal() and anything that relies on it.
     */
    AUTOPLAY_STATE_AUTO,
    AUTOPLAY_STATE_FOREVER,
    AUTOPLAY_STATE_NEVER
}
