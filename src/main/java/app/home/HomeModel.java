/*
 * Storage and session access behind the home presenter: settings, selectable options, the current
 * and other stored sessions, and saved choices for tab, option, location, notifications and
 * loading state.
 */
package app.home;

import app.model2.UserProfile;
import app.model2.UserSession;

import java.util.ArrayList;

public interface HomeModel {

    UserProfile getSettings();

    /**
     * Supplies the parallel value and label arrays that setupOptions and onOptionSelected index
     * together.
     */
    HomePresenterImpl.ListOptions getOptions();

    void clearSession();

    String getLastCheckDate();

    UserSession getUserData();

    String getNotificationToken();

    boolean isBackgroundAllowed();

    String getLabelFor(String value);

    void setSelectedTab(int index);

    void setLoadingState(int state);

    void setUserId(String accountId);

    void setNotificationsEnabled(boolean enabled);

    int getSelectedIndex();

    void setUserData(UserSession session);

    void setLocationEnabled(boolean enabled);

    boolean isFavoritesEnabled();

    ArrayList<UserSession> getUserList();

    void attachPresenter(HomePresenter presenter);

    boolean isMultiAccount();

    String getSelectedOption();

    void saveOption(String value, String label);
}
