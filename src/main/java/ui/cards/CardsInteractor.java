/*
 * Sends card requests for the current session and turns FormLoader replies into CardsCallback
 * calls. loadCards builds a request body from the card id, session id, app version and stored
 * session, passing itself as the reply callback. With no session, nothing is sent and no callback
 * follows. Each reply calls finishLoading first, then either onSuccess or errorService.
 * setListener must be called before any reply arrives.
 */
package ui.cards;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.FormLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

public class CardsInteractor implements FormLoader.ItemCallback {

    private final Context context;
    /**
     * Encrypted key-value store, fetched once and exposed so the presenter can read and write
     * cached card responses.
     */
    private final EncryptedKeyValueDb manager;
    private CardsCallback listener;

    public CardsInteractor(Context context){
        this.context = context;
        manager = EncryptedKeyValueDb.getInstance(context);
    }

    public void loadCards(String cardId){
        UserSession session = getSession();

        if (session != null) {
            FormLoader.loadForm(RequestBodyBuilder.buildOptionalFourBodyB3(cardId, session.getSessionId(),
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)), this);
        }
    }


    @Override
    public void failureCall(HappyException exception) {
        listener.finishLoading();
        if (listener != null)
            listener.errorService(exception);
    }

    @Override
    public void onFormLoaded(UserProfile loadedObject, String originalResponse) {
        listener.finishLoading();
        // Only a non-null profile with status 1 counts as success; a null reply or any other
        // status is reported as a ConnectionServiceException.
        if (loadedObject != null && loadedObject.getStatus() == 1) {
            listener.onSuccess(loadedObject, originalResponse);
        } else {
            ConnectionServiceException error = new ConnectionServiceException();
            listener.errorService(error);
        }
    }

    public EncryptedKeyValueDb getManager() {
        return manager;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }

    public void setListener(CardsCallback listener) {
        this.listener = listener;
    }
}
