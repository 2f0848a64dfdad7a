/*
 * Pairs an Intent with an IntentPayload behind getters; the class has no constructor or setter
 * that assigns either field.
 */
package intent;

import android.content.Intent;

import payload.IntentPayload;

public class IntentHolder {

    private IntentPayload payload;

    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public IntentPayload getPayload() {
        return payload;
    }

}
