package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import strings.StringDecoder;

/**
 * The rules callers rely on when they build request bodies: the user field comes only from a
 * non-empty session, optional fields are left out when unset, one id goes out wrapped in an array,
 * login bodies carry the OS release. Keys are hidden strings, so each is read through the same
 * constant the builder writes with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestBodyBuilderTest {

    private static final String USER = StringDecoder.decode(1689570955025632574L);

    /**
     * Each key is decoded with the same decoder the builder uses, so the test never spells out a
     * key.
     */
    private static String key(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void userFieldOnlyForNonEmptySessionAndBaseFieldsAlways() throws Exception {
        JSONObject withUser = new JSONObject(RequestBodyBuilder.buildTwoFieldBodyK2("session-1", "12", "stored"));
        // Each argument is checked under its own key, so swapping two keys in the builder fails
        // here.
        assertEquals("session-1", withUser.getString(USER));
        assertEquals("12", withUser.getString(key(1689575159798615358L)));
        assertEquals("stored", withUser.getString(key(1689575125438876990L)));
        // the timestamp goes into every body (its hash needs the digest named by a hidden string)
        assertTrue(withUser.has(key(1689570907780992318L)));

        // An empty session drops the user field instead of writing "".
        assertFalse(new JSONObject(RequestBodyBuilder.buildTwoFieldBodyK2("", "12", "stored")).has(USER));
        // The no-auth body never has a user field, whatever its first argument.
        assertFalse(new JSONObject(RequestBodyBuilder.buildThreeFieldNoAuthBodyY1("code", "12", "stored")).has(USER));
        // a null argument leaves its field out
        assertFalse(new JSONObject(RequestBodyBuilder.buildTwoFieldBodyK2("s", null, "stored")).has(key(1689575159798615358L)));
    }

    @Test
    public void optionalLeadingFieldIsLeftOutWhenNull() throws Exception {
        // WorkingDayStatusFetcher: (null, session, version, stored)
        JSONObject json = new JSONObject(RequestBodyBuilder.buildOptionalFourBodyB3(null, "session-1", "12", "stored"));
        // A null leading argument leaves the key out altogether.
        assertFalse(json.has(key(1689596243793071422L)));
        assertEquals("session-1", json.getString(USER));
        assertEquals("12", json.getString(key(1689596192253463870L)));

        // Given a value, the same leading field is written as is.
        JSONObject withCard = new JSONObject(RequestBodyBuilder.buildOptionalFourBodyB3("card-7", "session-1", "12", "stored"));
        assertEquals("card-7", withCard.getString(key(1689596243793071422L)));

        // settings bodies: an empty first field is left out as well
        assertFalse(new JSONObject(RequestBodyBuilder.buildOptionalFirstBodyI2("s", "", "12", "stored"))
                .has(key(1689587138462403902L)));
    }

    @Test
    public void minusOneLeavesTheOptionalNumberOut() throws Exception {
        // -1 is the unset marker: its field is left out while the other number is still written.
        JSONObject unset = new JSONObject(RequestBodyBuilder.buildOptionalIntBodyY("s", "area", 3, -1, "12", "stored"));
        assertFalse(unset.has(key(1689608162327317822L)));
        assertEquals(3, unset.getInt(key(1689608072133004606L)));

        JSONObject set = new JSONObject(RequestBodyBuilder.buildOptionalIntBodyY("s", "area", 3, 0, "12", "stored"));
        // 0 is a real value and is written, so only -1 means unset.
        assertEquals(0, set.getInt(key(1689608162327317822L)));
    }

    @Test
    public void singleIdGoesOutAsOneElementArray() throws Exception {
        // CompanyAreaPresenter: (session, areaId, userId, version, stored)
        JSONObject json = new JSONObject(RequestBodyBuilder.buildSingleItemArrayBodyL0("s", "area-3", "user-9", "12", "stored"));
        // A single id still goes out as an array, with exactly one element.
        JSONArray ids = json.getJSONArray(key(1689599997594488126L));
        assertEquals(1, ids.length());
        assertEquals("user-9", ids.getString(0));
        // The area id beside the array stays a plain string.
        assertEquals("area-3", json.getString(key(1689600066313964862L)));
    }

    @Test
    public void loginBodyCarriesOsReleaseAndNoUser() throws Exception {
        // LoginPresenter: (null, email, password hash, version, stored)
        JSONObject json = new JSONObject(RequestBodyBuilder.buildOsVersionBodyX0(null, "a@b.c", "hash", "12", "stored"));
        // A null first argument means no session, so no user field.
        assertFalse(json.has(USER));
        assertEquals("a@b.c", json.getString(key(1689611881768996158L)));
        // Compared with Build.VERSION.RELEASE itself, which depends on the emulated SDK, rather
        // than with a fixed text.
        assertEquals(Build.VERSION.RELEASE, json.getString(key(1689611761509911870L)));
    }

    @Test
    public void nullFirstFieldFallsBackToDefaultButEmptyIsKept() throws Exception {
        String field = key(1689597248815418686L);
        // A null first field is replaced by a default, which is itself a decoded string.
        assertEquals(key(1689597223045614910L),
                new JSONObject(RequestBodyBuilder.buildDefaultedFieldBodyY0("s", null, "v", "12")).getString(field));
        // An empty string is not null and is kept as "", not defaulted.
        assertEquals("", new JSONObject(RequestBodyBuilder.buildDefaultedFieldBodyY0("s", "", "v", "12")).getString(field));
    }
}
