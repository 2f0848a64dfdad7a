/*
 * Why a logout happened, passed along to the next screen.
 */
package app.login.session;

public enum LogoutReason {
    NORMAL, ERROR_AUTHORIZATION, DELETE_ACCOUNT
}
