package com.valtevel.woworker.utils.exceptions;

/**
 * The request never got an answer: no connection, timeout or a transport error.
 */
public class ConnectionServiceException extends HappyException {

    public ConnectionServiceException() {
        // No answer came, so there is no HTTP status: code 0, message null.
        super();
    }
}
