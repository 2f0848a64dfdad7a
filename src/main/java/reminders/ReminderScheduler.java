package reminders;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;

import lf.NotificationCanceller;
import strings.StringDecoder;

/**
 * Schedules a local reminder: an alarm that hands a ready notification, with the caller's data,
 * to LocalNotificationPublisher after a delay. cancel(id, flags) drops a pending reminder again.
 */
public class ReminderScheduler {

    private final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }

    /**
     * @param delay delay in milliseconds from now
     * @param data  extras for the publisher (tag and action decide whether it checks the status)
     * @param id    request code of the alarm
     * @param flags PendingIntent flags of the alarm's intent
     */
    public void schedule(String title, String text, long delay, Bundle data, int id, int flags) {
        // Same channel and notification extra the publisher reads.
        Notification notification = new NotificationCompat.Builder(context, StringDecoder.decode(1689704687422328126L))
                .setSmallIcon(R.drawable.icon_noti)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();

        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        // The caller's extras go in first, so a key equal to the notification extra's name is
        // overwritten.
        if (data != null) {
            intent.putExtras(data);
        }
        intent.putExtra(StringDecoder.decode(1689704863515987262L), notification);

        // FLAG_IMMUTABLE is always added. The same id with the same target yields the same
        // PendingIntent, because extras are not compared, and the caller's flags decide whether
        // the new extras replace the old ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service nothing is scheduled and no error is reported.
        if (alarmManager != null) {
            // set replaces an alarm already set for the same PendingIntent. The delay counts from
            // wall-clock time: 60000 fires about a minute from now and wakes the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
        }
    }

    /**
     * Cancels the reminder scheduled with this request code.
     */
    public void cancel(int id, int flags) {
        new NotificationCanceller(context).cancel(id, flags);
    }
}
