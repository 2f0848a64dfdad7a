/*
 * Implements LegalModel by building request bodies from the current UserSession and the stored app
 * version and session. Answers are posted through ProfileLoader and a legal document is fetched
 * through LegalLoader. Each request first shows a translated loading message on the attached view.
 * The loader callbacks then forward results (next after an answer, addLegal after a fetch,
 * errorService on failure) and end loading. Until attachView is called, these results are dropped.
 */
package legal;

import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.prefs.BaseResponse;

import app.api2.ProfileLoader;
import app.api2.LegalLoader;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import strings.StringDecoder;

import app.data.EncryptedKeyValueDb;

public class LegalRemote implements LegalModel,
        ProfileLoader.ProfileLoaderCallback,
        LegalLoader.LegalCallback {
    private static final String tag = StringDecoder.decode(1689730354146889022L);

    private LegalView view;
    private final Context context;
    private final EncryptedKeyValueDb session;

    public LegalRemote(Context context) {
        this.context = context;
        this.session = EncryptedKeyValueDb.getInstance(context);
    }



    @Override
    public void sendAnswer(String id, boolean accepted) {
        UserSession user = this.getUserData();
        // Without a user session, nothing is sent and no loading message appears.
        if (user != null) {
            String body = RequestBodyBuilder.buildFlagFirstBodyS0(user.getSessionId(), accepted, id, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if(view != null)view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689730538830482750L)), false);
            ProfileLoader.load(body, this);
        }
    }

    @Override
    public void requestLegal(int position) {
        UserSession user = this.getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.buildIntFirstBodyQ0(user.getSessionId(), position, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if(view != null)view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689730504470744382L)), false);
            LegalLoader.fetchLegal(body, this);
        }
    }



    @Override
    public void onProfileLoaded(BaseResponse response) {
        if (view != null){
            // A successful answer moves the flow on before the loading state ends.
            view.next();
            view.finishLoading();
        }
    }


    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }



    @Override
    public void onLegalLoaded(Legal legal) {
        if (view != null){
            // A null legal is passed through; addLegal ignores it.
            view.addLegal(legal);
            view.finishLoading();
        }
    }



    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void attachView(LegalView view) {
        this.view = view;
    }

}
