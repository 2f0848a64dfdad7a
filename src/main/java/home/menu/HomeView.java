/*
 * Operations of the home screen. The menu presenter uses it for the activity behind resources,
 * dialogs and launches, for user switching, for the login views and setups chosen in renewLogin,
 * and for hooks such as bindUserSwitchIcon and openComplementary after building or clicking menu
 * cells.
 */
package home.menu;

import android.app.Activity;

import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;

import app.auth.AuthView;

import app.login.session.LogoutReason;

import login2.GoogleLoginPresenter;
import login2.SignInView;

public interface HomeView {
    void openWorkingHoursTimeline(WorkingDayStatus status);
    void bindUserSwitchIcon();

    Activity getActivity();

    void setWorkingHoursResult(WhatsupHomeResponse response);

    void showComplementaryIcon(WorkingDayStatus whStatus);

    void switchUser(UserSession session, LogoutReason logoutReason);

    SignInView getSignInView();

    AuthView getAuthView();

    void loginAsPublicUser();
    void showDefault();

    void showTimeClockIn(String lastCheckIn, String lastCheckOut,int clientId);

    void showTimeClockOut(String lastCheckIn, String lastCheckOut,int clientId);

    void setGoogleLogin(GoogleLoginPresenter googleLoginPresenter);

    void openComplementary();
}
