package com.microsoft.identity.client.exception;

/** Stand-in for Microsoft MSAL's MsalArgumentException (com.microsoft.identity.client), which is not served here. */
public class MsalArgumentException extends MsalException {
    public MsalArgumentException(String errorCode, String message) {
        super(errorCode, message);
    }
}
