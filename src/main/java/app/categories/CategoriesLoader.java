/*
 * Loads the wiki categories list cache-first. loadCategories returns whatever is stored in the
 * encrypted key-value store under a key built from the session id, and at the same time sends a
 * request through ApiClient with this object as the callback. When the request answers, onResponse
 * stores the new raw response under a session-derived key and passes the parsed result to the
 * callback, and failures go to errorService. setCallback must be called before loading, or
 * messages and results are dropped.
 */
package app.categories;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.model2.WikisResponse;
import network.ApiClient;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class CategoriesLoader implements CategoriesSource, ApiClient.Callback {

    private final Context context;

    private final EncryptedKeyValueDb db;

    private CategoriesCallback callback;

    public CategoriesLoader(Context context) {
        this.context = context;
        db = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onResponse(WikisResponse result, Bundle extras, String response) {
        // Nothing is cached or reported when no callback is set.
        if (callback != null) {
            String header = extras.getString(StringDecoder.decode(1689836362529688894L));
            // The raw response is cached and delivered only when it differs from the string read
            // from the extras; when they are equal, only finishLoading runs.
            if (!response.equals(header)) {
                UserSession session = getSession();
                String fallback = StringDecoder.decode(1689836336759885118L);
                // Without a session the cache key is built from a fixed fallback string, so every
                // load made without a session shares one entry.
                String prefix = session != null ? session.getSessionId() : fallback;
                db.putValue(MessageFormatter.formatPrefix15(prefix), response);
                callback.onCategoriesLoaded(result);
            }
            callback.finishLoading();
        }
    }

    @Override
    public WikisResponse loadCategories() {
        UserSession session = getSession();
        String userId = StringDecoder.decode(1689836426954198334L);
        if (session != null) {
            userId = session.getSessionId();
        }
        WikisResponse response = new WikisResponse();
        String storedCode = db.readValue(MessageFormatter.formatPrefix15(userId));
        // A stored copy is parsed and returned at once. If parsing fails, the empty response is
        // returned, and because something was stored, no message is shown.
        if (!TextUtils.isEmpty(storedCode)) {
            try {
                response = ResponseParser.parseWikisResponse(storedCode);
            } catch (HappyException e) {
                // Swallow parse error and keep returning empty response.
            }
        } else if (callback != null) {
            callback.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689836422659231038L)));
        }
        String body = RequestBodyBuilder.buildPairBodyF3(userId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        Bundle args = new Bundle();
        // The stored text travels with the request in its argument bundle.
        args.putString(StringDecoder.decode(1689836388299492670L), storedCode);
        ApiClient.execute(body, args, this);
        // Returns before the request finishes; newer data arrives later through onResponse.
        return response;
    }

    @Override
    public void setCallback(CategoriesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failureCall(HappyException ex) {
        // The error is reported first and loading is finished after it, so the view leaves its
        // loading state after a failure.
        if (callback != null) {
            callback.errorService(ex);
            callback.finishLoading();
        }
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
