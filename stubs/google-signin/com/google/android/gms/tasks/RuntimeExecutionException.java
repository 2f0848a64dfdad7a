package com.google.android.gms.tasks;

/** Stand-in for Google Play services' RuntimeExecutionException: getResult() of a failed Task. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
