package app.model2;

import java.lang.reflect.Field;

/**
 * The app's start reads the signed-in session from a database asset with a hidden name, which
 * can't run here: tests put the session in UserSession's cache directly.
 */
public final class TestSessions {

    private TestSessions() {
    }

    /**
     * The field is static, so the target is null; the user stays cached until
     * UserSession.clearInstance() runs.
     */
    public static void signIn(UserSession user) throws ReflectiveOperationException {
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, user);
    }
}
