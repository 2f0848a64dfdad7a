package com.valtevel.woworker.utils.exceptions;

/**
 * The server answered with an error: its message, and the HTTP status when that was the cause.
 */
public class ServiceBadResponseException extends HappyException {

    public ServiceBadResponseException(String message) {
        // Code 0; the two-argument form is for errors that a status caused.
        super(message);
    }

    public ServiceBadResponseException(String message, int code) {
        super(message, code);
    }
}
