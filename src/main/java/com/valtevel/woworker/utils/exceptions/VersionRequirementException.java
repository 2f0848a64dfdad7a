package com.valtevel.woworker.utils.exceptions;

/**
 * The server asks for a newer version of the app.
 */
public class VersionRequirementException extends HappyException {

    public VersionRequirementException() {
        // Message null, code 0.
        super();
    }
}
