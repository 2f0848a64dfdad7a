/*
 * Single-method callback that receives a selected URL string.
 */
package app.links;

public interface UrlCallback {

    void onUrlSelected(String url);

}
