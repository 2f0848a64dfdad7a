/*
 * Loads day counters, serving a cached copy first and then asking the network for fresh data.
 * fetchCounters builds a key from area id, category id and user id and reads the stored raw text
 * for it from the encrypted store. It parses that text and returns it at once, and also sends a
 * request through ExtraLoader with a Bundle carrying the key parts and the cached text. The result
 * comes back through onExtraLoaded or failureCall. On success, changed text is stored under the
 * same key and pushed to the listener. setListener must be called before fetching for those
 * callbacks to reach the presenter.
 */
package app.timeoff;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ExtraLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.DaysCounterResponse;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

public class CounterModelImpl implements CounterModel, ExtraLoader.ExtraCallback {
    // Section - Constants
    private static final String LOG_TAG = StringDecoder.decode(1689789895278513470L);
    // End Section


    // Section - Properties
    private final EncryptedKeyValueDb storage;
    private final Context context;
    /**
     * Null until setListener; every callback checks it, so results are dropped while none is set.
     */
    private CounterPresenter listener;
    // End Section


    // Section - Life Cycle
    public CounterModelImpl(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }
    // End Section


    // Section - API Responses
    @Override
    public void onExtraLoaded(DaysCounterResponse response, Bundle bundle, String cacheDate) {
        if (listener != null) {
            if (response != null) {
                // When the new text equals this previous value from the bundle, nothing is saved
                // or shown, and only finishLoading runs.
                String previousValue = bundle.getString(StringDecoder.decode(1689790032717466942L));
                // cacheDate must be non-null here whenever a response is present.
                if (!cacheDate.equals(previousValue)) {
                    // Save to cache.
                    String key = MessageFormatter.formatTriple9(
                            bundle.getString(StringDecoder.decode(1689790006947663166L)),
                            bundle.getString(StringDecoder.decode(1689789981177859390L)),
                            bundle.getString(StringDecoder.decode(1689789929638251838L)));
                    // The key is built with the same formatTriple9 call as in fetchCounters, so
                    // the next fetch finds this text.
                    storage.putValue(key, cacheDate);

                    // Show counters.
                    listener.showCounters(response);
                }
            }

            // Runs for a null response and for unchanged data too, so loading always ends once the
            // request answers.
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (listener != null) {
            // The error is reported before loading ends, so the progress is hidden after the error
            // is handled.
            listener.errorService(ex);
            listener.finishLoading();
        }
    }
    // End Section


    // Section - API Requests
    @Override
    public DaysCounterResponse fetchCounters(String companyAreaId, String categoryId) {
        // Stays null when there is no session, nothing is cached, or the cached text fails to
        // parse.
        DaysCounterResponse response = null;

        UserSession session = getSession();
        if (session != null) {
            // Cache
            String key = MessageFormatter.formatTriple9(companyAreaId, categoryId, session.getId());
            String cacheDate = storage.readValue(key);
            if (!TextUtils.isEmpty(cacheDate)) {
                try {
                    // A parse failure is only logged; the response stays null and the network
                    // request still goes out.
                    response = ResponseParser.parseDaysCounters(cacheDate);
                } catch (HappyException ex) {
                    Logger2.error(StringDecoder.decode(1689790324775243070L), StringDecoder.decode(1689790251760799038L), ex);
                }
            }

            // Body
            String fcmToken = storage.readItemValue(session.getId());
            String json = RequestBodyBuilder.buildSixStringBodyW(
                    session.getSessionId(), fcmToken, session.getId(), companyAreaId, categoryId,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Request extra
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689790204516158782L), companyAreaId);
            bundle.putString(StringDecoder.decode(1689790178746355006L), categoryId);
            bundle.putString(StringDecoder.decode(1689790127206747454L), session.getId());
            bundle.putString(StringDecoder.decode(1689790092847009086L), cacheDate);
            // The blocking message appears only when nothing is cached, so a cached list already
            // returned is not covered by progress.
            if (listener != null && TextUtils.isEmpty(cacheDate)) {
                // Show message.
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689790067077205310L));
                listener.showMessage(message);
            }
            ExtraLoader.loadExtra(json, bundle, this);
        }

        return response;
    }
    // End Section


    // Section - Data
    @Override
    public void setListener(CounterPresenter listener) {
        this.listener = listener;
    }

    @Override
    public UserSession getSession() {
        // Read fresh on each call rather than kept in a field.
        return UserSession.getInstance(context);
    }
    // End Section
}
