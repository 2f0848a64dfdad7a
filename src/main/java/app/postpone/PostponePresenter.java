/*
 * Drives the postpone dialog for one survey. readArguments fills the survey id and launch details;
 * each postpone action then loads the list from the store, finds or creates the survey's entry,
 * saves the whole list and closes the view. Only postponeFor also schedules a reminder, and the
 * flags from setPostponeFlags decide what remindLater and isDismissed report.
 */
package app.postpone;

import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import lifecycle.ListenerRegistry;
import reminders.ReminderScheduler;
import app.util.TranslationManager;

public class PostponePresenter implements PostponeView {
    private final PostponeDialogView view;
    private final PostponeSurveyStore store;
    private boolean canPostpone;
    private boolean dismissed;
    private boolean notification;
    private String surveyId;
    private String processId;
    private String action;
    private boolean hasIdentifier;

    public PostponePresenter(PostponeDialogView view) {
        this.canPostpone = false;
        this.dismissed = false;
        this.view = view;
        // Needs the view's context at construction to build the store.
        this.store = new DefaultPostponeSurveyStore(view.getContext());
    }

    @Override
    public void readArguments(Bundle arguments) {
        // A null bundle leaves all fields unchanged. With an identifier key the optional process
        // id and action are read and hasIdentifier is set; otherwise only survey_id is read.
        if (arguments != null) {
            if (arguments.containsKey("identifier")) {
                hasIdentifier = true;
                surveyId = arguments.getString("identifier");
                if (arguments.containsKey("process_id")) {
                    processId = arguments.getString("process_id");
                }
                if (arguments.containsKey("action")) {
                    action = arguments.getString("action");
                }
            } else {
                surveyId = arguments.getString("survey_id");
            }
            notification = arguments.getBoolean("notification", false);
        }
    }

    @Override
    public void postpone() {
        PostponeSurvey postponeSurvey = store.getPostponeSurvey();
        PostponeSurveyInfo postponeSurveyInfo = postponeSurvey.searchInfoSurveyById(surveyId);
        if (postponeSurveyInfo == null) {
            // Integer.parseInt throws NumberFormatException when the survey id is null or not
            // numeric.
            postponeSurveyInfo = new PostponeSurveyInfo(Integer.parseInt(surveyId), System.currentTimeMillis(), 0);
            postponeSurvey.addItem(postponeSurveyInfo);
        } else {
            // An existing entry keeps its count and only its time moves to now, and no reminder is
            // scheduled.
            postponeSurveyInfo.setCountPostpone(postponeSurveyInfo.getCountPostpone());
            postponeSurveyInfo.setTime(System.currentTimeMillis());
        }

        store.savePostponeList(postponeSurvey.getList());
        view.close();
    }

    @Override
    public void remindLater() {
        if (canPostpone) {
            PostponeSurvey postponeSurvey = store.getPostponeSurvey();
            PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(surveyId);
            // With a stored count of 1, remaining is "2"; with no entry it is "3"; at "0" nothing
            // is shown.
            String remaining = info == null ? String.valueOf(3) : String.valueOf(3 - info.getCountPostpone());
            if (!"0".equals(remaining)) {
                view.showRemainingCount(remaining);
            }
        } else {
            // 3600000 ms is one hour.
            postponeFor(3600000);
        }
    }

    @Override
    public void dismiss() {
        if (hasIdentifier) {
            ListenerRegistry.pauseAll();
        }
    }

    @Override
    public void postponeFor(int milliseconds) {
        PostponeSurvey postponeSurvey = store.getPostponeSurvey();
        PostponeSurveyInfo postponeSurveyInfo = postponeSurvey.searchInfoSurveyById(surveyId);
        if (postponeSurveyInfo == null) {
            // A new entry starts at count 1 with its due time set to now plus the delay, for
            // example T + 3600000 for one hour.
            postponeSurveyInfo = new PostponeSurveyInfo(Integer.parseInt(surveyId), System.currentTimeMillis() + milliseconds, 1);
            postponeSurvey.addItem(postponeSurveyInfo);
        } else {
            postponeSurveyInfo.setCountPostpone(postponeSurveyInfo.getCountPostpone() + 1);
            postponeSurveyInfo.setTime(System.currentTimeMillis() + milliseconds);
        }

        store.savePostponeList(postponeSurvey.getList());

        // The reminder gets the entry id as identifier, type "2" and the client id from the
        // session, and fires after the same delay stored above.
        ReminderScheduler scheduler = new ReminderScheduler(view.getContext());
        Bundle args = new Bundle();
        args.putString("identifier", String.valueOf(postponeSurveyInfo.getId()));
        args.putString("type", String.valueOf(2));
        args.putString("client_id", store.getCurrentSurveyId());
        scheduler.schedule(
                TranslationManager.getTranslation("SURVEYS"),
                TranslationManager.getTranslation("PENDING_SURVEYS"),
                milliseconds,
                args,
                postponeSurveyInfo.getId(),
                postponeSurveyInfo.getId()
        );

        view.close();
    }

    @Override
    public void setPostponeFlags(boolean canSkip, boolean canPostpone) {
        // The first argument drives remindLater's branch; the second is what isDismissed returns.
        this.canPostpone = canSkip;
        this.dismissed = canPostpone;
    }

    @Override
    public void openSurvey() {
        view.showSurvey(surveyId, notification, processId, action);
    }

    @Override
    public boolean isDismissed() {
        return dismissed;
    }
}
