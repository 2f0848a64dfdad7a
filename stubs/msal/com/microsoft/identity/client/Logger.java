package com.microsoft.identity.client;

/**
 * Stand-in for Microsoft MSAL's logger (com.microsoft.identity.client), which is not served here.
 * It keeps the app's external logger; the stand-in itself has nothing to log.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    private ILoggerCallback externalLogger;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setExternalLogger(ILoggerCallback externalLogger) {
        this.externalLogger = externalLogger;
    }

    public enum LogLevel {
        ERROR, WARNING, INFO, VERBOSE
    }
}
