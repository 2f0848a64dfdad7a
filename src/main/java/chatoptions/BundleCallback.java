/*
 * Callback that receives a chat option's result or data as a Bundle.
 */
package chatoptions;

import android.os.Bundle;

public interface BundleCallback {

    void onResult(Bundle data);

}
