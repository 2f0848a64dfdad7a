/*
 * Turns requests from the documents screen into network calls and forwards their results back to
 * the attached DocumentProfileView. Each request method fetches the UserSession and stops silently
 * when it is null. Otherwise it builds a JSON body from the session id, app version code and
 * stored session, shows a loading message when a view is attached, and hands off to a service or
 * loader with this presenter as callback. The callbacks return early if no view is set; otherwise
 * they end the loading state and forward the data. Folder listings and user details are kept in
 * EncryptedKeyValueDb under per-user keys, which loadCachedDocuments and getDocumentDetail read
 * back.
 */
package documents;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ConfirmRequest;
import app.api2.FormLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

import services.DocumentActionService;
import services.DocumentService;
import services.FolderService;

public class DocumentProfilePresenter implements DocumentProfileContract, FormLoader.ItemCallback, ConfirmRequest.ConfirmCallback, DocumentActionService.Callback, DocumentService.Callback, FolderService.Callback
{
    private static final String LOG_TAG = StringDecoder.decode(1689952090423479614L);

    private final int TYPE_FOLDER = 0, TYPE_FILE = 1, TYPE_ALL = 2;
    private final EncryptedKeyValueDb store;
    private final Context context;

    /**
     * Null until setView is called; while it is null, requests still go out but every callback
     * discards its result.
     */
    private DocumentProfileView view;
    /**
     * Holds the raw JSON from the most recent loadCachedDocuments call, or null when nothing was
     * stored under that key.
     */
    private String cachedJson;

