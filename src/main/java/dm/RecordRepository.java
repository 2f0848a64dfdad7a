/*
 * Serves pages of records from an encrypted key-value cache at once and refreshes them through an
 * asynchronous service call. requestRecords parses any cached response for the category and user,
 * starts the call with a bundle carrying the user, the cached text, the category and the page, and
 * returns the cached collection. On success, successCall compares the response with the cached
 * text from the bundle; only a different response is stored and sent to the presenter, and
 * finishLoading follows every success or failure. Without a presenter set, results are dropped.
 */
package dm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.RecordCollection;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

import sn.ServiceCaller;

public class RecordRepository implements RecordDataSource, ServiceCaller.ResultListener {

    private final Context context;
    private final EncryptedKeyValueDb cache;
    private RecordListPresenter presenter;

    public RecordRepository(Context context) {
        this.context = context;
        this.cache = EncryptedKeyValueDb.getInstance(this.context);
    }

    @Override
    public void successCall(RecordCollection collection, Bundle bundle, String response) {
        if (presenter != null) {
            // Prevent repeat and refresh displayed data
            String displayedHash = bundle.getString(StringDecoder.decode(1689835774119169342L));
            // An identical response means the rows already shown came from the cache, so neither
            // the cache nor the presenter is updated.
            if (! response.equals(displayedHash)) {
                // The key is built from two values that requestRecords put into the bundle,
                // matching the key it reads the cache with.
                cache.putValue(MessageFormatter.formatPair8(bundle.getString(StringDecoder.decode(1689835748349365566L)),
                        bundle.getString(StringDecoder.decode(1689835696809758014L))), response);
                presenter.onRecordsLoaded(collection,  bundle.getInt(StringDecoder.decode(1689835662450019646L),0));
            }
            presenter.finishLoading();
        }
    }

    @Override
    public RecordCollection requestRecords(String categoryId, int page, int pages) {
        // These defaults are replaced by the stored session's values when one exists.
        String userId = StringDecoder.decode(1689835945917861182L);
        String sessionId = StringDecoder.decode(1689835950212828478L);
        final UserSession session = getSession();
        if (session != null) {
            sessionId = session.getSessionId();
            userId = session.getId();
        }

        RecordCollection collection = new RecordCollection();
        // The key pairs category and user only; the page number is not part of it.
        String cachedData = cache.readValue(MessageFormatter.formatPair8(categoryId, userId));
        if (!TextUtils.isEmpty(cachedData)) {
            // A parse failure leaves the empty collection in place, so the caller sees no cached
            // records.
            try {
                collection = ResponseParser.parseRecordCollection(cachedData);
            } catch (HappyException e) {
            }
        }else{
            if( presenter != null ){
                // With nothing cached, the screen shows a blocking message until finishLoading
                // hides it.
                presenter.showMessage( TranslationManager.getTranslation( StringDecoder.decode(1689835941622893886L) ) );
            }
        }

        String body = RequestBodyBuilder.buildTwoIntBodyW2(sessionId, categoryId, page, pages, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689835907263155518L), userId);
        bundle.putString(StringDecoder.decode(1689835872903417150L), cachedData);
        bundle.putString(StringDecoder.decode(1689835847133613374L), categoryId);
        bundle.putInt(StringDecoder.decode(1689835795594005822L), page);
        // The call runs asynchronously with this repository as listener, so the collection
        // returned below holds only cached data.
        ServiceCaller.call( body, bundle, this);

        return collection;
    }

    @Override
    public void failureCall(HappyException error) {
        if (presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(RecordListPresenter presenter) {
        this.presenter = presenter;
    }

    public UserSession getSession() {
        // Looked up on every request; a null session leaves the default user and session values in
        // use.
        return UserSession.getInstance(context);
    }
}
