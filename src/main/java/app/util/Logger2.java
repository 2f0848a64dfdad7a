package app.util;

/**
 * Every method here has an empty body, so log calls through this class produce no output.
 */
public class Logger2 {
    public static void info(String tag, String message) {
        // no impl
    }

    public static void error(String tag, String message, Throwable error) {
        // no impl
    }

    public static void warn(String tag, String message) {
        // no impl
    }

    public static void debug(String tag, String message) {
        // no impl
    }
}
