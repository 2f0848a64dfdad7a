package com.valtevel.woworker.utils.exceptions;

/**
 * A downloaded document could not be read or written.
 */
public class WriteDocumentException extends HappyException {

    public WriteDocumentException(String message) {
        // The code is always 0: this is a local file error with no HTTP status.
        super(message);
    }
}
