/*
 * Wraps androidx.biometric: the Builder collects texts, build() turns them into one PromptInfo,
 * and each show() creates a BiometricPrompt on the stored activity and runs it with that info. The
 * listener is read only inside the prompt's callbacks, which run on the activity's main executor.
 */
package m1;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Biometric prompt of the lock screen, built with a title, a message and two button texts; show()
 * asks for the fingerprint or face through androidx.biometric and reports to the listener.
 */
public class LocationHelper {
    private final FragmentActivity activity;
    private final BiometricPrompt.PromptInfo promptInfo;
    private LocationHelperListener listener;

    private LocationHelper(Builder builder) {
        // The activity given to the Builder must be a FragmentActivity; any other Activity fails
        // this cast when build() runs.
        this.activity = (FragmentActivity) builder.activity;
        // The positive button text is shown as the subtitle, because BiometricPrompt has only a
        // negative button. PromptInfo's build() throws IllegalArgumentException if the title or
        // the negative text is empty.
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(builder.title)
                .setSubtitle(builder.positiveButton)
                .setDescription(builder.message)
                .setNegativeButtonText(builder.negativeButton)
                .build();
    }

    /**
     * Setting a listener also opens the prompt at once, so calling setListener and then show()
     * asks the user twice.
     */
    public void setListener(LocationHelperListener listener) {
        this.listener = listener;
        show();
    }

    public void show() {
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The null check lets show() run before any listener is set; a success is then
                // dropped.
                if (listener != null) listener.onConfirm();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only a timeout reaches the listener, as onRetry. Other error codes, including
                // the negative button and user cancellation, call neither method.
                if (errorCode == BiometricPrompt.ERROR_TIMEOUT && listener != null) listener.onRetry();
            }
        }).authenticate(promptInfo);
    }

    /**
     * Every setter returns the builder for chaining, and any text left unset stays null.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        /**
         * Each build() makes a separate helper with its own PromptInfo, built from the texts set
         * so far.
         */
        public LocationHelper build() {
            return new LocationHelper(this);
        }
    }
}
