/*
 * Fetches a feed page for the current user session through EditRequest and relays the outcome to a
 * single FeedListener. loadFeed builds the request URL and a Bundle that comes back with the
 * response in onEditLoaded. A page-0 result may be written to EncryptedKeyValueDb there, and
 * buildShareLink reads values from the same database. setListener must be called before loading;
 * without a listener, responses and failures are dropped.
 */
package app.feed4;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MultimediaResponse;
import app.model2.UserSession;

import app.api2.EditRequest;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

public class FeedRepository implements FeedDataSource, EditRequest.EditCallback {
    private final Context context;
    private static final String TAG = StringDecoder.decode(1689910790017961278L);
    /**
     * Shared by buildShareLink, which reads from it, and onEditLoaded, which writes to it.
     */
    private final EncryptedKeyValueDb database;
    private FeedListener listener;

    public FeedRepository(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void loadFeed(boolean cache, String feedId, int page, int maxFeed, boolean show_top) {
        final UserSession userData = getUserData();
        // Without a session nothing is requested and the listener gets no callback, not even
        // finishLoading.
        if (userData != null) {
            String url = RequestBodyBuilder.buildFlagFieldsBodyI1(userData.getSessionId(), feedId, page, maxFeed, show_top, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // When cache is true, as GalleryPresenter passes while stored data is on screen, the
            // loading message is skipped.
            if (listener != null && !cache)
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689911155090181438L)), false);

            // The bundle travels with the request and returns in onEditLoaded, which reads it to
            // decide whether to store the result.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689911120730443070L), feedId);
            bundle.putString(StringDecoder.decode(1689911086370704702L), userData.getId());
            bundle.putString(StringDecoder.decode(1689911052010966334L), buildShareLink(feedId));

            EditRequest.fetch(url, bundle, this);
        }
    }

    @Override
    public void onEditLoaded(MultimediaResponse response, Bundle bundle, String otherFeedId) {
        if (listener != null) {
            // The write happens only for page 0, and only when otherFeedId differs from the bundle
            // value it is compared to. otherFeedId must be non-null for equals to run.
            if (!otherFeedId.equals(bundle.getString(StringDecoder.decode(1689910884507241790L))) && response.getPage() == 0)
                database.putValue(MessageFormatter.formatPair(bundle.getString(StringDecoder.decode(1689910858737438014L)),
                        bundle.getString(StringDecoder.decode(1689910824377699646L))), otherFeedId);
            listener.onFeedLoaded(response);
            listener.finishLoading();
        }
    }

    @Override
    public String buildShareLink(String feedId) {
        // Without a session, the result is a decoded default. With a session, it is whatever
        // readValue returns for the key formatPair(feedId, session id).
        String res = StringDecoder.decode(1689911026241162558L);
        UserSession session = getUserData();
        if (session != null) {
            String key = MessageFormatter.formatPair(feedId, session.getId());
            String dbFeedId = database.readValue(key);
            res = dbFeedId;
        }
        return res;
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            // Error is reported before finishLoading, the same order onEditLoaded uses for
            // results.
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setListener(FeedListener listener) {
        this.listener = listener;
    }
}
