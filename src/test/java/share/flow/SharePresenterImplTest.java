/*
 * The test first logs in through PairLoader against a queued answer whose session's company has no
 * areas. It then restores that session from EncryptedKeyValueDb. Next it queues a groups answer
 * that lacks group "55" and runs SharePresenterImpl on a WallActivity that was built but never
 * created. It waits until the screen is finishing and checks which path was requested first.
 * answer builds each server envelope.
 */
package share.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api2.PairLoader;
import app.data.EncryptedKeyValueDb;
import app.data.StoredValues;
import app.model2.UserSession;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * The wall screen opened for a group id that the session's company lacks: the groups are asked of
 * the server, and when its list lacks the group too, the screen closes. WallActivity's onCreate
 * needs the app's own Application, so the presenter is made and started as onCreate does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class SharePresenterImplTest {

    /**
     * The session, the recorded answers and the stored values are all static, so they are cleared
     * after each test.
     */
    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
        StoredValues.reset();
    }

    /**
     * Each of the three decoded keys is set to 1, and the data goes under dataKey. The data is
     * stored as a JSON string value, not as a nested object.
     */
    private static String answer(long dataKey, String data) throws Exception {
        JSONObject obj = new JSONObject();
        for (long key : new long[]{1689562339321236798L, 1689562309256465726L, 1689561828220128574L}) obj.put(StringDecoder.decode(key), 1);
        obj.put(StringDecoder.decode(dataKey), data);
        return obj.toString();
    }

    @Test
    public void aGroupTheServerDoesNotListClosesTheScreen() throws Exception {
        // The company in this session has an empty areas list, so it holds no group at all.
        LocalAnswers.answer(200, answer(1689561497507646782L, "{\"id\":\"42\",\"company\":{\"areas\":[]}}"));
        // A one-element array lets the anonymous callback hand the restored session back to the
        // test.
        final UserSession[] loaded = new UserSession[1];
        PairLoader.login("{}", new Bundle(), new PairLoader.PairCallback() {
            @Override public void onLoggedIn(UserSession session, String raw) {
                // Only this callback fills loaded; both error callbacks do nothing.
                loaded[0] = UserSession.restoreSession(EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication()), session);
            }
            @Override public void onLoginError(HappyException e, Bundle bundle) { }
            @Override public void failureCall(HappyException e) { }
        });
        LocalAnswers.waitFor(() -> loaded[0] != null);

        // Queued only after the login has completed, so this answer is the one used for the groups
        // request.
        LocalAnswers.answer(200, answer(1689558525390277950L, "{\"groups\":[{\"id\":\"9\",\"name\":\"Ops\"}]}"));
        // Only get is called, so onCreate does not run; the next three lines do its presenter
        // steps by hand.
        WallActivity screen = Robolectric.buildActivity(WallActivity.class,
                new Intent().putExtra("group_id", "55")).get();
        SharePresenterImpl presenter = new SharePresenterImpl(screen);
        presenter.restoreState(screen.getIntent().getExtras());
        presenter.loadArea();
        LocalAnswers.waitFor(screen::isFinishing);

        // The first path that LocalAnswers recorded is the groups list request.
        assertEquals("/api/list_personal_groups", LocalAnswers.sent.get(0));
        assertTrue(screen.isFinishing());
    }
}
