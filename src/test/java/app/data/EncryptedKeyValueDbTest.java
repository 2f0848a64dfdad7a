package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.composer.StoryPresenterImpl;
import app.login.presenter.SessionPresenter;
import app.model2.Survey;
import app.model2.UserSession;
import app.questions.QuestionView;
import app.survey.SurveyModelImpl;
import app.util.ResponseParser;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reading back a stored value goes through decrypt: text that is not ciphertext of the store's
 * key comes back unchanged (so rows written while the cipher was unavailable stay readable), and
 * an empty value reads as null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptedKeyValueDbTest {

    @Test
    public void decryptKeepsPlainTextAndMapsEmptyToNull() {
        // The store is one shared instance per application.
        EncryptedKeyValueDb db = EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("{\"id\":\"42\"}", db.decrypt("{\"id\":\"42\"}"));
        // Valid Base64 that is not ciphertext of the store's key is also returned unchanged.
        assertEquals("c2Vzc2lvbg==", db.decrypt("c2Vzc2lvbg=="));
        // Empty and null values both read as null.
        assertNull(db.decrypt(""));
        assertNull(db.decrypt(null));
    }

    /**
     * A value one part stores is found by the part that reads it: the session saved at login, the
     * statuses the composer fetched, the time a survey was opened. The answers are envelopes
     * built from the field names the parser reads (status 1 and the body).
     */
    @Test
    @Config(application = android.app.Application.class, shadows = StoredValues.class)
    public void storedValuesReachTheirReaders() throws Exception {
        // The shadowed store is shared across tests and is emptied first.
        StoredValues.reset();
        Application app = RuntimeEnvironment.getApplication();
        String login = new JSONObject().put(StringDecoder.decode(1689562339321236798L), 1)
                .put(StringDecoder.decode(1689562309256465726L), 1).put(StringDecoder.decode(1689561497507646782L),
                        "{\"id\":\"51\",\"session_id\":\"s-1\",\"company\":{\"id\":\"7\"}}").toString();
        UserSession user = ResponseParser.parseUserSession(login);
        // The cached session is dropped so that getInstance below has to read what saveSession
        // stored.
        UserSession.clearInstance();
        new SessionPresenter(app).saveSession(user, "ana", "pw", login, null, false);
        assertEquals("51", UserSession.getInstance(app).getId());
        String statuses = new JSONObject().put(StringDecoder.decode(1689562339321236798L), 1)
                .put(StringDecoder.decode(1689562309256465726L), 1)
                .put(StringDecoder.decode(1689560445240659262L), new JSONArray("[{\"id\":\"3\"}]")).toString();
        StoryPresenterImpl composer = new StoryPresenterImpl(app);
        // loadStatusList then reads the statuses back from the store, not from this call's
        // argument.
        composer.onAssigned(statuses, user);
        assertEquals("3", composer.loadStatusList().get(0).getId());

        // opened from the list, then sent from the survey screen, which counts the time between
        new SurveyModelImpl(app).saveLastSeen("9");
        TestTranslations.useSpanish();
        // Requests are refused, so submitting stores the elapsed time without a server.
        LocalAnswers.refuse();
        // The screen answers getContext with the application, which gives the survey presenter the
        // store. Every other call returns null.
        QuestionView screen = (QuestionView) Proxy.newProxyInstance(QuestionView.class.getClassLoader(),
                new Class<?>[] {QuestionView.class}, (view, method, args) -> method.getName().equals("getContext") ? app : null);
        Intent opened = new Intent().putExtra(StringDecoder.decode(1689899691822468414L),
                new Gson().fromJson("{\"id\":\"9\",\"groups\":[]}", Survey.class));
        // The survey presenter in another package is reached by reflection, with setAccessible on
        // its constructor and on submitSurvey.
        Constructor<?> create = Class.forName("com.valtevel.woworker.ui.survey.detail_survey.SurveyDetailPresenter")
                .getDeclaredConstructor(QuestionView.class, Intent.class);
        create.setAccessible(true);
        Object survey = create.newInstance(screen, opened);
        Method send = survey.getClass().getDeclaredMethod("submitSurvey");
        send.setAccessible(true);
        send.invoke(survey);
        // The key combines survey id "9" and user id "51". The stored gap must be non-negative and
        // below 60000.
        long counted = Long.parseLong(EncryptedKeyValueDb.getInstance(app).readValue(MessageFormatter.elapsedTimeKey("9", "51")));
        assertTrue(counted >= 0 && counted < 60000);
        LocalAnswers.reset();
        UserSession.clearInstance();
    }
}
