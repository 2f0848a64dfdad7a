package com.valtevel.woworker.utils.exceptions;

/**
 * The request was not valid: rejected before sending, or answered with HTTP 400.
 */
public class BadRequestException extends HappyException {

    public BadRequestException() {
        // Carries neither message nor status: message null, code 0.
        super();
    }
}
