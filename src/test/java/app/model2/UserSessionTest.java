/*
 * Reads login answers into UserSession the way the app does: Gson first, then filterAllCategories.
 * The tests check the category filter at both area levels, a round trip through Gson after
 * setDefaults, and change detection by company colour. The shared answer has one area with one
 * sub-area, and each holds two categories of which only one is expected to remain.
 */
package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.CompanyArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The models need no started app: a plain Application stands in for the manifest's.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {

    // A login answer: one area with a sub-area, each holding an authorized and an unknown category type.
    private static final String ANSWER = "{\"id\":\"42\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-1\",\"guest\":0,"
            + "\"company\":{\"id\":\"7\",\"color\":\"#112233\",\"areas\":[{\"id\":\"1\","
            + "\"categories\":[{\"id\":\"10\",\"type\":3},{\"id\":\"11\",\"type\":23}],"
            + "\"areas\":[{\"id\":\"2\",\"categories\":[{\"id\":\"12\",\"type\":-5},{\"id\":\"13\",\"type\":9}]}]}]},"
            + "\"config\":{\"chat_enabled\":1,\"profile_enabled\":1,\"interactive_enabled\":1,"
            + "\"personal_wall_enabled\":1,\"personal_group_enabled\":1}}";

    /** As the session parser reads it: Gson over the model, then the category filter. */
    private static UserSession read(String json) {
        UserSession session = new Gson().fromJson(json, new TypeToken<UserSession>() {
        }.getType());
        session.filterAllCategories();
        return session;
    }

    @Test
    public void loginAnswerKeepsOnlyAuthorizedCategoriesAtEveryLevel() {
        UserSession session = read(ANSWER);

        assertEquals("42", session.getId());
        assertEquals("s-1", session.getSessionId());
        CompanyArea area = session.getCompany().getAreas().get(0);
        // Of types 3 and 23 only category 10 (type 3) remains. In the sub-area, of types -5 and 9
        // only category 13 (type 9) remains.
        assertEquals(1, area.getCategories().size());
        assertEquals("10", area.getCategories().get(0).getId());
        CompanyArea subArea = area.getAreas().get(0);
        assertEquals(1, subArea.getCategories().size());
        assertEquals("13", subArea.getCategories().get(0).getId());
        // chat_enabled is 1 in the answer, so chat is available before any defaults are set.
        assertTrue(session.isChatAvailable());
    }

    @Test
    public void storedSessionComesBackWithItsRestriction() {
        UserSession session = read(ANSWER);
        // Defaults are set before writing out. The restored copy is then expected to carry
        // restriction 1 and report chat and personal groups unavailable, even though the answer
        // enabled both.
        session.setDefaults();

        // Stored as the app shares it: the session written out by Gson.
        UserSession restored = read(new Gson().toJson(session));

        assertEquals(session.getId(), restored.getId());
        assertEquals("s-1", restored.getSessionId());
        assertEquals("#112233", restored.getCompany().getColor());
        assertEquals(1, restored.getRestriction());
        assertFalse(restored.isChatAvailable());
        assertFalse(restored.isPersonalGroupAvailable());
    }

    @Test
    public void aNewCompanyColourCountsAsAChange() {
        UserSession current = read(ANSWER);
        UserSession same = read(ANSWER);
        UserSession recoloured = read(ANSWER);
        // The colour is the only difference from the parsed answer.
        recoloured.getCompany().setColor("#445566");

        // The second argument is 1 in both checks, so the colour change alone separates the two
        // results.
        assertFalse(current.isChangedFrom(same, "1"));
        assertTrue(current.isChangedFrom(recoloured, "1"));
    }
}
