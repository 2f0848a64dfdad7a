/*
 * Callback that receives an integer result code.
 */
package app.login.session;

public interface ResultCodeListener {
    void onResultCode(int result);
}
