package m1;

/**
 * Callback of {@link LocationHelper}: onConfirm when the user is recognised, onRetry when the
 * prompt timed out and may be shown again.
 */
public interface LocationHelperListener {
    /**
     * Called on the main thread after a successful match.
     */
    void onConfirm();

    /**
     * Called only for ERROR_TIMEOUT.
     */
    void onRetry();
}
