/*
 * Callback fired once an action has been confirmed.
 */
package app.login.session;

public interface ConfirmListener {
    void onConfirmed();
}
