/*
 * Supplies catalog data from an encrypted key-value store and from two loaders, one per list kind.
 * Each fetch reads the session, builds a request body, reads the cached JSON for that kind and
 * passes it with the session id in a Bundle to the loader. The loader's callback compares the
 * returned JSON with that cached copy, notifies the presenter and rewrites the cache only when
 * they differ, and ends loading either way. The presenter must be set through setPresenter, since
 * every callback and the loading prompt are skipped while it is null.
 */
package app.catalog.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import cn.ChatLoader;
import cn.PostDetailLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CoinsResponse;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

class CatalogSourceImpl implements CatalogSource,
        PostDetailLoader.PostDetailCallback, ChatLoader.ChatCallback {

    private final Context context;
    private CatalogPresenter presenter;
    private final EncryptedKeyValueDb storage;

    public CatalogSourceImpl(Context context) {
        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Callback for fetchCatalog; the session id carried in the bundle picks the categories key
     * that gets written.
     */
    @Override
    public void onChat(CoinsResponse response, Bundle bundle, String json) {
        if (presenter != null) {
            // only notify and cache when the response differs from the cached one
            if (!json.equals(bundle.getString(StringDecoder.decode(1689943328690195774L)))) {
                presenter.onCatalogRefreshed(response);
                storage.putValue(
                        MessageFormatter.categoriesKey(
                                bundle.getString(StringDecoder.decode(1689943302920391998L))
                        ),
                        json);
            }
            presenter.finishLoading();
        }
    }

    /**
     * Does nothing without a session. The blocking loading message is shown only when no cached
     * JSON exists, because otherwise cached data is already on screen.
     */
    @Override
    public void fetchCatalog() {
        UserSession session = getUserSession();
        if (session != null) {
            String params =
                    RequestBodyBuilder.buildPairBodyU0b(
                            session.getSessionId(),
                            AppUtils.getVersionCode(context),
                            AppUtils.getStoredSession(context));
            String cache = storage.readValue(MessageFormatter.categoriesKey(session.getId()));
            if (presenter != null && TextUtils.isEmpty(cache)) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689943483309018430L));
                presenter.startLoading(message, false);
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689943448949280062L), cache);
            bundle.putString(StringDecoder.decode(1689943423179476286L), session.getId());
            ChatLoader.loadChat(params, bundle, this);
        }
    }

    /**
     * Returns the cached JSON under the catalog key, or a fixed decoded string when there is no
     * session.
     */
    @Override
    public String getCachedCatalog() {
        UserSession session = getUserSession();
        return session != null?
                storage.readValue(MessageFormatter.catalogKey(session.getId())) :
                StringDecoder.decode(1689943586388233534L);
    }

    @Override
    public String getCachedCategories() {
        UserSession session = getUserSession();
        return session != null ? storage.readValue(MessageFormatter.categoriesKey(session.getId())) : StringDecoder.decode(1689943487603985726L);
    }

    /**
     * Same steps as fetchCatalog but with a different request body builder, the catalog key and
     * PostDetailLoader, whose answer arrives in onPostDetail.
     */
    @Override
    public void fetchCatalogByCategory() {
        UserSession session = getUserSession();
        if (session != null) {
            String params = RequestBodyBuilder.buildPairStringBody(
                            session.getSessionId(),
                            AppUtils.getVersionCode(context),
                            AppUtils.getStoredSession(context));
            String cache = storage.readValue(MessageFormatter.catalogKey(session.getId()));
            if (presenter != null && TextUtils.isEmpty(cache)) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689943582093266238L));
                presenter.startLoading(message, false);
            }
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689943547733527870L), cache);
            bundle.putString(StringDecoder.decode(1689943521963724094L), session.getId());

            PostDetailLoader.loadPostDetail(params, bundle, this);
        }
    }

    /**
     * Identical JSON skips both the presenter update and the cache write; finishLoading still runs
     * so a shown progress prompt closes.
     */
    @Override
    public void onPostDetail(CoinsResponse response, Bundle bundle, String json) {
        if (presenter != null) {
            if (!json.equals(bundle.getString(StringDecoder.decode(1689943388819737918L)))) {
                presenter.onCatalogLoaded(response);
                String key = MessageFormatter.catalogKey(
                        bundle.getString(StringDecoder.decode(1689943363049934142L)));
                storage.putValue(key, json);
            }
            presenter.finishLoading();
        }
    }

    /**
     * Shared failure callback for both loaders: reports the error first, then ends loading.
     */
    @Override
    public void failureCall(HappyException happyException) {
        if (presenter != null) {
            presenter.errorService(happyException);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(CatalogPresenter presenter) {
        this.presenter = presenter;
    }

    public UserSession getUserSession() {
        return UserSession.getInstance(context);
    }
}
