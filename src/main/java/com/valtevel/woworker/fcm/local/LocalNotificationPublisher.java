/*
 * Receives a broadcast that carries a ready-built Notification and posts it, either at once or
 * only after checking the working-day status. onReceive stores the context, the
 * NotificationManager and the notification in fields. When the extras hold the tag "15", it also
 * stores the intent and an action code, then passes itself as listener to a
 * WorkingDayStatusFetcher. onWorkingDayStatus reads those stored fields, so it relies on onReceive
 * having run first on the same instance. showNotification posts under an id taken from the intent
 * and then hands that id to NotificationCanceller.
 */
package com.valtevel.woworker.fcm.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.model2.WorkingDayStatus;

import strings.StringDecoder;

import lf.NotificationCanceller;
import lf.WorkingDayStatusFetcher;
import lf.WorkingDayStatusListener;

public class LocalNotificationPublisher  extends BroadcastReceiver implements WorkingDayStatusListener {
    public static final String KEY_TYPE = StringDecoder.decode(1689704515623636286L);
    public static final String KEY_TAG = StringDecoder.decode(1689704446904159550L);
    private Context context;
    private Intent intent;
    private NotificationManager manager;
    private Notification notification;
    /**
     * Picks the status that allows posting: 1155 posts only when the interval is closed, 1154 only
     * when it is open, and any other value posts nothing.
     */
    private int action;

    @Override
    public void onWorkingDayStatus(WorkingDayStatus workingDayStatus) {
        if (workingDayStatus != null) {
            // A null status and an action that matches neither check both end here without posting
            // anything.
            if (this.action == 1155 && !workingDayStatus.isIntervalOpen()) {
                showNotification(this.intent, this.manager, this.notification);
            }

            if (this.action == 1154 && workingDayStatus.isIntervalOpen()) {
                showNotification(this.intent, this.manager, this.notification);
            }
        }
    }

    public void showNotification(Intent intent, NotificationManager notificationManager, Notification notification) {
        // Notification channels exist only from Android O on, so the high-importance channel is
        // created only there before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(StringDecoder.decode(1689704687422328126L), StringDecoder.decode(1689704627292785982L), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A missing id extra gives 0, so notifications that all lack the extra share id 0 and each
        // replaces the previous one.
        int id = intent.getIntExtra(StringDecoder.decode(1689704584343113022L), 0);
        notificationManager.notify(id, notification);
        // Uses the context stored by onReceive, so calling showNotification before onReceive hands
        // NotificationCanceller a null context.
        NotificationCanceller nc = new NotificationCanceller(this.context);
        nc.cancel(id, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        WorkingDayStatusFetcher workingDayStatusFetcher = new WorkingDayStatusFetcher(context);
        this.manager = (NotificationManager) context.getSystemService(StringDecoder.decode(1689704919350562110L));
        this.notification = intent.getParcelableExtra(StringDecoder.decode(1689704863515987262L));
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Calling equals on the literal means a missing tag string gives false and the
            // notification is posted at once rather than throwing.
            String tag = String.valueOf(15);

            if (tag.equals(bundle.getString(StringDecoder.decode(1689704807681412414L)))) {
                this.intent = intent;
                // Without an action extra the default 1155 applies, so posting waits for a closed
                // interval.
                this.action = bundle.getInt(StringDecoder.decode(1689704786206575934L), 1155);

                workingDayStatusFetcher.fetchStatus(this);
            } else {
                showNotification(intent, this.manager, this.notification);
            }
        } else {
            showNotification(intent, this.manager, this.notification);
        }
    }
}
