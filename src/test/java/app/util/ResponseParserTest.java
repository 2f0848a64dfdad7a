package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.BaseResponse;
import strings.StringDecoder;

/**
 * The envelope rules every loader relies on: status 1 passes and copies status and message onto
 * the model, -2/0/-1/other throw the matching exception, an unreadable body gives the default.
 * The field names are hidden strings: the envelope is built from the same constants the parser
 * reads, so it stands for {"status": s, "msg": m} whatever they decode to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {

    /**
     * Every key gets the same status value, so whichever decoded name the parser reads, it finds
     * s.
     */
    private static final long[] statusKeys = {1689562339321236798L, 1689562309256465726L,
        1689562279191694654L, 1689562249126923582L, 1689562201882283326L, 1689561214039805246L};
    private static final long[] msgKeys = {1689562219062152510L, 1689562171817512254L,
        1689562154637643070L, 1689561183975034174L};

    /**
     * JSONObject.put overwrites an existing key, so keys that decode to the same name still leave
     * one field with the given value.
     */
    private static String envelope(int status, String msg) throws Exception {
        JSONObject obj = new JSONObject();
        for (long key : statusKeys) obj.put(StringDecoder.decode(key), status);
        for (long key : msgKeys) obj.put(StringDecoder.decode(key), msg);
        return obj.toString();
    }

    @Test
    public void successEnvelopeCopiesStatusAndMessage() throws Exception {
        BaseResponse response = ResponseParser.parseBaseResponse(envelope(1, "saved"));
        assertEquals(1, response.getStatus());
        assertEquals("saved", response.getMsg());
    }

    @Test
    public void errorStatusesThrowTheMatchingException() throws Exception {
        assertThrows(VersionRequirementException.class, envelope(-2, "update"));
        // Only status 0 is checked for carrying the server message into the exception.
        HappyException backend = assertThrows(ServiceBadResponseException.class, envelope(0, "no room"));
        assertEquals("no room", backend.getMessage());
        assertThrows(AuthorizationException.class, envelope(-1, "expired"));
        // A status outside 1, 0, -1 and -2 falls to ServiceBadResponseException, as status 0 does.
        assertThrows(ServiceBadResponseException.class, envelope(7, "odd"));
    }

    @Test
    public void unreadableBodyGivesTheDefault() throws Exception {
        // A body that is not JSON does not throw. It gives a default response with status 0,
        // unlike an envelope that carries status 0.
        BaseResponse response = ResponseParser.parseBaseResponse("<html>502</html>");
        assertNotNull(response);
        assertEquals(0, response.getStatus());
        // The session parser starts from null, so a failed parse is null, not an empty session.
        assertNull(ResponseParser.parseUserSession(""));
        // A null body gives an empty list, not null.
        assertTrue(ResponseParser.parseStoryList(null).isEmpty());
    }

    @Test
    public void beanListReadsABareArray() {
        // A top-level array with no envelope; two empty objects count as two beans.
        assertEquals(2, ResponseParser.parseBeanList("[{}, {}]").size());
    }

    /**
     * The exception class is compared exactly, so a subclass fails. The exception is returned so
     * its message can be checked. The final return is reached only if fail() does not throw.
     */
    private static HappyException assertThrows(Class<? extends HappyException> type, String body) {
        try {
            ResponseParser.parseBaseResponse(body);
        } catch (HappyException e) {
            assertEquals(type, e.getClass());
            return e;
        }
        fail("expected " + type.getSimpleName());
        return null;
    }
}
