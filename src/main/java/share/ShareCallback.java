/*
 * A single-method callback that receives a string key and value for a share.
 */
package share;

public interface ShareCallback {

    void onShare(String key, String value);
}
