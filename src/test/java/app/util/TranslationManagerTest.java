package app.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import strings.StringDecoder;

/** A text is looked up in the company's own texts first, then in the base texts, else the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranslationManagerTest {

    /**
     * The tables are static fields, hence the null target.
     */
    private static void set(String field, Object value) throws ReflectiveOperationException {
        Field f = TranslationManager.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Static tables would leak into later tests in the same run, so both are cleared after each
     * one.
     */
    @After
    public void tearDown() throws Exception {
        set("overrideStrings", null);
        set("baseStrings", null);
    }

    @Test
    public void ownTextsComeFirstThenBaseTextsThenTheDefault() throws Exception {
        TestTranslations.useSpanish();
        set("baseStrings", new JSONObject("{\"hello\":\"Hola\",\"bye\":\"Adios\"}"));
        set("overrideStrings", new JSONObject("{\"hello\":\"Buenas\"}"));

        // The key is in both tables, and the company's own text wins.
        assertEquals("Buenas", TranslationManager.getTranslation("hello"));
        // The key is only in the base texts.
        assertEquals("Adios", TranslationManager.getTranslation("bye"));
        assertEquals(StringDecoder.decode(1689693000816315710L), TranslationManager.getTranslation("missing"));

        set("overrideStrings", null);
        // With the own texts removed, the same key falls back to the base text, so the tables are
        // read on every lookup.
        assertEquals("Hola", TranslationManager.getTranslation("hello"));
    }
}
