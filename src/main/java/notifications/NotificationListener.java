/*
 * Callbacks a notification settings row uses to report taps on a row disabled by its group, taps
 * on a group-muted icon, and changes to one setting's enabled, mute and expiration values.
 */
package notifications;

import com.valtevel.woworker.beans.NotificationType;

public interface NotificationListener {

	void onRowDisabled(NotificationType publications, NotificationType comments, NotificationType communicate, NotificationType notification);

	void  onRowMuted(NotificationType publications, NotificationType comments, NotificationType communicate, NotificationType notification);

	void onSettingChanged(NotificationType notification, boolean disable, int mute, String expirationDate);
}
