/*
 * Builds intents through IntentFactoryRegistry and checks the target component and the extras for
 * each push or link type. Only the type and the optional detail vary, and extras are matched by
 * value rather than by key. The last test expects a null intent, not an exception, for types that
 * have no screen.
 */
package app.navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push or link type picks the screen that opens, with the push data as extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntentFactoryRegistryTest {

    /**
     * The application context is enough here, since the intents are only built and never started.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final IntentFactoryRegistry registry = new IntentFactoryRegistry();

    /**
     * The first, third and fourth values are fixed ("77", "5", "3"), so only the type (second) and
     * the detail (fifth) change between cases.
     */
    private Intent create(String type, String detail) {
        return registry.createIntent(new IntentParams("77", type, "5", "3", detail), context);
    }

    @Test
    public void postNotificationOpensPostDetailWithItsId() {
        Intent intent = create("8", "12");
        assertEquals(DetailPostActivity.class.getName(), intent.getComponent().getClassName());
        // Values are searched across every extra key, so this holds whatever key names the factory
        // uses.
        assertTrue(intent.getExtras().keySet().stream().anyMatch(k -> "77".equals(intent.getExtras().get(k))));
        assertTrue(intent.getExtras().keySet().stream().anyMatch(k -> "12".equals(intent.getExtras().get(k))));
    }

    @Test
    public void wallTypesShareTheWallScreen() {
        // All four type codes must resolve to the same WallActivity.
        for (String type : new String[]{"4", "5", "7", "9"}) {
            assertEquals(WallActivity.class.getName(), create(type, null).getComponent().getClassName());
        }
    }

    @Test
    public void optionalDetailIsLeftOutWhenEmpty() {
        Intent withDetail = create("19", "44");
        Intent withoutDetail = create("19", "");
        assertEquals(AwardsActivity.class.getName(), withoutDetail.getComponent().getClassName());
        // An empty detail removes exactly one extra. For example, if the intent with "44" carries
        // n extras, the one with "" must carry n - 1.
        assertEquals(withDetail.getExtras().size() - 1, withoutDetail.getExtras().size());
        assertFalse(withoutDetail.getExtras().keySet().stream().anyMatch(k -> "44".equals(withoutDetail.getExtras().get(k))));
    }

    @Test
    public void unknownNonNumericAndPlaceholderTypesOpenNothing() {
        // Each case must return null: a numeric type with no screen, text that is not a number, a
        // null type, and "30".
        assertNull(create("23", null));
        assertNull(create("abc", null));
        assertNull(create(null, null));
        assertNull(create("30", null));
    }
}
