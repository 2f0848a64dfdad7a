/*
 * Turns notification extras into an IntentParams and opens the matching screen. onCreate parses
 * the extras into pendingPush. It routes the push at once when the session's company id equals its
 * origin. Otherwise it asks the NavigationCallback for a login and keeps pendingPush so
 * routePending can route it later. route picks one outcome by type: a share intent from
 * LinkRouter, a callback for some types while on the main screen, or an intent from
 * IntentFactoryRegistry that is started directly or for a result.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;

import app.resources.BaseActivity;

import app.navigation2.IntentFactoryRegistry;
import app.navigation2.IntentParams;

import app.deeplink.ShareIntentResolver;

import strings.StringDecoder;

public class NotificationRouter {
    /**
     * May be null; every use is guarded, and without a listener the login request and in-screen
     * deep links are dropped.
     */
    private final NavigationCallback listener;
    private final Activity activity;
    private final boolean inMainScreen;

    /**
     * Set by parseExtras during onCreate and read by routePending, so onCreate must run before
     * routePending.
     */
    private IntentParams pendingPush;

    public NotificationRouter(Activity activity, NavigationCallback callback, boolean inMainScreen) {
        this.listener = callback;
        this.activity = activity;
        this.inMainScreen = inMainScreen;
    }

    /**
     * A missing key yields the fixed decoded default instead of null; a key that is present but
     * holds a null or non-string value still returns null.
     */
    private String getStringOrDefault(Bundle extras, String key) {
        return extras.containsKey(key)
                ? extras.getString(key)
                : StringDecoder.decode(1689705374617095486L);
    }

    private boolean isCurrentUser() {
        UserSession session = UserSession.getInstance(activity);
        return session != null ? session.getCompany().getId().equals(pendingPush.getOrigin()) : false;
    }

    private void parseExtras(Bundle extras) {
        String company_id = this.getStringOrDefault(extras, StringDecoder.decode(1689705658084937022L));
        String type_id = this.getStringOrDefault(extras, StringDecoder.decode(1689705610840296766L));
        String user_id = this.getStringOrDefault(extras, StringDecoder.decode(1689705589365460286L));
        String id_app = this.getStringOrDefault(extras, StringDecoder.decode(1689705546415787326L));
        String title = this.getStringOrDefault(extras, StringDecoder.decode(1689705507761081662L));

        // When the key tested here is present, id_app is taken from a second key instead of the
        // earlier one.
        if (extras.containsKey(StringDecoder.decode(1689705477696310590L))) {
            id_app = this.getStringOrDefault(extras, StringDecoder.decode(1689705426156703038L));
        }

        // A null or empty id_app becomes the string "-1".
        id_app = TextUtils.isEmpty(id_app) ? String.valueOf(-1) : id_app;

        pendingPush = new IntentParams(company_id, type_id, user_id, id_app, title);
    }

    /**
     * Only a RESULT_OK result whose data carries a non-null status extra updates the working
     * hours; anything else is ignored. The activity must be a MainLeftActivity for the cast.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                WorkingDayStatus clockStatus;
                clockStatus = (WorkingDayStatus) data.getSerializableExtra(StringDecoder.decode(1689705748279250238L));
                if (clockStatus != null) {
                    ((MainLeftActivity) activity).onWorkingHoursUpdated(clockStatus);
                }
            }
        }
    }

    public void onCreate(Bundle extras) {
        parseExtras(extras);

        if (isCurrentUser()) {
            routePending();
        } else if (listener != null) {
            // The first argument is a fixed decoded string; the push origin goes in as the user
            // argument.
            listener.onRequestLogin(StringDecoder.decode(1689705752574217534L), pendingPush.getOrigin());
        }
    }

    /**
     * A null type launches nothing. Every non-share branch parses the type with Integer.parseInt,
     * so a non-numeric type throws NumberFormatException.
     */
    public void route(IntentParams push) {
        Intent intentToLaunch = null;
        int requestCode = 0;
        Bundle bundle = null;

        if (push.getType() != null) {
            ShareIntentResolver resolver = new LinkRouter();
            boolean isShareable = resolver.isShareable(push.getType());

            if (isShareable) {
                intentToLaunch = resolver.createIntent(push, activity);
            } else {
                // Type 0 ends routing without launching anything.
                if (Integer.parseInt(push.getType()) == 0) return;

                // On the main screen, types 4, 5, 7, 9 and 15 go to the callback and no activity
                // starts; off the main screen they fall through to the factory.
                if (inMainScreen
                        && (4 == Integer.parseInt(push.getType())
                        || 5 == Integer.parseInt(push.getType())
                        || 7 == Integer.parseInt(push.getType())
                        || 9 == Integer.parseInt(push.getType())
                        || 15 == Integer.parseInt(push.getType()))) {
                    // already on the main screen: let the callback open it
                    if (listener != null) {
                        listener.onOpenDeepLink(
                                push.getType(),
                                push.getId(),
                                push.getExtraData()
                        );
                    }
                } else {
                    // build the intent for a new activity
                    IntentFactoryRegistry intentFactory = new IntentFactoryRegistry();
                    intentToLaunch = intentFactory.createIntent(push, activity);

                    // Example: type "22" leaves requestCode at 0, so a plain startActivity runs
                    // with fade animations.
                    if (22 == Integer.parseInt(push.getType())) {
                        bundle = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                    }
                    // Only type "16" sets requestCode (to 16). That sends the intent through
                    // launchIntentWithOptions so its result reaches onActivityResult.
                    if (push.getType().equals(String.valueOf(16))) {
                        requestCode = Integer.parseInt(push.getType());
                    }
                }
            }

            // A null intent launches nothing. The for-result path needs the activity to be a
            // BaseActivity and passes its own fade options, so bundle is not used there.
            if (intentToLaunch != null) {
                if (requestCode == 0) {
                    activity.startActivity(intentToLaunch, bundle);
                } else {
                    ((BaseActivity) activity).launchIntentWithOptions(intentToLaunch, this::onActivityResult,
                            ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out));
                }
            }
        }
    }

    /**
     * Routes the push parsed by the most recent onCreate; call it only after onCreate.
     */
    public void routePending() {
        route(pendingPush);
    }
}
