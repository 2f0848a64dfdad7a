package com.microsoft.identity.client.exception;

/** Stand-in for Microsoft MSAL's MsalClientException (com.microsoft.identity.client), which is not served here. */
public class MsalClientException extends MsalException {
    public MsalClientException(String errorCode, String message) {
        super(errorCode, message);
    }
}
