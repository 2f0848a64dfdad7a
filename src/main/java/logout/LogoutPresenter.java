/*
 * Presenter contract for biometric lock-out, logout and clearing the session.
 */
package logout;

public interface LogoutPresenter {

    void showBiometricLogout();

    void logout();

    void clearSession();

}
