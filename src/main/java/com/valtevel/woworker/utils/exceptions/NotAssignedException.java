package com.valtevel.woworker.utils.exceptions;

/**
 * The item asked for is not assigned to the user (HTTP 403).
 */
public class NotAssignedException extends HappyException {

    public NotAssignedException() {
        // Message null and code 0. The 403 is not carried in the code.
        super();
    }
}
