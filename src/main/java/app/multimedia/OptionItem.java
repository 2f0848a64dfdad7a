package app.multimedia;

/**
 * Which colour slot of an image's palette {@link BackgroundTinter} tries first: the vibrant
 * swatches (MAIN, FILL dark, ACCENT light) or the muted ones (TRANSLUCENT_*).
 */
public enum OptionItem {
    /**
     * Each vibrant slot has a muted twin with the TRANSLUCENT_ prefix.
     */
    MAIN,
    ACCENT,
    TRANSLUCENT_MAIN,
    TRANSLUCENT_FILL,
    FILL,
    TRANSLUCENT_ACCENT
}
