/*
 * The tests check which of TranslationManager's text maps answers a key, and which language goes
 * out when the app's texts are loaded. The set helper writes the manager's private static maps
 * directly, so each case chooses its own texts without any network. tearDown clears those maps
 * again. The second test signs in a session and queues a local network answer. It then loads
 * StringsRepository and inspects the request body that LocalAnswers recorded.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.StoredValues;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.strings.StringsRepository;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * A text is looked up in the company's own texts first, then in the base texts, else the default;
 * the app's texts are fetched in the language the manager has set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranslationManagerTest {

    /**
     * Writes a static field of TranslationManager by name. The null target works because the field
     * is static, and setAccessible is needed because it is private. A wrong name throws
     * NoSuchFieldException, which is a ReflectiveOperationException.
     */
    private static void set(String field, Object value) throws ReflectiveOperationException {
        Field f = TranslationManager.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Both maps are static, so without clearing them here they would stay in place for every later
     * test that runs in the same JVM.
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

        // "hello" is in both maps, so the override map's "Buenas" wins over the base "Hola".
        assertEquals("Buenas", TranslationManager.getTranslation("hello"));
        // "bye" is missing from the override map, so the lookup falls through to the base map.
        assertEquals("Adios", TranslationManager.getTranslation("bye"));
        // A key found in neither map returns the default text, which is compared against the same
        // decoded constant rather than a literal.
        assertEquals(StringDecoder.decode(1689693000816315710L), TranslationManager.getTranslation("missing"));

        set("overrideStrings", null);
        // With the override map set to null, the lookup goes straight to the base map instead of
        // failing.
        assertEquals("Hola", TranslationManager.getTranslation("hello"));
    }

    @Test
    @Config(application = android.app.Application.class, shadows = StoredValues.class)
    public void theAppTextsAreRequestedInTheChosenLanguage() throws Exception {
        // Clears the shadowed stored values, so nothing from an earlier test decides the request.
        StoredValues.reset();
        TestTranslations.useSpanish();
        // The language is changed to "en" after the Spanish setup, so the body check below can
        // tell the chosen language apart from the setup's.
        TranslationManager.changeLanguage("en");
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\",\"company\":{\"id\":\"7\"}}", UserSession.class));
        // Queues an empty 200 answer, so the strings request gets a reply.
        LocalAnswers.answer(200, "{}");

        new StringsRepository(RuntimeEnvironment.getApplication()).load(null, false);
        // The request completes off the test thread, so the test waits until at least one body has
        // been recorded.
        LocalAnswers.waitFor(() -> !LocalAnswers.bodies.isEmpty());

        // Only checks that the quoted "en" appears somewhere in the first body; it does not check
        // which field holds it.
        assertTrue(LocalAnswers.bodies.get(0).contains("\"en\""));
        LocalAnswers.reset();
        UserSession.clearInstance();
    }
}
