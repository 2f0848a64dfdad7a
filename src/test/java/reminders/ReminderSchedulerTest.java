/*
 * Schedules a reminder with a 30 minute delay, then uses Robolectric's ShadowAlarmManager to check
 * the alarm that was set and the intent it carries. It then checks that cancel, called with the
 * same trailing arguments, removes the alarm.
 */
package reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * When clocking in or out fails, "remind me later" sets an alarm that hands the reminder to
 * LocalNotificationPublisher after the chosen delay; a later successful record drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReminderSchedulerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void aReminderIsDeliveredToThePublisherAfterTheDelayAndASuccessDropsIt() {
        Bundle data = new Bundle();
        data.putString("tag", "15");
        data.putInt("id", 3);
        // Taken before scheduling so the trigger time can be bounded on both sides: at least
        // before plus the delay, at most now plus the delay.
        long before = System.currentTimeMillis();

        // 30 * 60 * 1000 is 1,800,000 ms, which is thirty minutes. The two trailing zeros are
        // passed again to cancel.
        new ReminderScheduler(app).schedule("Clock in", "You have not clocked in", 30 * 60 * 1000, data, 0, 0);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= before + 30 * 60 * 1000);
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 30 * 60 * 1000);
        // The intent is read from the alarm's PendingIntent through its shadow.
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocalNotificationPublisher.class.getName(), sent.getComponent().getClassName());
        assertEquals("15", sent.getStringExtra("tag"));
        assertEquals(3, sent.getIntExtra("id", 0));

        // A separate scheduler instance is used, so dropping the alarm cannot rely on state held
        // by the instance that set it.
        new ReminderScheduler(app).cancel(0, 0);

        assertNull(alarms.getNextScheduledAlarm());
    }
}
