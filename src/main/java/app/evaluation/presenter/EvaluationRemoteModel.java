/*
 * Sends an evaluation to the backend and relays the outcome to the EvaluationView set through
 * setView. sendEvaluation builds a request body from the session, evaluation id, user ids, app
 * version code and stored session. It shows a translated progress message and hands the body to
 * BundleLoader, with this object as the callback. failureCall or onBundleLoaded then ends loading
 * on the view and reports an error or success.
 */
package app.evaluation.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

public class EvaluationRemoteModel implements EvaluationModel, BundleLoader.BundleCallback {

    private final Context context;
    private final EncryptedKeyValueDb session;
    private EvaluationView view;

    public EvaluationRemoteModel(Context context) {
        this.context = context;
        session = EncryptedKeyValueDb.getInstance(context);
    }


    @Override
    public void sendEvaluation(String evaluationId, ArrayList<String> userIds) {
        UserSession userSession = getUserData();
        // Without a session nothing is shown or sent, and neither callback runs.
        if (userSession != null) {
            String params = RequestBodyBuilder.buildArrayFieldBodyM(userSession.getSessionId(), evaluationId, userIds, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // If setView was never called, the request still goes out, but no message or outcome
            // reaches a view.
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689447835493125438L)));
            }

            BundleLoader.fetchWithBundle(params, null, this);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (view != null) {
            // Both callbacks end loading before reporting, so the error or success handler runs
            // with loading already stopped.
            view.finishLoading();
            view.errorService(happyException);
        }
    }


    @Override
    public void onBundleLoaded(Bundle bundle) {
        // The bundle is not read.
        if (view != null) {
            view.finishLoading();
            view.onEvaluationSent();
        }
    }


    @Override
    public void setView(EvaluationView evaluationView) {
        view = evaluationView;
    }

    @Override
    public UserSession getUserData() {

        // This class does not store the session; each call asks UserSession.getInstance.
        return UserSession.getInstance(context);
    }


}