    public DocumentProfilePresenter(Context context)
    {
        this.context = context;
        this.store = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void loadDocuments()
    {
        UserSession user = this.getUserData();

        if(user == null) { return; }

        String json = RequestBodyBuilder.buildTwoFieldBodyV0(user.getSessionId(), AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));

        if(this.view != null) { this.view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689952361006419262L)), false); }

        FolderService.request(json, this);
    }

    @Override
    public void onDocumentsLoaded(ArrayList<DocumentProfile> documents, Bundle data, String response)
    {
        if(this.view == null) { return; }
        this.view.finishLoading();

        // An empty list only ends the loading state, so the view is not told and the cache is not
        // touched, and an earlier cached listing survives.
        if(documents.size() > 0)
        {
            DocumentProfile container = (DocumentProfile) data.getSerializable(StringDecoder.decode(1689952245042302270L));

            UserSession user = this.getUserData();

            this.view.onDocumentsLoaded(container, documents);

            // Caches the raw response under the container id and user id, the same documentsKey
            // shape loadCachedDocuments reads, so passing that folder id there returns this
            // listing.
            if(container != null && user != null)
            {
                String key = MessageFormatter.documentsKey(container.getContainer(), user.getId());
                this.store.putValue(key, response);
            }
        }
    }

    @Override
    public void onDocumentsUnavailable(BaseResponse response)
    {
        if(this.view == null) { return; }

        this.view.finishLoading();
        this.view.onDocumentsUnavailable();
    }

    @Override
    public void saveDocument(String url, String folder, DocumentProfile container, boolean cacheable, boolean loadMore)
    {
        UserSession user = this.getUserData();

        if(user == null) { return; }

        String json = RequestBodyBuilder.buildFourStringBodyS1(user.getSessionId(), url, folder, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));

        if(this.view != null)
        {
            // loadMore only picks the loading text here; the flag itself is passed on to
            // DocumentService.
            String loader = loadMore ? TranslationManager.getTranslation(StringDecoder.decode(1689952988071644478L)) : TranslationManager.getTranslation(StringDecoder.decode(1689952936532036926L));
            this.view.startLoading(loader, false);
        }

        DocumentService.request(json, container, this.context, cacheable, loadMore, this);
    }

    @Override
    public void onActionResult(int actionType, Bundle extras)
    {
        if(this.view == null) { return; }
        this.view.finishLoading();

        // Action types 0, 1 and 2 map to display, open, and open for download; any other value
        // just ends the loading state.
        if(actionType == 0)
        {
            DocumentProfile document = (DocumentProfile) extras.getSerializable(StringDecoder.decode(1689952206387596606L));
            this.view.onDocumentDisplayed(document, true, true);
        } else if(actionType == 1) {
            DocumentProfile document = (DocumentProfile) extras.getSerializable(StringDecoder.decode(1689952167732890942L));
            this.view.onDocumentOpened(document, false);
        } else if(actionType == 2) {
            DocumentProfile document = (DocumentProfile) extras.getSerializable(StringDecoder.decode(1689952129078185278L));
            this.view.onDocumentOpened(document, true);
        }
    }

    @Override
    public ArrayList<DocumentProfile> loadCachedDocuments(String folder)
    {
        // Starts empty, so a missing user, no stored JSON or a parse failure all yield an empty
        // list rather than null.
        ArrayList<DocumentProfile> documents = new ArrayList<>();
        UserSession user = this.getUserData();

        if(user == null) { return  documents; }

        String key = MessageFormatter.documentsKey(folder, user.getId());
        this.cachedJson = this.store.readValue(key);

        if(this.cachedJson != null)
        {
            try
            {
                documents = ResponseParser.parseDocumentProfiles(this.cachedJson);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689952773323279678L), StringDecoder.decode(1689952631589358910L), e);
            }
        }

        return documents;
    }

    @Override
    public UserProfile getDocumentDetail()
    {
        // Unlike other methods there is no null check on the view here.
        UserSession user = this.getUserData();

        // Without a user no request is made and a fresh, empty profile is returned.
        if(user == null) { return new UserProfile(); }

        String key = MessageFormatter.detailKey(user.getId());
        String json = this.store.readValue(key);

        UserProfile profile = new UserProfile();

        try
        {
            profile = ResponseParser.parseUserProfile(json);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689952584344718654L), StringDecoder.decode(1689952442610797886L), e);
        }

        // A missing entry or one without an id triggers a form load, but the method still returns
        // the incomplete profile immediately. The loaded data reaches the view later through
        // onDetailLoaded. If the parser returned null, the caller receives that null.
        if(profile == null || TextUtils.isEmpty(profile.getId()))
        {
            view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689952395366157630L)), false);

            String datos = RequestBodyBuilder.buildFourFieldBodyX1(user.getId(), user.getSessionId(), AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
            FormLoader.loadForm(datos, this);
        }

        return profile;
    }

    @Override
    public void sendDocument(String url, String folder, DocumentProfile document, boolean cancellable)
    {
        UserSession user = this.getUserData();

        if(user == null) { return; }

        String json = RequestBodyBuilder.buildFiveFieldBodyV(user.getSessionId(), url, StringDecoder.decode(1689952893582363966L), folder, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));

        if(this.view != null) { this.view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689952889287396670L)), false); }

        // The cancellable flag and the document travel in the bundle handed to
        // ConfirmRequest.fetch alongside the request body.
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(1689952854927658302L), cancellable);
        args.putSerializable(StringDecoder.decode(1689952811977985342L), document);

        ConfirmRequest.fetch(json, args, this);
    }

    @Override
    public void storeDocumentFolder(String folderId)
    {
        UserSession user = this.getUserData();

        if(user == null) { return; }

        String key = MessageFormatter.detailKey(user.getId());
        this.store.putValue(key, folderId);
    }

    @Override
    public void onDocumentSaved(DocumentProfile document, boolean cancellable)
    {
        if(this.view == null) { return; }
        this.view.finishLoading();
        this.view.onDocumentSaved(document, cancellable);
    }

    @Override
    public void failureCall(HappyException exception)
    {
        if(this.view == null) { return; }
        this.view.finishLoading();
        this.view.errorService(exception);
    }

    @Override
    public void onFormLoaded(UserProfile userProfile, String json)
    {
        if(this.view == null) { return; }

        this.view.finishLoading();

        // Only status 1 counts as success; a null profile or any other status is reported to the
        // view as a ConnectionServiceException.
        if(userProfile == null || userProfile.getStatus() != 1)
        {
            ConnectionServiceException exception = new ConnectionServiceException();
            this.view.errorService(exception);
        } else {
            this.view.onDetailLoaded(userProfile, json);
        }
    }

    @Override
    public void requestDocuments(String url, String name, boolean mainDialog, DocumentProfile document)
    {
        UserSession user = this.getUserData();

        if(user == null) { return; }

        String json = RequestBodyBuilder.buildFourStringBodyS1(user.getSessionId(), url, name, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));

        // When mainDialog is true the request is sent without showing a loading message.
        if(this.view != null && !mainDialog)
        {
            String loader = TranslationManager.getTranslation(StringDecoder.decode(1689953061086088510L));
            this.view.startLoading(loader, false);
        }

        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(1689953026726350142L), document);

        DocumentActionService.request(json, extras, this);
    }

    @Override
    public void onConfirmed(Bundle extras)
    {
        if(this.view == null) { return; }

        this.view.finishLoading();

        DocumentProfile document = (DocumentProfile) extras.getSerializable(StringDecoder.decode(1689952326646680894L));
        // Bundle.getBoolean yields false when the key is absent, so a missing flag is treated as a
        // move rather than a delete.
        boolean isDelete = extras.getBoolean(StringDecoder.decode(1689952287991975230L));
        this.view.onDocumentMoved(document, isDelete);
    }

    @Override
    public UserSession getUserData()
    {
        // Every request method calls this first and aborts when it returns null.
        return UserSession.getInstance(this.context);
    }

    @Override
    public void setView(DocumentProfileView view)
    {
        this.view = view;
    }
}
