/*
 * Callbacks for when work starts and finishes, and when state is restored from a Bundle.
 */
package app.profile2;

import android.os.Bundle;

public interface ProfileCallbacks {

    void onStart();
    void onFinish();
    void onRestore(Bundle bundle);

}
