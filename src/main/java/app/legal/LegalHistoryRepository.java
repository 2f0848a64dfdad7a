/*
 * Loads a user's legal history in two stages. It returns the copy stored in encrypted local
 * storage at once, and sends a service request whose answer arrives through the ServiceCallback
 * methods. A successful answer is passed to the listener and its raw JSON is saved under a key
 * derived from the user id, so the next load can show it right away. A failure is passed to the
 * listener as an error, and loading then finishes.
 */
package app.legal;

import android.content.Context;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.ServiceClient;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

public class LegalHistoryRepository implements ServiceClient.ServiceCallback{
    private static final String CACHE_KEY = StringDecoder.decode(1689456983773465918L);
    private final EncryptedKeyValueDb localStore;
    private final Context context;
    private LegalHistoryView listener;

    public LegalHistoryRepository(Context context) {
        this.context = context;
        localStore = EncryptedKeyValueDb.getInstance(context);
    }

    // returns the locally stored history and requests a fresh copy from the service
    public ArrayList<LegalHistory> loadHistory(boolean isReloading) {
        UserSession user = getUserData();
        ArrayList<LegalHistory> history = new ArrayList<>();
        // Without a user session nothing is read or requested, and an empty list is returned.
        if (user != null) {
            String cachedData = localStore.readValue(MessageFormatter.formatPrefix7(user.getId()));
            try {
                // If the stored data cannot be parsed, the error is logged and the empty list is
                // kept, so the caller sees no entries and does not fail.
                history = ResponseParser.parseLegalHistories(cachedData);
            }catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689457318780915006L), StringDecoder.decode(1689457215701699902L), e);
            }

            String body = RequestBodyBuilder.buildTwoFieldBodyR0(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The loading message appears only on a first load, and only if a listener is set.
            if (!isReloading && listener != null) {
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689457168457059646L)), false);
            }
            ServiceClient.send(body, this);
        }

        return history;
    }

    @Override
    public void onHistoryLoaded(ArrayList<LegalHistory> items, String rawJson) {
        // With no listener the answer is dropped and nothing is cached.
        if (listener != null) {
            listener.showHistory(items);
            UserSession user = getUserData();
            if (user != null) {
                // Saves the raw JSON, not the parsed list, so loadHistory can parse it again on
                // the next load.
                localStore.putValue(MessageFormatter.formatPrefix7(user.getId()), rawJson);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    public void setListener(LegalHistoryView listener){
        this.listener = listener;
    }

    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
