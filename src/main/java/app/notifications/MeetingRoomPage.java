/*
 * Notification list screen as the presenter drives it: launching screens, showing the empty state,
 * the read-all button, the badge and the adapter.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The notification list as its presenter sees it.
 */
public interface MeetingRoomPage {

    Context getContext();

    /**
     * NotificationsPresenterImpl passes true only for action 22.
     */
    void launchDetail(Intent intent, boolean animate);

    void launchForResult(Intent intent);

    void setupReadAllButton();

    void reloadTabs();

    void setupList();

    int getCurrentTab();

    void inflateFooter();

    void showProgress(String description);

    void errorService(HappyException e);

    void finishLoading();

    void showEmptyView();

    void hideEmptyView();

    void showReadAllButton(boolean hasMoreItems);

    /**
     * Receives the section count, which is the number of groups to open.
     */
    void expandGroups(int size);

    void setAdapter(AppRequests adapter);

    void updateBadgeCount(int requestCount);
}
