package app.notifications;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NotificationsResponse;

/**
 * Presenter of the notification list: the fragment drives it, and NotificationsPresenter reports
 * its server answers back to it.
 */
public interface LevelListener {

    /**
     * Implementations also build their model here, so this must come before loadData or refresh.
     */
    void setView(MeetingRoomPage view);

    /**
     * Reads the list type the fragment was created for.
     */
    void loadArguments(Bundle arguments);

    void init();

    /**
     * May draw cached data at once; fresh data arrives later through onNotificationsChanged.
     */
    void loadData();

    void refresh();

    void update();

    int getType();

    void onReadAllConfirmed();

    void onMenuAction(int groupPosition, int childPosition, int index);

    void onItemClick(int groupPosition, int childPosition);

    void finishLoading();

    void errorService(HappyException e);

    /**
     * Answer to a read action; the host may need to redraw more than this list.
     */
    void onActionResult(NotificationsResponse data);

    void onNotificationsChanged(NotificationsResponse data);

    void onRefreshFinished();
}
