/*
 * Decides whether the whatsup screen must open for a home response, and launches it. shouldShow
 * runs its checks in priority order and stops at the first hit: expired password, legal texts,
 * pending surveys, unseen stories, unseen processes, then a disconnected organization. The later
 * checks compare the current time with millisecond timestamps kept as strings in
 * EncryptedKeyValueDb under per-user keys. showIfNeeded calls shouldShow, starts WhatsupActivity
 * with the response, and routes its result through onResult and deliver to a ResultListener.
 * hasContent is a looser test that only asks whether the response carries anything.
 */
package app.whatsup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;

import app.resources.BaseActivity;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

/**
 * The context must be a BaseActivity that is also an Activity, because showIfNeeded casts it to
 * both to launch the flow.
 */
public class WhatsupHelper {

    private final Context context;
    /**
     * Holds the per-user shown timestamps and the survey postponement data that the checks below
     * read.
     */
    private final EncryptedKeyValueDb storage;

    public WhatsupHelper(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Only a password-expired value of exactly 1 makes the screen required; any other value counts
     * as not required.
     */
    private boolean isRequired(WhatsupHomeResponse response) {
        return response.getPasswordExpired() == 1;
    }

    private boolean hasAlerts(WhatsupHomeResponse response) {
        return !response.getLegalTexts().isEmpty();
    }

    /**
     * A survey is pending when no postponement record exists for its id. A survey that has a
     * record is pending only if it is mandatory and either has been postponed at least 3 times or
     * its postponement time has ended. A non-mandatory survey with a record is never pending.
     * Example: a mandatory survey postponed 2 times whose wait is still running is skipped, but a
     * third postponement makes it pending. An empty survey list gives false.
     */
    private boolean hasPendingSurveys(WhatsupHomeResponse response, PostponeSurvey postponeSurvey) {
        boolean flag = false;
        for (WhatsupSurvey whatsupSurvey : response.getSurveys()) {
            PostponeSurveyInfo infoSurvey = postponeSurvey.searchInfoSurveyById(whatsupSurvey.getId());
            boolean isSearching = infoSurvey == null ||
                    (whatsupSurvey.isMandatory() && (infoSurvey.getCountPostpone() >= 3 ||
                            infoSurvey.timePostponeFinish(System.currentTimeMillis())));

            // The loop goes on after a hit, so every survey is checked even though one is enough.
            if (isSearching) flag = true;
        }

        return flag;
    }

    /**
     * A story counts as unseen unless a shown time for this story and user was stored within the
     * last hour. Example: a time stored 30 minutes ago gives 1,800,000 ms, which is within
     * 3,600,000, so the story is skipped; a time stored two hours ago makes it unseen. Null
     * stories are ignored, and without a session the result is false.
     */
    private boolean hasUnseenStories(WhatsupHomeResponse response) {

        boolean flag = false;

        UserSession userData = UserSession.getInstance(context);
        if (userData != null) {

            for (WhatsupStory story : response.getWhatsupStories()) {
                if (story != null) {
                    String s = storage.readValue(MessageFormatter.storyShownKey(story.getId(), userData.getId()));

                    if (s != null) {
                        try {
                            long storyDuration = Long.parseLong(s);
                            long duration = System.currentTimeMillis() - storyDuration;
                            long oneHourInMillis = 3600000;

                            if (duration <= oneHourInMillis) {
                                continue;
                            }
                        } catch (NumberFormatException ignored) {
                            // A stored value that is not a number is treated as recently shown, so
                            // the story is not counted.
                            continue;
                        }
                    }
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * Uses the same test as for stories but with a 24-hour window: 3,600,000 × 24 = 86,400,000 ms,
     * which still fits in an int before it is widened to long.
     */
    private boolean hasUnseenProcesses(WhatsupHomeResponse response) {

        boolean shouldShow = false;

        UserSession userData = UserSession.getInstance(context);
        if (userData != null) {

            for (com.valtevel.woworker.beans.Process process : response.getProcesses()) {
                String s = storage.readValue(MessageFormatter.processShownKey(process.getId(), userData.getId()));

                if (s != null) {
                    try {
                        long processDuration = Long.parseLong(s);
                        long duration = System.currentTimeMillis() - processDuration;
                        long oneDayInMillis = 3600000 * 24;

                        if (duration <= oneDayInMillis) {
                            continue;
                        }
                    } catch (NumberFormatException ignored) {
                        continue;
                    }
                }
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    /**
     * Only a disconnected organization can trigger this. With a session and no stored last-shown
     * time, the screen is due; a stored time within the last hour, or one that does not parse,
     * holds it back. The time is written by WhatsupPresenterImpl.saveLastShownTime under the same
     * lastShownKey.
     */
    private boolean isTimeToShowAgain(WhatsupHomeResponse response) {

        boolean shouldShow = false;

        boolean organizationDisconnected = response.isOrganizationDisconnected();

        if (organizationDisconnected) {

            UserSession userData = UserSession.getInstance(context);
            if (userData != null) {

                String s = storage.readValue(MessageFormatter.lastShownKey(userData.getId()));
                shouldShow = true;
                if (s != null) {

                    try {
                        long storyDuration = Long.parseLong(s);
                        long duration = System.currentTimeMillis() - storyDuration;
                        long oneHourInMillis = 3600000;

                        if (duration <= oneHourInMillis) {
                            shouldShow = false;
                        }
                    } catch (NumberFormatException ignored) {
                        shouldShow = false;
                    }
                }
            }
        }

        return shouldShow;
    }

    /**
     * Unlike shouldShow, this counts any non-empty list or set flag without looking at
     * postponements or shown times, so it can be true while shouldShow is false.
     */
    public boolean hasContent(WhatsupHomeResponse response) {

        boolean hasRequired = isRequired(response);
        boolean hasAlerts = !response.getLegalTexts().isEmpty();
        boolean hasSurveys = !response.getSurveys().isEmpty();
        boolean hasStories = !response.getWhatsupStories().isEmpty();
        boolean hasProcesses = !response.getProcesses().isEmpty();
        boolean organizationDisconnected = response.isOrganizationDisconnected();

        return
                hasRequired ||
                        hasAlerts ||
                        hasSurveys ||
                        hasStories ||
                        hasProcesses ||
                        organizationDisconnected;
    }

    public boolean shouldShow(WhatsupHomeResponse response) {

        boolean shouldShow = false;

        // The postponement data is read up front, even when an earlier check decides the result
        // and the surveys are never examined.
        PostponeSurvey postponeSurvey = storage.getPostponeSurvey();

        boolean hasRequired = isRequired(response);
        boolean hasAlerts = false;
        boolean hasSurveys = false;
        boolean hasStories = false;
        boolean hasProcesses = false;
        boolean isTimeToShowAgain = false;

        // Each check runs only when all earlier ones failed, so the storage reads for stories,
        // processes and the last-shown time are skipped once a higher-priority reason is found.
        if (!hasRequired) {

            hasAlerts = hasAlerts(response);
            if (!hasAlerts) {

                hasSurveys = hasPendingSurveys(response, postponeSurvey);

                if (!hasSurveys) {

                    hasStories = hasUnseenStories(response);
                    if (!hasStories) {
                        hasProcesses = hasUnseenProcesses(response);
                        if (!hasProcesses) {
                            isTimeToShowAgain = isTimeToShowAgain(response);
                        }
                    }
                }
            }
        }

        if (hasRequired ||
                hasAlerts ||

                hasSurveys ||
                hasStories ||
                hasProcesses ||
                isTimeToShowAgain) {
            shouldShow = true;
        }

        return shouldShow;
    }

    /**
     * Launches the WhatsupActivity flow when there is content to show and the activity can host it.
     * Returns true whenever there is content to show, even if the flow could not be launched.
     *
     * @param response the whatsup data.
     * @param listener optional callback invoked with the activity result when the flow closes.
     */
    public boolean showIfNeeded(WhatsupHomeResponse response, ResultListener listener) {

        boolean shouldShow = shouldShow(response);
        if (!shouldShow) return false;

        // Launching also needs a non-null context that is alive and WhatsupActivity.isVisible()
        // returning true; if any of these fails, nothing starts but true is still returned.
        if (context != null && ((BaseActivity) context).isAlive() && WhatsupActivity.isVisible()) {
            Intent intent = new Intent(context, WhatsupActivity.class);
            // The whole response is passed as an extra, so WhatsupActivity receives it without a
            // new request.
            intent.putExtra(StringDecoder.decode(1689729739966565694L), response);
            ((BaseActivity) context).launchIntentWithOptions(intent, result -> onResult(listener, result), ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context));
        }

        return true;
    }

    private void onResult(ResultListener listener, ActivityResult result) {
        deliver(result, listener);
    }

    /**
     * A null listener drops the result without notice.
     */
    private void deliver(ActivityResult result, ResultListener listener) {
        if (listener != null) {
            listener.deliverResult(result.getResultCode(), result.getData());
        }
    }
}
