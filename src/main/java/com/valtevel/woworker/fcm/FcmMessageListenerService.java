/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. `onMessageReceived` reads fields
 * from the data payload, reloads the stored notification list, and passes the fields on to
 * `showNotification`. That method may suppress the message, or post a single notification, or post
 * one child per stored item plus a summary. It then saves the list as JSON in SecurePrefs for the
 * next message. `onNewToken` compares the refreshed token with the user's stored one, rotates it
 * into the previous-token slot, and sends both through `ActionLoader`. The `failureCall` and
 * `onActionDone` callbacks then record the outcome.
 */
package com.valtevel.woworker.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ecoveritas.veritaspeople.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ActionLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import strings.StringDecoder;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import com.google.gson.Gson;
import app.model3.ContentItem;
import notifications.NotificationObservers;
import app.prefs.SecurePrefs;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import validator.ValidatorChain;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class FcmMessageListenerService extends FirebaseMessagingService implements ActionLoader.ActionCallback {
    private static final String TAG = StringDecoder.decode(1689701835564043582L);

    /**
     * The same group key is set on each child notification and on the summary, so the system
     * groups them together.
     */
    String groupKey = StringDecoder.decode(1689704391069584702L);
    /**
     * Shared across messages: it grows with each shown notification and is replaced by the stored
     * list whenever one is found.
     */
    private ArrayList<ContentItem> notifications = new ArrayList();

    /**
     * Split a delimited list of ids
     */
    private ArrayList<String> splitIds(String ids) {
        ArrayList<String> idList = new ArrayList<>();
        // StringTokenizer skips empty tokens, so two delimiters in a row add no empty id, and an
        // empty string gives an empty list.
        StringTokenizer tokenizer = new StringTokenizer(ids, StringDecoder.decode(1689704060357102910L));
        while (tokenizer.hasMoreTokens()) {
            idList.add(tokenizer.nextToken());
        }
        return idList;
    }

    /**
     * Show notification to the user
     */
    private void showNotification(String type, String title, String message, String id, String subtitle,
            String description, String sound, int onlyTrivia, String link, String tag) {
        // Only when the validator accepts the id, type and trivia flag is the message a candidate
        // for display.
        boolean showNotifications =
                ValidatorChain.validate(id, type, onlyTrivia);
        // For type "22" the id is offered to registered listeners before anything is posted.
        if (showNotifications && String.valueOf(22).equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689703562140896574L), id);

            // A listener that handles the event suppresses the notification
            if (ListenerRegistry.dispatch(EventType2.NOTIFICATION_RECEIVED, bundle)) {
                showNotifications = false;
            }
        }

        if (showNotifications) {
            // Earlier notifications are cleared first, because every stored item is posted again
            // below.
            cancelAllNotifications();

            NotificationManager manager =
                    (NotificationManager) getSystemService(StringDecoder.decode(1689703514896256318L));

            String channelId = getChannelId(sound);
            // Arguments go by position, so `createContentIntent` receives `type` as its title and
            // `id` as its `iconUrl`, and its request code comes from these two values.
            PendingIntent pendingIntent = createContentIntent(type, id, subtitle, description, onlyTrivia, link, tag);
            // The new item is added before the size check, so a second message moves the display
            // from the single style to the grouped one.
            notifications.add(new ContentItem(type, title, message, id, subtitle, description, sound, onlyTrivia, link, tag));
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int color = getNotificationColor();

            NotificationCompat.Builder notification;
            int LIMIT_CARD = 1;
            // With `LIMIT_CARD` set to 1, any stored list of two or more items posts the grouped
            // form.
            if (notifications.size() > LIMIT_CARD) {
                // Create notification group
                for (int i = 0; i < notifications.size(); i++) {
                    ContentItem c = notifications.get(i);
                    // Children use ids 1 to n: with 3 stored items they get ids 1, 2 and 3, and
                    // the summary keeps id 0.
                    manager.notify(1 + i,
                            buildNotification(c, StringDecoder.decode(1689703459061681470L), color));
                }

                // Here the list size is at least 2, so both indexes are valid.
                ContentItem newest = notifications.get(notifications.size() - LIMIT_CARD);
                ContentItem previous = notifications.get(notifications.size() - LIMIT_CARD - 1);
                // The inbox summary shows the URLs of the two newest items, here indexes 1 and 2
                // of a 3-item list, and the stored count in its title and text.
                notification = new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(notifications.size() + StringDecoder.decode(1689703386047237438L)
                                + TranslationManager.getTranslation(StringDecoder.decode(1689703377457302846L)).toLowerCase())
                        .setSmallIcon(R.drawable.icon_noti)
                        .setStyle(new NotificationCompat.InboxStyle()
                                .addLine(previous.getUrl())
                                .addLine(newest.getUrl())
                                .setBigContentTitle(notifications.size() + StringDecoder.decode(1689703321622727998L) + TranslationManager
                                        .getTranslation(StringDecoder.decode(1689703313032793406L)).toLowerCase())
                                .setSummaryText(TranslationManager.getTranslation(StringDecoder.decode(1689703257198218558L))))
                        .setGroup(groupKey)
                        .setColor(color)
                        .setContentIntent(pendingIntent)
                        .setGroupSummary(true);
            } else {
                // A lone item is shown in full with BigTextStyle and is dismissed when tapped.
                notification = new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.icon_noti)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .setColor(color)
                        .setContentIntent(pendingIntent);
            }

            // The `sound` argument only acts as a flag: any non-null value plays the default
            // notification ringtone, and null makes the notification silent.
            if (sound != null)
                notification.setSound(defaultSoundUri);
            else
                notification.setSound(null);

            // Id 0 always holds the single notification or the group summary, so each new message
            // replaces the previous one.
            manager.notify(0, notification.build());

            // Observers are run on the main thread because Firebase calls `onMessageReceived` on a
            // background thread.
            new Handler(Looper.getMainLooper()).post(NotificationObservers::notifyNewNotification);

            // The full list is saved after each display, so `onMessageReceived` can restore it
            // when the next message arrives.
            Gson serializer = new Gson();
            SecurePrefs.putString(
                    getApplicationContext(),
                    StringDecoder.decode(1689703179888807230L),
                    serializer.toJson(notifications));
        }
    }

    private void cancelAllNotifications() {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getBaseContext().getSystemService(StringDecoder.decode(1689702273650707774L));

            // A SecurityException is only logged, so posting continues even if the cancel fails.
            notificationManager.cancelAll();
        } catch (SecurityException e) {
            Logger2.error(StringDecoder.decode(1689702217816132926L), StringDecoder.decode(1689702106146983230L), e);
        }
    }

    /**
     * Builds the tap intent for SplashActivity, carrying the item's fields as extras.
     */
    private PendingIntent createContentIntent(String title, String iconUrl, String subtitle, String description, int order, String link, String tag) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra(StringDecoder.decode(1689702587183320382L), iconUrl);
        intent.putExtra(StringDecoder.decode(1689702539938680126L), title);
        intent.putExtra(StringDecoder.decode(1689702518463843646L), subtitle);
        intent.putExtra(StringDecoder.decode(1689702484104105278L), description);
        intent.putExtra(StringDecoder.decode(1689702441154432318L), true);
        // The order extra is added only when it equals 1, and link and tag only when they are
        // non-empty.
        if (order == 1)
            intent.putExtra(StringDecoder.decode(1689702389614824766L), order);

        if (!TextUtils.isEmpty(link))
            intent.putExtra(StringDecoder.decode(1689702350960119102L), link);

        if (!TextUtils.isEmpty(tag))
            intent.putExtra(StringDecoder.decode(1689702312305413438L), tag);

        // SINGLE_TOP with CLEAR_TOP reuses a SplashActivity already on top of the stack instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        PendingIntent pendingIntent;
        // An empty id is replaced by a fixed default before it is parsed.
        if (TextUtils.isEmpty(iconUrl)) iconUrl = StringDecoder.decode(1689702282240642366L);

        try {
            // The id, parsed as an integer, is the request code, so items with different ids get
            // separate PendingIntents.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(iconUrl), intent,
                    getPendingIntentFlags());
        } catch (NumberFormatException nfe) {
            // If the id is not numeric, the title is parsed instead, and if that also fails the
            // NumberFormatException leaves this method.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(title), intent,
                    getPendingIntentFlags());
        }

        return pendingIntent;
    }

    private Notification buildNotification(ContentItem c, String channelId, int color) {
        // Child notifications are built with the same intent logic, but fed from the stored
        // ContentItem's getters.
        PendingIntent pendingIntent = createContentIntent(c.getTitle(), c.getIconUrl(), c.getDescription(), c.getId(), c.getOrder(), c.getLink(), c.getTag());
        // Children are silent and grouped under `groupKey`, so only the summary posted at id 0
        // makes a sound.
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon_noti)
                .setContentTitle(c.getSubtitle())
                .setContentText(c.getUrl())
                .setGroup(groupKey)
                .setContentIntent(pendingIntent)
                .setColor(color)
                .setSound(null)
                .build();
    }

    private String getChannelId(String message) {
        String channelIdWithoutMsg = StringDecoder.decode(1689702780456848702L);

        // Below Android O the first id is returned unchanged, and from O onward the id depends on
        // whether `message` is null, the same test that picks the sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel no support exists anterior to OREO
            if (message != null) {
                channelIdWithoutMsg = StringDecoder.decode(1689702720327306558L);
            } else {
                channelIdWithoutMsg = StringDecoder.decode(1689702660197764414L);
            }
        }
        return channelIdWithoutMsg;
    }

    private int getNotificationColor() {
        String notificationColor = SecurePrefs.getString(getApplicationContext(), StringDecoder.decode(1689703119759265086L));
        Logger2.info(StringDecoder.decode(1689703063924690238L), StringDecoder.decode(1689702952255540542L) + notificationColor);
        // Gray is used when nothing is stored, and a stored value that `Color.parseColor` cannot
        // read throws IllegalArgumentException.
        int color = Color.GRAY;

        if (notificationColor != null && !TextUtils.isEmpty(notificationColor)) {
            color = Color.parseColor(notificationColor);
        }

        Logger2.info(StringDecoder.decode(1689702922190769470L), StringDecoder.decode(1689702810521619774L) + color);
        return color;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.info(StringDecoder.decode(1689704051767168318L), StringDecoder.decode(1689703940098018622L));
        Map<String, String> payload = remoteMessage.getData();

        String json = payload.get(StringDecoder.decode(1689703849903705406L));
        String type = payload.get(StringDecoder.decode(1689703802659065150L));
        String title = payload.get(StringDecoder.decode(1689703781184228670L));
        String message = payload.get(StringDecoder.decode(1689703746824490302L));
        String iconUrl = payload.get(StringDecoder.decode(1689703703874817342L));
        String link = payload.get(StringDecoder.decode(1689703665220111678L));
        String from = payload.get(StringDecoder.decode(1689703635155340606L));
        String fromMsg = payload.get(StringDecoder.decode(1689703613680504126L));
        String channelId = payload.get(StringDecoder.decode(1689703587910700350L));

        // A message without a type is ignored completely.
        if (type != null) {
            // A non-numeric type makes `parseInt` throw, so the message is not shown.
            int typeNum = Integer.parseInt(type);
            // Type 8 sets the trivia flag to 1, and every other type sets it to 0.
            int onlyTrivia = typeNum == 8 ? 1 : 0;
            // If either sender field is missing, both are taken from the notification part when
            // there is one, along with its channel id.
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(fromMsg)) {
                // Fall back to the notification part of the message
                if (remoteMessage.getNotification() != null) {
                    from = remoteMessage.getNotification().getBody();
                    fromMsg = remoteMessage.getNotification().getTitle();
                    channelId = remoteMessage.getNotification().getChannelId();
                }
            }

            String value = SecurePrefs.getPrimaryValue(getApplicationContext());
            // A stored list replaces the in-memory one, while an empty stored value keeps whatever
            // is already held.
            if (!TextUtils.isEmpty(value))
                notifications = ResponseParser.parseBeanList(value);

            // Payload fields go by position: `fromMsg` becomes the title, `from` the message,
            // `json` the id, `channelId` the sound, `iconUrl` the link and `link` the tag.
            showNotification(type, fromMsg, from, json, title, message, channelId, onlyTrivia, iconUrl,
                    link);
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        EncryptedKeyValueDb keyValueDb = EncryptedKeyValueDb.getInstance(getApplicationContext());
        String userKey = keyValueDb.readValue(MessageFormatter.currentUserKey());

        boolean hasUserEntry = !TextUtils.isEmpty(
                SecurePrefs.getString(getApplicationContext(), StringDecoder.decode(1689704257925598526L) + userKey));

        // A token refresh is handled only when an entry exists for the current user key.
        if (!hasUserEntry) return;

        String newToken = refreshedToken;
        String oldToken = keyValueDb.readValue(MessageFormatter.formatPrefix2(userKey));
        String previousToken = keyValueDb.readValue(MessageFormatter.formatPrefix20(userKey));

        // First token: it is stored as the current one and the previous slot keeps whatever was
        // read.
        if (oldToken == null) {
            keyValueDb.putValue(MessageFormatter.formatPrefix2(userKey), newToken);
        } else if (!oldToken.equals(newToken)) {
            // Token changed: keep the replaced one as the previous token
            keyValueDb.putValue(MessageFormatter.formatPrefix2(userKey), newToken);
            keyValueDb.putValue(MessageFormatter.formatPrefix20(userKey), oldToken);
            previousToken = oldToken;
        }

        // With no previous token, a fixed default is sent in its place.
        if (previousToken == null) previousToken = StringDecoder.decode(1689704214975925566L);

        UserSession session = UserSession.getInstance(getApplicationContext());
        // With no session, no request is sent and only the stored tokens change.
        if (session != null) {
            String ids = keyValueDb.readValue(MessageFormatter.idListKey());
            // A missing id list counts as empty, so `splitIds` returns no ids.
            if (ids == null) ids = "";

            String body = RequestBodyBuilder.buildListAnswerBody(session.getSessionId(), previousToken, newToken,
                    keyValueDb.readValue(StringDecoder.decode(1689704210680958270L)) != null, splitIds(ids),
                    AppUtils.getVersionCode(getApplicationContext()), AppUtils.getStoredSession(getBaseContext()));

            // The extras carry the refreshed token and the user key back to `onActionDone`.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689704154846383422L), refreshedToken);
            extras.putString(StringDecoder.decode(1689704094716841278L), userKey);
            // Example: stored "A" and refreshed "B" make "B" current and "A" previous, so the
            // request sends "A" as previous and "B" as new.
            ActionLoader.runAction(body, extras, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // On failure, a boolean in the default shared preferences is set to false.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        settings.edit()
                .putBoolean(StringDecoder.decode(1689701882808683838L), false)
                .apply();
    }

    @Override
    public void onActionDone(Bundle bundle) {
        EncryptedKeyValueDb keyValueDb = EncryptedKeyValueDb.getInstance(getApplicationContext());

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(FcmMessageListenerService.this);

        // The first bundle value is used as the user key, as in `onNewToken`, and the token read
        // beside it is stored under that key's current-token entry.
        keyValueDb.putValue(MessageFormatter.formatPrefix2(bundle.getString(StringDecoder.decode(1689702024542604606L))),
                bundle.getString(StringDecoder.decode(1689701990182866238L)));

        settings.edit()
                .putBoolean(StringDecoder.decode(1689701930053324094L), true)
                .apply();
    }

    private int getPendingIntentFlags() {
        int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each PendingIntent is single-use, and FLAG_IMMUTABLE, available from Android M, lets
            // the intent declare its mutability, which Android 12 and later require.
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT;
        }

        return pendingIntentFlags;
    }
}
