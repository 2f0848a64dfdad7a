package app.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.NotificationsResponse;
import app.navigation2.IntentFactoryRegistry;
import app.navigation2.IntentParams;
import strings.StringDecoder;

/**
 * Presenter of the notification list. Type 1 lists the unread notifications, any other type the
 * read ones; they are grouped into sections by area or all together, as the host's current tab
 * says. Opening a notification marks its group read and opens its screen through
 * IntentFactoryRegistry, as a push of the same type would.
 */
public class NotificationsPresenterImpl implements LevelListener {

    private MeetingRoomPage view;
    private MeetingRoomApi model;
    private int type;
    /**
     * The last response shown. It is null until the first show, and update and onRefreshFinished
     * reuse it.
     */
    private NotificationsResponse data;
    /**
     * Rebuilt on every show. Adapter positions index into this list, so it must match what the
     * adapter holds.
     */
    private ArrayList<NotificationSection> sections = new ArrayList<>();
    private AppRequests adapter;

    @Override
    public void setView(MeetingRoomPage view) {
        this.view = view;
        // A new model is made for each view. setView must run before any other method, since they
        // all use model or view.
        this.model = new NotificationsPresenter(view.getContext());
        model.setListener(this);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // Same key newInstance writes the list type under.
        if (arguments != null && arguments.getSerializable(StringDecoder.decode(1689908298936929598L)) != null) {
            // Without this key, type stays 0, and any type other than 1 lists the read
            // notifications.
            type = (Integer) arguments.getSerializable(StringDecoder.decode(1689908298936929598L));
        }
    }

    @Override
    public void init() {
        view.setupList();
        view.inflateFooter();
        view.setupReadAllButton();
    }

    /**
     * Shows the cached list at once; the server's answer follows in onNotificationsChanged.
     */
    @Override
    public void loadData() {
        NotificationsResponse cached = model.loadNotifications(type);
        if (cached != null) {
            show(cached);
        }
    }

    @Override
    public void refresh() {
        model.loadNotifications(type);
    }

    /**
     * Regroups the list already loaded, e.g. after the grouping was changed.
     */
    @Override
    public void update() {
        if (data != null) {
            show(data);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void onReadAllConfirmed() {
        model.markAllRead(type);
    }

    @Override
    public void onMenuAction(int groupPosition, int childPosition, int index) {
        // Marks every id of the group the row stands for, not only its first notification. The
        // menu index is not used.
        model.markRead(getChild(groupPosition, childPosition).getIds(), false, type);
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        NotificationGroup group = getChild(groupPosition, childPosition);
        // The group's first notification decides both the read check and where the click leads.
        Notification notification = group.getFirst();
        // An already read group makes no server call but still opens its screen.
        if (!notification.isRead()) {
            model.markRead(group.getIds(), false, type);
        }

        IntentParams params = new IntentParams(notification.getDestinationId(),
                String.valueOf(notification.getAction()), notification.getAreaId(),
                notification.getOption(), notification.getCategory());
        Intent intent = new IntentFactoryRegistry().createIntent(params, view.getContext());
        // A null intent means there is no screen for this destination, so the click only marks the
        // group read.
        if (intent != null) {
            // As in NotificationRouter: type 16 waits for a result, type 22 fades in.
            if (notification.getAction() == 16) {
                view.launchForResult(intent);
            } else {
                view.launchDetail(intent, notification.getAction() == 22);
            }
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * Answer to marking notifications read: the list is redrawn and the host's tabs reloaded.
     */
    @Override
    public void onActionResult(NotificationsResponse data) {
        show(data);
        view.reloadTabs();
    }

    @Override
    public void onNotificationsChanged(NotificationsResponse data) {
        show(data);
    }

    @Override
    public void onRefreshFinished() {
        if (data != null) {
            // The badge takes the total unread count of the last response, whichever list this
            // presenter shows.
            view.updateBadgeCount(data.getTotalUnread());
        }
    }

    private NotificationGroup getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getGroups().get(childPosition);
    }

    private void show(NotificationsResponse response) {
        data = response;
        // Type 1 shows the unread list. Every other value shows the read list.
        ArrayList<Notification> notifications = type == 1 ? response.getUnread() : response.getRead();
        // Grouping follows the host's current tab at the time of this call, and update regroups
        // after it changes. No type is excluded.
        sections = new NotificationGrouper(notifications, new ArrayList<ExcludeType>(),
                view.getCurrentTab()).getGroups();

        // Only one adapter is made and set on the view. Later calls only hand it the new sections.
        if (adapter == null) {
            adapter = new AppRequests(view.getContext(), sections);
            view.setAdapter(adapter);
        } else {
            adapter.update(sections);
        }

        if (sections.isEmpty()) {
            view.showEmptyView();
            view.showReadAllButton(false);
        } else {
            view.hideEmptyView();
            // Only the unread list can be marked read all at once.
            view.showReadAllButton(type == 1);
            // Every section is expanded again after each redraw.
            view.expandGroups(sections.size());
        }
    }
}
