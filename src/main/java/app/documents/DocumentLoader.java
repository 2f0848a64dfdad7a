/*
 * Fetches a category's documents for DocumentsPresenterImpl, first from the local store and then
 * from the network. loadDocuments returns the parsed stored response at once, then sends a request
 * through DetailRequest with this object as the callback. onDetail pushes a new result to the
 * presenter and stores it only when it differs from the cached copy, and failureCall reports
 * errors. Both callbacks skip their work until setPresenter has attached a presenter.
 */
package app.documents;

import android.content.Context;
import android.os.Bundle;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CategoryDocuments;
import app.model2.UserSession;
import app.requests2.DetailRequest;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.StringDecoder;

class DocumentLoader implements DocumentRepository, DetailRequest.DetailCallback {

    private static final String TAG = StringDecoder.decode(1689845772803034430L);
    private final Context context;
    private final EncryptedKeyValueDb db;
    private DocumentsPresenter presenter;
    public DocumentLoader(Context context) {
        this.context = context;
        db = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * With no session it returns null and sends nothing. Otherwise it returns the parsed stored
     * value, or null if parsing throws HappyException, which is only logged. In that case it still
     * sends a request whose result arrives through onDetail rather than through the return value.
     */
    @Override
    public CategoryDocuments loadDocuments(String id, String externalId) {
        UserSession user = getUserData();

        CategoryDocuments categoryDocuments = null;
        if (user != null) {
            String cached = db.readMappedValue(id, user.getId(), externalId);
            try {
                categoryDocuments = ResponseParser.parseCategoryDocuments(cached);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689846374098455870L), StringDecoder.decode(1689846262429306174L), e);
            }

            String session = AppUtils.getStoredSession(context);
            String versionCode = AppUtils.getVersionCode(context);
            String data = RequestBodyBuilder.buildFourStringBodyJ0(user.getSessionId(), id, externalId, versionCode, session);
            DocumentsPresenter attached = presenter;
            // The blocking loading message appears only when nothing is cached; a cached result is
            // shown without blocking.
            if (attached != null && cached == null) {
                attached.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689846215184665918L)), false);
            }

            // the cached response travels with the request so onDetail can skip unchanged results
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689846180824927550L), cached);
            bundle.putString(StringDecoder.decode(1689846155055123774L), user.getId());
            bundle.putString(StringDecoder.decode(1689846120695385406L), id);
            bundle.putString(StringDecoder.decode(1689846069155777854L), externalId);
            DetailRequest.fetchDetail(data, bundle, this);
        }

        return categoryDocuments;
    }

    /**
     * Reports the error to the presenter and ends its loading state; with no presenter attached
     * the failure is dropped.
     */
    @Override
    public void failureCall(HappyException error) {
        DocumentsPresenter attached = presenter;
        if (attached != null) {
            attached.errorService(error);
            presenter.finishLoading();
        }
    }


    /**
     * The third argument is compared with a bundle entry read with a default, so an unchanged
     * response skips both rebinding and the store. A new response goes to the presenter and is
     * written under a key that MessageFormatter.formatTriple10 builds from three bundle entries.
     * finishLoading runs either way whenever a presenter is attached.
     */
    @Override
    public void onDetail(final CategoryDocuments model, final Bundle bundle, final String id) {
        if (presenter != null) {
            if (!id.equals(bundle.getString(StringDecoder.decode(1689845978961464638L), StringDecoder.decode(1689845953191660862L)))) {
                presenter.onDocumentsLoaded(model);
                db.putValue(MessageFormatter.formatTriple10(bundle.getString(StringDecoder.decode(1689845948896693566L)), bundle.getString(StringDecoder.decode(1689845897357086014L)), bundle.getString(StringDecoder.decode(1689845807162772798L))), id);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(DocumentsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * loadDocuments treats a null result as no session and skips the load.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
