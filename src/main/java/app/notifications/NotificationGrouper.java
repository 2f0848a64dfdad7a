/*
 * Sorts a notification list into NotificationSections held in a map. When tipo is 1, each
 * notification goes to a section keyed by its area id, built from the area's name and image.
 * Notifications whose area id is empty or equals a fixed value share one fallback section with a
 * translated title. Any other tipo puts every notification into that single fallback section. All
 * sections filter with the same exclude list.
 */
package app.notifications;

import android.text.TextUtils;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.TranslationManager;
import strings.StringDecoder;

public class NotificationGrouper {

    private static final String DEFAULT_KEY = StringDecoder.decode(1689906516525501758L);
    /**
     * Maps a key to its section. A section is created when its first notification arrives, and
     * later notifications with the same key are added to it.
     */
    HashMap<String, NotificationSection> groups = new HashMap<>();

    public NotificationGrouper(ArrayList<Notification> noticias, ArrayList<ExcludeType> excludeTypeList, int tipo) {
        NotificationSection group;
        if (tipo == 1) {
            for (int nc = 0; nc < noticias.size(); nc++) {
                Notification n = noticias.get(nc);
                if (!TextUtils.isEmpty(n.getAreaId()) && !n.getAreaId().equals(StringDecoder.decode(1689906748453735742L))) {
                    if (groups.containsKey(n.getAreaId())) {
                        addToGroup(n, n.getAreaId());
                    } else {
                        // The title and image come from the first notification of the area; later
                        // notifications of that area do not change them.
                        group = new NotificationSection(n.getAreaName(), n.getAreaImage(), excludeTypeList);
                        group.addNotification(n);
                        groups.put(n.getAreaId(), group);
                    }
                } else {
                    if (groups.containsKey(StringDecoder.decode(1689906739863801150L))) {
                        addToGroup(n, StringDecoder.decode(1689906714093997374L));
                    } else {
                        group = new NotificationSection(TranslationManager.getTranslation(StringDecoder.decode(1689906688324193598L)), StringDecoder.decode(1689906658259422526L), excludeTypeList);
                        group.addNotification(n);
                        groups.put(StringDecoder.decode(1689906653964455230L), group);
                    }
                }
            }
        } else {
            for (int nc = 0; nc < noticias.size(); nc++) {
                Notification n = noticias.get(nc);
                if (groups.containsKey(StringDecoder.decode(1689906628194651454L))) {
                    addToGroup(n, StringDecoder.decode(1689906602424847678L));
                } else {
                    group = new NotificationSection(TranslationManager.getTranslation(StringDecoder.decode(1689906576655043902L)), StringDecoder.decode(1689906546590272830L), excludeTypeList);
                    group.addNotification(n);
                    groups.put(StringDecoder.decode(1689906542295305534L), group);
                }
            }
        }


    }

    private void addToGroup(Notification notification, String key) {
        // An unknown key is ignored, so the notification is dropped. The callers here only pass
        // keys they have just checked with containsKey.
        NotificationSection group = groups.get(key);
        if (group != null) {
            group.addNotification(notification);
        }
    }

    public ArrayList<NotificationSection> getGroups() {
        // The sections are copied out of a HashMap, so their order is not the order in which
        // notifications arrived.
        return new ArrayList<>(groups.values());
    }


}
