/*
 * Keeps one user's survey state in an encrypted key-value store and sends finished answers to the
 * server. Stored entries are saved question lists as JSON, accumulated elapsed time and the start
 * time, each keyed by survey id and the current user's id. Every method that touches the store
 * first fetches the UserSession and does nothing, or returns its default, when there is none. Call
 * setView before sendAnswers or onSuccess can run, because both use the view directly; the request
 * reports back through failureCall or onSuccess.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.BaseResponse;
import app.questions.AttachmentsView;
import app.questions.QuestionStore;
import com.google.gson.Gson;
import app.model2.UserSession;
import requests.SurveyAnswerRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

class SurveyDetailModel implements QuestionStore, SurveyAnswerRequest.Callback {
    private final Context context;
    private final EncryptedKeyValueDb cache;
    private AttachmentsView view;

    public SurveyDetailModel(Context context) {
        this.context = context;
        this.cache = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public String getUserToken() {
        // Starts from a decoded default and is replaced by the value cached under the user's id
        // only when a session exists.
        String token = StringDecoder.decode(1689899842146323774L);
        UserSession user = getUserData();
        if (user != null) {
            token = cache.readItemValue(user.getId());
        }

        return token;
    }

    @Override
    public void sendAnswers(String pin, String surveyId, ArrayList<Answer> answers, long uploadTime, String idSourcing, String origin) {
        UserSession user = getUserData();
        if (user != null) {
            // Besides the survey data, the body carries the app's version code and the stored
            // session.
            String body = RequestBodyBuilder.buildAnswerListBodyU(user.getSessionId(), pin, surveyId,
                    answers, uploadTime, idSourcing, origin, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The loading state starts before the request and is ended by whichever callback the
            // request calls.
            String msg = TranslationManager.getTranslation(StringDecoder.decode(1689899837851356478L));
            view.startLoading(msg, false);
            // Passing this as the callback routes the response to onSuccess or failureCall.
            SurveyAnswerRequest.send(body, this);
        }
    }

    @Override
    public void deleteElapsedTime(String surveyId) {
        UserSession user = getUserData();
        if (user != null) {
            String key = MessageFormatter.elapsedTimeKey(surveyId, user.getId());
            cache.deleteEntry(key);
        }
    }

    @Override
    public long addElapsedTime(String surveyId, long uploadTime) {
        UserSession user = getUserData();
        if (user != null) {
            // Adds uploadTime to the stored total and writes the new sum back. For example, stored
            // "5000" and uploadTime 3000 store and return 8000. With no session, uploadTime is
            // returned unchanged and nothing is stored.
            long before = 0L;

            try {
                String key = MessageFormatter.elapsedTimeKey(surveyId, getUserData().getId());
                String value = cache.readValue(key);
                before = Long.parseLong(value);

            } catch (Exception e) {
                before = 0L;
            }

            uploadTime += before;
            cache.putValue(MessageFormatter.elapsedTimeKey(surveyId, user.getId()), String.valueOf(uploadTime));
        }

        return uploadTime;
    }

    @Override
    public void deleteSavedQuestions(String surveyId) {
        UserSession user = getUserData();
        if (user != null) {
            String key = MessageFormatter.questionsKey(surveyId, user.getId());
            cache.deleteEntry(key);
        }
    }

    @Override
    public void saveQuestions(ArrayList<Question> questions, String surveyId) {
        UserSession user = getUserData();
        if (user != null) {
            Gson serializer = new Gson();
            // loadQuestions reads the same questionsKey entry back, so the two must stay in the
            // same JSON form.
            String questionsJson = serializer.toJson(questions);
            String key = MessageFormatter.questionsKey(surveyId, user.getId());
            cache.putValue(key, questionsJson);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Unlike onSuccess, this callback tolerates a view that was never set.
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        view.finishLoading();
        // Only status 1 ends the survey. Any other status just ends the loading state.
        if (result.getStatus() == 1) {
            view.onSurveySubmitted();
        }
    }

    @Override
    public ArrayList<Question> loadQuestions(String surveyId) {
        // Returns an empty list when there is no session. When there is a session but no stored
        // entry, Gson gets a null string and returns null, so callers must check for null.
        Gson serializer = new Gson();
        ArrayList<Question> questions = new ArrayList<>();
        UserSession user = getUserData();

        if (user != null) {
            String key = MessageFormatter.questionsKey(surveyId, user.getId());
            String myQuestions = cache.readValue(key);
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Question
            // elements rather than plain maps.
            Type t = new TypeToken<ArrayList<Question>>() {
            }.getType();
            questions = serializer.fromJson(myQuestions, t);
        }

        return questions;
    }

    @Override
    public String getStartTime(String surveyId) {
        // The presenter parses the result with Long.parseLong, so the stored start time must be a
        // decimal number of milliseconds.
        String value = StringDecoder.decode(1689899803491618110L);
        UserSession user = getUserData();
        if (user != null) {
            String key = MessageFormatter.startTimeKey(surveyId, user.getId());
            value = cache.readValue(key);
        }

        return value;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setView(AttachmentsView view) {
        this.view = view;
    }
}
