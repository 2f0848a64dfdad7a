package com.microsoft.identity.client.exception;

/** Stand-in for Microsoft MSAL's MsalServiceException (com.microsoft.identity.client), which is not served here. */
public class MsalServiceException extends MsalException {
    public MsalServiceException(String errorCode, String message) {
        super(errorCode, message);
    }
}
