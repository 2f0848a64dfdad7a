/*
 * Declares the data operations the wall presenter relies on: the user session, cached notification
 * data and its validity, stale-login refresh, status flags and working-hours intro settings.
 */
package ui.area;

import com.valtevel.woworker.beans.WorkingHoursConfig;

import app.model2.NotificationsResponse;
import app.model2.UserSession;

public interface WallDataSource
{
    void setPresenter(WallPresenter presenter);

    UserSession getUserData();

    NotificationsResponse getCachedData();

    String consumeIntentToken();

    boolean isCachedDataValid();

    void refreshLoginIfStale();

    boolean isUserActive();

    boolean isIntentConsumed();

    void saveWorkingHoursConfig(boolean isWorkingHoursIntroViewed, WorkingHoursConfig workingHoursConfig);

    boolean isWorkingHoursIntroViewed();
}
