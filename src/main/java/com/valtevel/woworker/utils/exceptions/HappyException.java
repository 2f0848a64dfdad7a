package com.valtevel.woworker.utils.exceptions;

/**
 * Root of the app's own errors. The message is what the screens show; the code is the server's
 * HTTP status when one caused the error, and 0 when there is none.
 */
public class HappyException extends Exception {

    /**
     * 0 means no HTTP status. It is set once in the constructor and never changed.
     */
    private final int code;

    public HappyException() {
        // Message null. Only the two-argument form sets a code.
        this(null, 0);
    }

    public HappyException(String message) {
        this(message, 0);
    }

    public HappyException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
