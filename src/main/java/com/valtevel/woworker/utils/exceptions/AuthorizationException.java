package com.valtevel.woworker.utils.exceptions;

/**
 * The session is no longer accepted by the server; the screens send the user back to login.
 */
public class AuthorizationException extends HappyException {

    public AuthorizationException() {
        // Message null and code 0; no HTTP status is attached.
        super();
    }

    public AuthorizationException(String message) {
        // The code stays 0 even when a message is given.
        super(message);
    }
}
