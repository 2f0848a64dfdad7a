package app.util;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start loads the translations from a database asset with a hidden name, which can't run
 * here: tests set a language without them, so lookups return the manager's placeholder text.
 */
public final class TestTranslations {

    /**
     * Holds only static helpers; no instances.
     */
    private TestTranslations() {
    }

    /**
     * Swaps the singleton for one on the test application, then sets the private static language
     * field by reflection. Renaming that field breaks this at run time, not at compile time.
     */
    public static void useSpanish() throws ReflectiveOperationException {
        TranslationManager.instance = new TranslationManager(RuntimeEnvironment.getApplication());
        Field language = TranslationManager.class.getDeclaredField("currentLanguage");
        language.setAccessible(true);
        language.set(null, "es");
    }

    /** Sets the base texts the manager falls back to for keys it has no translation of; null clears them. */
    public static void useTexts(JSONObject texts) throws ReflectiveOperationException {
        // The field is static and outlives the test, so callers pass null in their teardown.
        Field base = TranslationManager.class.getDeclaredField("baseStrings");
        base.setAccessible(true);
        base.set(null, texts);
    }
}
