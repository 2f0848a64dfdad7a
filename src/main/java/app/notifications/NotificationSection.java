/*
 * A titled section whose notifications are split into NotificationGroups. addNotification checks
 * the exclude rules first. An excluded notification is given a group of its own. Any other
 * notification joins the first group whose tryAdd accepts it, or starts a new group.
 */
package app.notifications;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

import strings.StringDecoder;

public class NotificationSection {

    public static final String ALL_AREAS_KEY = StringDecoder.decode(1689907014741708094L);
    private final ArrayList<NotificationGroup> groups = new ArrayList<>();
    private final String title;
    private final String subtitle;
    private final ArrayList<ExcludeType> excludeTypes;

    public NotificationSection(String title, String subtitle, ArrayList<ExcludeType> excludeTypes) {
        this.title = title;
        this.subtitle = subtitle;
        this.excludeTypes = excludeTypes;
    }

    public void addNotification(Notification notification) {
        boolean filtered = false;
        boolean added = false;

        for (ExcludeType excludeType : excludeTypes) {
            // A rule matches when the destination id matches, the action matches the
            // notification's action as a string, and the rule's area id is either a fixed value or
            // the notification's area id. The loop does not stop early, and any matching rule sets
            // filtered.
            if (excludeType.getDestinationId().equals(notification.getDestinationId()) &&
                    excludeType.getAction().equals(String.valueOf(notification.getAction())) &&
                    (excludeType.getAreaId().equals(StringDecoder.decode(1689907027626609982L)) || excludeType.getAreaId().equals(notification.getAreaId()))) {
                filtered = true;
            }
        }

        if (!filtered) {
            for (int i = 0; i < groups.size() && !added; i++) {
                NotificationGroup group = groups.get(i);
                if (group.tryAdd(notification)) {
                    added = true;
                }
            }
        }

        // Example: an excluded notification skips the search and gets a new group. A non-excluded
        // notification that no group accepts also gets a new group.
        if (!added || filtered) {
            NotificationGroup group = new NotificationGroup(notification);
            groups.add(group);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the live list, so changes made by callers change this section.
     */
    public ArrayList<NotificationGroup> getGroups() {
        return groups;
    }
}
