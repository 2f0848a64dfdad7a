/*
 * Callback reporting whether a media operation succeeded, with its result Uri.
 */
package app.util;

import android.net.Uri;

public interface MediaResultListener {

    void onResult(boolean success, Uri resultUri);
}
