/*
 * Home screen presenter contract: start renders the screen, and the other calls come from user
 * actions or background work and mostly forward to the model or the view.
 */
package app.home;

import android.app.Activity;

import app.model2.UserSession;

public interface HomePresenter {

    void start();

    void showMessage(String message);

    void showError(String message);

    void onUserSelected(UserSession session);

    void onUserSwitched(UserSession session);

    void onLogout();

    void finishLoading();

    void onDataChanged();

    Activity getActivity();

    UserSession getUserData();

    void onLogoutRequested();

    void onLoadingDone();

    void onHelpRequested();

    void onOptionSelected(int index);

    void setLocationPreference(boolean enabled);

    void onTabSelected(int index);

    void setNotificationPreference(boolean enabled);
}
