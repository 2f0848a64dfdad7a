/*
 * Submits a question step's chosen answers through SimpleRequest.fetch and relays the outcome to
 * an attached QuestionView. submitAnswer builds the request body from the current UserSession and
 * shows a translated message before the request starts. The request answers on this object through
 * onLoaded or failureCall, and each passes the result to the view and ends its loading state.
 * Nothing reaches the screen until attachView has been called.
 */
package app.question;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import api.request.SimpleRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;

public class AnswerModel implements AnswerSource, SimpleRequest.ResultListener {

    private final Context context;
    private final EncryptedKeyValueDb keyValueDb;
    private QuestionView view;

    public AnswerModel(Context context) {
        this.context = context;
        keyValueDb = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void submitAnswer(String stepNumber, String stepName, ArrayList<String> answers) {
        UserSession user = getSession();
        // Without a session nothing is shown or sent, so the view gets no finishLoading call
        // either.
        if(user != null) {
            String body = RequestBodyBuilder.buildArrayObjectBodyR1(
                    user.getSessionId(),
                    stepNumber,
                    stepName,
                    answers,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if(view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689813934210469182L)));
            }
            SimpleRequest.fetch(body, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // The view is optional; results that arrive before attachView are dropped.
        if(view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onLoaded(BaseResponse data) {
        if(view != null) {
            view.onSubmitSuccess();
            view.finishLoading();
        }
    }

    @Override
    public void attachView(QuestionView view) {
        this.view = view;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
