/*
 * Checks NotificationRouter's choice between starting an activity itself and passing a push to the
 * callback. Tests named for the main screen pass true as the constructor's boolean, and with false
 * a type "8" push starts its screen directly. The callback joins each deep link into
 * "id_app/entity_id/title", so one string comparison checks the argument order. Robolectric's
 * shadow then reports the next started activity, which is null when none was started.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.navigation2.IntentParams;

/**
 * A push opens its screen, or is handed to the main screen for the wall types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationRouterTest {

    /**
     * Collects every deep link the router reports, in call order.
     */
    private final List<String> deepLinks = new ArrayList<>();

    private final NavigationCallback callback = new NavigationCallback() {
        @Override
        public void onRequestLogin(String companyId, String userID) {
        }

        @Override
        public void onOpenDeepLink(String id_app, String entity_id, String title) {
            deepLinks.add(id_app + "/" + entity_id + "/" + title);
        }
    };

    @Test
    public void pushStartsTheScreenOfItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second IntentParams value is the type; the null last value means no detail.
        new NotificationRouter(activity, callback, false).route(new IntentParams("77", "8", "5", "3", null));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, deepLinks.size());
    }

    @Test
    public void wallPushOnTheMainScreenGoesToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NotificationRouter(activity, callback, true).route(new IntentParams("77", "4", "5", "3", null));

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Expected "4/77/3": the type "4" arrives as id_app, the first value "77" as entity_id and
        // the fourth value "3" as title, while the third value "5" is not passed on.
        assertEquals("4/77/3", deepLinks.get(0));
    }

    @Test
    public void typeZeroOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type "0" with the main-screen flag set must give neither a started activity nor a
        // callback.
        new NotificationRouter(activity, callback, true).route(new IntentParams("77", "0", "5", "3", null));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, deepLinks.size());
    }
}
