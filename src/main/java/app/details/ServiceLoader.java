/*
 * Loads one news item for a detail screen using a cache-then-network pattern: loadData returns the
 * cached copy at once and starts a server request, and onResponse stores any changed reply and
 * pushes the new item to the callback. Cache entries live in the encrypted key-value store
 * obtained from the context. setView must be called before loading, or every callback is dropped.
 */
package app.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.NewsItem;
import app.model2.UserSession;
import news.NewsRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

public class ServiceLoader implements Loader, NewsRequest.NewsCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private LoaderCallback view;

    public ServiceLoader(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onResponse(NewsItem news, Bundle extras, String response) {
        if (this.view != null) {
            String cachedBody = extras.getString(StringDecoder.decode(1689835237248257342L));

            // Equal text means nothing changed since the cached copy, so neither the store nor the
            // screen is touched; finishLoading still runs.
            if (!response.equals(cachedBody)) {
                String capsule = extras.getString(StringDecoder.decode(1689835211478453566L));
                String moduleKey = extras.getString(StringDecoder.decode(1689835159938846014L));
                String key = MessageFormatter.formatPair(capsule, moduleKey);
                this.storage.putValue(key, response);

                this.view.showData(news);
            }

            this.view.finishLoading();
        }
    }

    @Override
    public NewsItem loadData(String postId) {
        String capsule;
        String userId;

        UserSession session = getUserData();

        // Without a session, fixed decoded values are used for the session id and user id.
        if (session != null) {
            capsule = session.getSessionId();
            userId = session.getId();
        } else {
            capsule = StringDecoder.decode(1689835391867079998L);
            userId = StringDecoder.decode(1689835387572112702L);
        }

        NewsItem news = new NewsItem();

        // The cache key pairs the post id with the user id; a missing entry shows a translated
        // notice but does not stop the request.
        String cachedData = storage.readValue(MessageFormatter.formatPair(postId, userId));

        if (!TextUtils.isEmpty(cachedData)) {
            try {
                news = ResponseParser.parseNewsItem(cachedData);
            } catch (HappyException ignored) {
                // Unparseable cache: keep the empty item
            }
        } else {
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689835383277145406L)));
            }
        }

        String appVersion = AppUtils.getVersionCode(context);
        String storedSession = AppUtils.getStoredSession(context);

        String requestBody = RequestBodyBuilder.buildFourFieldNoAuthBodyS(capsule, postId, appVersion, storedSession);

        Bundle params = new Bundle();
        // These extras travel with the request and return in onResponse, which compares the cached
        // body and builds the store key from them.
        params.putString(StringDecoder.decode(1689835348917407038L), userId);
        params.putString(StringDecoder.decode(1689835314557668670L), cachedData);
        params.putString(StringDecoder.decode(1689835288787864894L), postId);

        NewsRequest.fetchNews(requestBody, params, this);

        // Returns before the server replies, so the caller gets the cached or empty item first.
        return news;
    }

    @Override
    public void failureCall(HappyException error) {
        if (this.view != null) {
            this.view.errorService(error);
            this.view.finishLoading();
        }
    }

    @Override
    public void setView(LoaderCallback view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // Looked up afresh on each call and may be null, so callers check it.
        return UserSession.getInstance(context);
    }
}
