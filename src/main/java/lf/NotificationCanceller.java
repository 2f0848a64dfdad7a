package lf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;

/**
 * Cancels the alarm that delivers a local notification to LocalNotificationPublisher, so a posted
 * notification is not delivered again.
 */
public class NotificationCanceller {

    private final Context context;

    public NotificationCanceller(Context context) {
        this.context = context;
    }

    /**
     * @param id    the notification id, which is also the alarm's request code
     * @param flags PendingIntent flags of the alarm's intent
     */
    public void cancel(int id, int flags) {
        // This must match the intent the alarm was scheduled with; PendingIntent matching ignores
        // extras.
        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        // FLAG_IMMUTABLE is added to any given flags, because newer Android versions require a
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // Cancelling the PendingIntent as well keeps any other holder of it from firing it.
        pendingIntent.cancel();
    }
}
