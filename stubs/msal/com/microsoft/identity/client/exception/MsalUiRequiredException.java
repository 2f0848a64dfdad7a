package com.microsoft.identity.client.exception;

/** Stand-in for Microsoft MSAL's MsalUiRequiredException (com.microsoft.identity.client), which is not served here. */
public class MsalUiRequiredException extends MsalException {
    public MsalUiRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
