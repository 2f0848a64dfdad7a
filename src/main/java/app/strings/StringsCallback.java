package app.strings;

/**
 * Told when StringsRepository has the translated strings ready.
 */
public interface StringsCallback {
    /**
     * Called once the translations are loaded, so screens can set their texts.
     */
    void onStringsLoaded();
}
