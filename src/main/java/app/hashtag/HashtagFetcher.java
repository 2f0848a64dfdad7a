/*
 * Loads hashtag lists from the server for the HashtagView registered with setView. fetchHashtags
 * builds a request body from the current user session and starts OptionalRecordLoader with this
 * object as callback. Both a result and a failure end in view.showHashtags, so setView must run
 * before any response arrives.
 */
package app.hashtag;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.OptionalRecordLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.HashtagList;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

public class HashtagFetcher implements HashtagProvider, OptionalRecordLoader.OptionalRecordLoaderCallback {

    /**
     * Key-value store used to read a stored fallback query for the current user.
     */
    private final EncryptedKeyValueDb session;
    private final Context context;

    private HashtagView view;

    public HashtagFetcher(Context context) {
        this.context = context;
        this.session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void fetchHashtags(String query) {
        // When there is no user session, no request is sent and neither callback runs.
        UserSession user = getUser();
        if (user != null) {
            if (TextUtils.isEmpty(query)) {
                // A null or empty query is replaced by the value stored under a key derived from
                // the user id.
                query = session.readValue(MessageFormatter.formatPrefix9(user.getId()));
            }
            String json = RequestBodyBuilder.buildIntThirdBodyT0(user.getSessionId(), query,
                    0, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            OptionalRecordLoader.load(
                    json,
                    true,
                    this);
        }
    }

    /**
     * A failure hands the view no list, which lets it fetch again.
     */
    @Override
    public void failureCall(HappyException exception) {
        // The view receives null rather than a list, which leaves its list unset and lets it
        // request again.
        view.showHashtags(null);
    }

    @Override
    public void onOptionalLoaded(HashtagList response) {
        // Whatever getHashtags returns is passed on as is; if it is null, the view treats it the
        // same as a failure.
        view.showHashtags(response.getHashtags());
    }

    public UserSession getUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setView(HashtagView view) {
        this.view = view;
    }
}
