/*
 * Drives a ticket-detail screen by turning view requests into server calls, and server replies
 * into view updates and local cache entries. Each load method gets the UserSession and builds a
 * request body from its session id, the app version code and the stored session. It then shows a
 * translated loading message on the attached view and hands the body to a fetcher, with this
 * object as the callback. Each callback first checks that a view is attached; if so it may store
 * the raw JSON in the encrypted key-value store, passes the parsed result on and ends the loading
 * state. The getCachedTicket methods read back the keys those callbacks write, so key formats must
 * stay in step between writers and readers.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api2.ConfirmRequest;
import app.storage.FileStorage;
import app.api3.DownloadFile;
import app.api3.FetchAttachments;
import app.api3.FetchComments;
import app.api3.ItemAttachmentFetcher;
import app.api3.ItemDetailFetcher;
import app.api3.ItemOwnerFetcher;
import app.api3.ItemStatusFetcher;
import app.api3.ItemSummaryFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.FormFields;
import app.model2.Link;
import app.model2.LinkPreview;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import ticketactions.AdapterListener;
import ticketactions.TicketActionService;
import ticketactions.TicketLevelService;

import strings.StringDecoder;

import folders.FolderService;

import ticketdetail.DetailTicketContract;
import ticketdetail.DetailTicketPresenter;

import java.util.ArrayList;

/**
 * One instance serves every callback interface it implements, so replies from all fetchers meet in
 * the same view field and the same storage.
 */
class TicketDetailPresenter implements DetailTicketContract, ItemStatusFetcher.ItemStatusFetcherCallback,
                                       ItemOwnerFetcher.ItemOwnerFetcherCallback,
                                       ItemSummaryFetcher.ItemSummaryFetcherCallback,
                                       ItemDetailFetcher.ItemDetailFetcherCallback,
                                       FetchComments.FetchCommentsCallback,
                                       FetchAttachments.FetchAttachmentsCallback,
                                       ItemAttachmentFetcher.ItemAttachmentFetcherCallback,
                                       ConfirmRequest.ConfirmCallback, DownloadFile.DownloadFileCallback,
                                       AdapterListener.AdapterCallback,TicketLevelService.TicketLevelCallback,
                                       TicketActionService.TicketActionCallback, FolderService.FolderCallback{

    /**
     * Null until attachView runs. Every callback tests it first, and with no view a reply is
     * dropped whole, including its cache write.
     */
    private DetailTicketPresenter view;
    /**
     * Raw string from the latest getCachedTicket or getCachedTicketByGuid read. It is kept even
     * when parsing fails, and it is null when the read found nothing.
     */
    private String lastResponse;
    /**
     * Supplies the context for the version code, stored session, user session and file cache.
     */
    private final Activity activity;
    private final EncryptedKeyValueDb storage;
    private static final String LOG_TAG = StringDecoder.decode(1689883796148505918L);

    public TicketDetailPresenter(Context context) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * loadItemStatus gives its fetcher an action ticket and a new-ticket flag beside the body.
     * Here such values arrive with the loaded fields and reach the view unchanged, before loading
     * ends.
     */
    @Override
    public void onCategoryMoreConfigLoaded(FormFields fields, ActionTicket actionTicket,
                                     boolean isNewTicket) {
        if (view != null){
            view.onFieldsLoaded(fields, actionTicket, isNewTicket);
            view.finishLoading();
        }
    }

    /**
     * Bytes of a downloaded document; the Bundle carries the document they belong to. With no
     * document in it, nothing is saved and only the loading state ends.
     */
    @Override
    public void onFileBytes(byte[] bytes, Bundle data) {
        if (view != null) {

            // data must be non-null, since getSerializable is called on it directly. The cast
            // needs either a DocumentTicket or nothing under that key.
            DocumentTicket document = (DocumentTicket) data.getSerializable(StringDecoder.decode(1689883967947197758L));

            if (document != null ){
                // A failed cache write reports an error through failureCall. That call already
                // runs finishLoading, so nothing more is done here.
                FileStorage fileStorage = new FileStorage(activity);
                // saveToCache reports failure by returning false, and only that path builds an
                // error.
                if (!fileStorage.saveToCache(bytes, document.getName())) {
                    // The message is the translated prefix, then the document name, then a fixed
                    // suffix, joined with no spaces added, so a document named report.pdf appears
                    // verbatim between them.
                    String documentName = document.getName();
                    String errorMessage = TranslationManager
                            .getTranslation(StringDecoder.decode(1689883929292492094L))
                            + documentName
                            + StringDecoder.decode(1689883843393146174L);

                    WriteDocumentException wCause = new WriteDocumentException(errorMessage);
                    failureCall(wCause);
                    return;
                }
                // This runs only when the save above worked; the view then opens the saved copy.
                view.onDocumentDeleted(document);
            }

            // Reached after a successful save or when the bundle held no document; the failure
            // branch has already returned.
            view.finishLoading();
        }
    }

    /**
     * Shared error path: the error is shown before loading ends. onFileBytes also calls it
     * directly for cache write failures.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    /**
     * Ends loading before anything else, then hands the document in the bundle, if any, to the
     * view. The bundle must be non-null.
     */
    @Override
    public void onAuthorizationError(Bundle bundle, HappyException exception) {
        if (view != null) {
            view.finishLoading();
            DocumentTicket document = (DocumentTicket) bundle.getSerializable(StringDecoder.decode(1689883834803211582L));

            if (document != null ){
                view.onDocumentDownloaded(document);
            }
        }
    }

    /**
     * Sends nothing when there is no user session. The document goes into a Bundle so that
     * onConfirmed can hand the same object back to the view.
     */
    @Override
    public void requestConfirm(String itemId, String ticketId, DocumentTicket document) {
        UserSession userData = this.getUserData();
        if (userData != null) {
            // Body fields in order: session id, itemId, a fixed decoded value, ticketId, version
            // code, stored session.
            String body = RequestBodyBuilder.buildFiveFieldBodyR0(userData.getSessionId(), itemId, StringDecoder.decode(1689884174105627966L), ticketId, AppUtils.getVersionCode(this.activity), AppUtils.getStoredSession(this.activity));
            // The request is sent even with no view attached; only the loading message is skipped.
            if (this.view != null)
                this.view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689884169810660670L)), false);
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(1689884135450922302L), document);
            ConfirmRequest.fetch(body, bundle, this);
        }
    }

    @Override
    public void onConfirmed(Bundle bundle) {
        if (this.view != null) {
            this.view.finishLoading();
            // The cast needs a DocumentTicket under this key. A missing entry passes null on to
            // onDocumentPinConfirmed.
            DocumentTicket document = (DocumentTicket)bundle.getSerializable(StringDecoder.decode(1689884006601903422L));
            this.view.onDocumentPinConfirmed(document);
        }
    }

    /**
     * responseObject is not read; the view is asked to reload the ticket from local data instead.
     */
    @Override
    public void onSuccess(BaseResponse responseObject) {
        if (view != null) {
            view.finishLoading();
            view.loadTicketLocal();
        }
    }

    /**
     * Builds one body from a list of tickets plus the level, ticket guid, action id and action
     * guid. loadItemAttachments uses the same builder with the same arguments and differs only in
     * its loading message and fetcher.
     */
    @Override
    public void loadItemDetail(ArrayList<Ticket> ticketList, int levelId, String ticketGuid, int actionId, String actionGuid){
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildTicketsTimezoneBody(userData.getSessionId(),
                                                        ticketList,
                                                               levelId,
                                                           ticketGuid,
                                                             actionId,
                                                           actionGuid,
                                             AppUtils.getVersionCode(activity),
                                      AppUtils.getStoredSession(activity));

            if( this.view != null ){
                view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884277184843070L)), false);
            }

            // No Bundle is passed, so onManagedTicketActionPerformed receives a null bundle and cannot use it.
            ItemDetailFetcher.performManagedTicketAction(body, null, this );
        }
    }

    @Override
    public void loadItemAttachments(ArrayList<Ticket> ticketList,
                                          int levelId,
                                          String ticketGuid,
                                          int actionId,
                                          String actionGuid) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildTicketsTimezoneBody(userData.getSessionId(),
                                                        ticketList,
                                                               levelId,
                                                           ticketGuid,
                                                             actionId,
                                                           actionGuid,
                                              AppUtils.getVersionCode(activity),
                                       AppUtils.getStoredSession(activity));

            if( this.view != null ){
                view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884242825104702L)), false);
            }

            // As in loadItemDetail, no Bundle is passed, so any Bundle handed back with the reply
            // is null.
            ItemAttachmentFetcher.performTicketAction(body, null, this );
        }
    }

    /**
     * document must be non-null and carry a URL, since the URL is parsed into a Uri and its
     * security pin goes into the body.
     */
    @Override
    public void downloadDocument(String ticketID, DocumentTicket document){
        UserSession userData = getUserData();
        if (userData != null) {

            // Body: session id, ticket id, the document URL as a Uri, the security pin, a fixed 0,
            // version code, stored session.
            String body = RequestBodyBuilder.buildUploadBodyT2(userData.getSessionId(),
                                                        ticketID,
                                        Uri.parse(document.getUrl()),
                                        document.getSecurityPin(),
                                                                 0,
                                       AppUtils.getVersionCode(activity),
                                AppUtils.getStoredSession(activity));

            if( this.view != null ){
                view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884096796216638L)), false);
            }

            Bundle bundle = new Bundle();
            // The document travels in the Bundle, so callbacks that receive that Bundle can tell
            // which document the bytes or the error belong to.
            bundle.putSerializable(StringDecoder.decode(1689884045256609086L), document);
            DownloadFile.fetch(body, bundle, this );
        }
    }

    /**
     * Requests the comments for one ticket by id and guid. The body carries only those two values
     * plus the session id, version code and stored session.
     */
    @Override
    public void loadComments(String ticketId, String ticketGuid){
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildFourFieldBodyL1(   userData.getSessionId(),
                                                                 ticketId,
                                                               ticketGuid,
                                                 AppUtils.getVersionCode(activity),
                                          AppUtils.getStoredSession(activity));

            if( this.view != null ){
                view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884466163404094L)), false);
            }

            FetchComments.fetch(body, this );
        }
    }

    /**
     * page and limit go straight into the body so the server can page the attachment list;
     * ignorecid is passed through as given.
     */
    @Override
    public void loadAttachments(String ticketId,
                                String ticketGuid,
                                int page,
                                int limit,
                                boolean ignorecid){

        UserSession userData = getUserData();
        if (userData != null) {

            String body = RequestBodyBuilder.buildOptionalFieldsBodyF2(                userData.getSessionId(),
                                                                              ticketId,
                                                                            ticketGuid,
                                                                                  page,
                                                                                 limit,
                                                                            ignorecid,
                                             AppUtils.getVersionCode(this.activity),
                                      AppUtils.getStoredSession(this.activity));

            if( this.view != null ){
                view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884444688567614L)), false);
            }

            FetchAttachments.fetch(body, this );
        }
    }

    /**
     * When a session exists, responseObject.getTicket() must be non-null, because its guid forms
     * the cache key.
     */
    @Override
    public void onComments(TicketResponse responseObject, String jsonResponse) {
        if (view != null) {
            UserSession userData = getUserData();
            if (userData != null) {
                // Comments are cached under a key built from the user id and the ticket guid, the
                // same form getCachedTicketByGuid reads. This write does not check that the guid
                // is empty, unlike onTicketActionPerformed.
                storage.putValue(MessageFormatter.formatPairTight6(
                                          userData.getId(),
                                          responseObject.getTicket().getGuid()), jsonResponse);
            }
            // The view is updated even when there is no session; only the cache write is skipped.
            view.onTicketReceived(responseObject);
            view.finishLoading();
        }
    }

    /**
     * Unlike the other ticket callbacks, this one updates the view before it writes the cache.
     */
    @Override
    public void onManagedTicketLoaded(TicketResponse responseObject, String jsonResponse) {
        if (view != null){
            this.view.onTicketLoaded(responseObject);

            UserSession userData = getUserData();
            if (userData != null){
                // The key combines the user id, ticket guid and level id, the form getCachedTicket
                // reads. That method finds this entry only when called with the guid as ticketId
                // and the level id as ticketAction.
                storage.putValue(MessageFormatter.formatPairInt(
                                          userData.getId(),
                                          responseObject.getTicket().getGuid(),
                                          responseObject.getTicket().getLevelId()), jsonResponse);
            }
            view.finishLoading();
        }
    }

    /**
     * The bundle is not read here.
     */
    @Override
    public void onManagedTicketActionPerformed(TicketResponse responseObject, Bundle bundle,
                                    String jsonResponse) {
        if (view != null){
            UserSession userData = getUserData();
            // TextUtils.isEmpty is true for null as well as for "", so a ticket without a guid is
            // never cached but is still shown.
            if (userData != null && !TextUtils.isEmpty(responseObject.getTicket().getGuid())){
                storage.putValue(MessageFormatter.formatPairInt(
                                          userData.getId(),
                                          responseObject.getTicket().getGuid(),
                                          responseObject.getTicket().getLevelId()), jsonResponse);
            }

            view.onTicketRefreshed(responseObject);
            view.finishLoading();
        }
    }

    /**
     * Uses the same guard as onManagedTicketActionPerformed, but writes the guid-only key. For a
     * given guid, that is the same key onComments and onTicketFetched write.
     */
    @Override
    public void onTicketActionPerformed(TicketResponse responseObject, Bundle bundle, String jsonResponse) {
        if (view != null) {
            UserSession userData = getUserData();
            if (userData != null && !TextUtils.isEmpty(responseObject.getTicket().getGuid()))
                storage.putValue(MessageFormatter.formatPairTight6(
                                          userData.getId(),
                                          responseObject.getTicket().getGuid()), jsonResponse);
            view.onTicketReloaded(responseObject);
            view.finishLoading();
        }
    }

    /**
     * silentLoad only hides the loading message; the request still goes out and its reply still
     * calls finishLoading.
     */
    @Override
    public void loadItemOwner(String ticketId, boolean silentLoad) {

         UserSession userData = getUserData();
         if (userData != null) {

             String body = RequestBodyBuilder.buildThreeFieldBodyN0(             userData.getSessionId(),
                                                                           ticketId,
                                          AppUtils.getVersionCode(activity),
                                   AppUtils.getStoredSession(activity));

             if( view != null && !silentLoad ){
                 view.startLoading(TranslationManager
                         .getTranslation(StringDecoder.decode(1689884680911768894L)), false);
             }

             ItemOwnerFetcher.fetchTicket(body, this);
         }
    }

    /**
     * Writes the guid-only key with no empty-guid check, then notifies the view through the same
     * method onComments uses.
     */
    @Override
    public void onTicketFetched(TicketResponse responseObject, String jsonResponse) {
        if (view != null){
            UserSession userData = getUserData();
            if (userData != null) {
                storage.putValue(MessageFormatter.formatPairTight6(
                          userData.getId(),
                          responseObject.getTicket().getGuid()), jsonResponse);

            }
            view.onTicketReceived(responseObject);
            view.finishLoading();
        }
    }

    /**
     * Ends loading first, then passes the sign status to the view as a refresh request.
     */
    @Override
    public void onSignStatusLoaded(SignStatusResponse signResponse) {
        if (view != null){
            view.finishLoading();
            view.onRefreshRequested(signResponse);
        }
    }

    /**
     * Caches under the level-id key, the same form onManagedTicketLoaded writes, then reports the
     * ticket as updated.
     */
    @Override
    public void onAttachments(TicketResponse responseObject, String jsonResponse) {
        if (view != null){
            UserSession userData = getUserData();
            if (userData != null) {
                storage.putValue(MessageFormatter.formatPairInt(
                                          userData.getId(),
                                          responseObject.getTicket().getGuid(),
                                          responseObject.getTicket().getLevelId()), jsonResponse);
            }
            view.onTicketUpdated(responseObject);
            view.finishLoading();
        }
    }

    /**
     * Ends loading before the link reaches the view.
     */
    @Override
    public void onLinkLoaded(Link link) {
        if (view != null){
            view.finishLoading();
            view.onLinkReceived(link);
        }
    }

    /**
     * The exception is not read; the view shows its empty-state error instead.
     */
    @Override
    public void onNotAssigned(HappyException exception) {
        if (view != null){
            view.finishLoading();
            view.showEmptyError();

        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoListResponse users) {
        if (view != null){
            view.finishLoading();
            view.onUsersLoaded(users);
        }
    }

    /**
     * Reads a preview cached under a key built from the URL alone, so the key carries no user id.
     * Returns null when parsing throws, and the error is only logged.
     */
    @Override
    public LinkPreview getCachedLinkPreview(String url) {
        LinkPreview linkPreview = null;
        String formattedPrefix = MessageFormatter.formatPrefix4(url);
        String response = storage.readValue(formattedPrefix);
        try {
            linkPreview = ResponseParser.parseLinkPreview(response);
        }catch (HappyException cause){
            Logger2.error(StringDecoder.decode(1689884423213731134L), StringDecoder.decode(1689884324429483326L), cause);
        }

        return linkPreview;
    }

    /**
     * ticketAction is an int placed in the body after ticketId; silentLoad behaves as in
     * loadItemOwner.
     */
    @Override
    public void loadItemSummary(String ticketId, int ticketAction, boolean silentLoad) {

        UserSession userData = getUserData();
        if (userData != null) {

             String body = RequestBodyBuilder.buildIntSecondBodyX(             userData.getSessionId(),
                                                                           ticketId,
                                                                       ticketAction,
                                          AppUtils.getVersionCode(activity),
                                   AppUtils.getStoredSession(activity));

            if (this.view != null && !silentLoad)
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884500523142462L)), false);

            ItemSummaryFetcher.fetchManagedTicket(body, this);
        }
    }


    /**
     * itemId, assign, ticketId and ticketAction go into the body, while ticketToSend and
     * isNewTicket are handed to the fetcher beside it. The loading message shows whenever a view
     * is attached; there is no silent option.
     */
    @Override
    public void loadItemStatus(int itemId, String assign, ActionTicket ticketToSend,
                               String ticketId, int ticketAction, boolean isNewTicket) {
        UserSession user = this.getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.buildSevenFieldIntPairBody(     user.getSessionId(),
                                                              itemId,
                                                              assign,
                                                            ticketId,
                                                        ticketAction,
                                 AppUtils.getVersionCode(this.activity),
                          AppUtils.getStoredSession(this.activity));

            if (this.view != null)
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884208465366334L)), false);

            ItemStatusFetcher.fetchCategoryMoreConfig(body, ticketToSend, isNewTicket, this);
        }
    }

    /**
     * The body holds only the session id, version code and stored session.
     */
    @Override
    public void loadFormFields(){
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildTwoFieldBodyV0(userData.getSessionId(),
                                     AppUtils.getVersionCode(this.activity),
                              AppUtils.getStoredSession(this.activity));
            if (this.view != null)
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689885110408498494L)), false);
            AdapterListener.fetch(body, this);
        }
    }


    /**
     * Never returns null. It starts from an empty TicketResponse and returns it unchanged when
     * there is no session, when the read yields null or when parsing throws. Example: with no
     * entry for the key, response is null, lastResponse becomes null and the empty response is
     * returned.
     */
    @Override
    public TicketResponse getCachedTicket(String ticketId, int ticketAction){

        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();

        if (userData != null) {
            // The key is built from the user id, ticketId and ticketAction. onManagedTicketLoaded,
            // onManagedTicketActionPerformed and onAttachments write the same form, using the guid
            // and the level id.
            String response = storage.readValue(
                MessageFormatter.formatPairInt(
                                                    userData.getId(),
                                                    ticketId,
                                                    ticketAction));

            // Set before parsing, so a malformed entry is still recorded here.
            lastResponse = response;

            if (response != null) {
                try {
                    ticketResponse = ResponseParser.parseTicket(response);
                } catch (HappyException cause) {
                    Logger2.error(StringDecoder.decode(1689884646552030526L), StringDecoder.decode(1689884547767782718L), cause);
                }
            }
        }
        return ticketResponse;
    }

    /**
     * Same flow as getCachedTicket, but keyed by user id and guid only, the form that onComments,
     * onTicketFetched and onTicketActionPerformed write.
     */
    @Override
    public TicketResponse getCachedTicketByGuid(String guid){

        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();

        if (userData != null) {

            String response = storage.readValue(MessageFormatter.formatPairTight6(
                                                                  userData.getId(),
                                                                                     guid));

            lastResponse = response;

            if (response != null) {
                try {
                    ticketResponse = ResponseParser.parseTicket(response);
                } catch (HappyException cause) {
                    Logger2.error(StringDecoder.decode(1689884826940656958L), StringDecoder.decode(1689884728156409150L), cause);
                }
            }
        }
        return ticketResponse;
    }

    /**
     * Passing null detaches the view: every callback then does nothing, while load methods still
     * send requests, just without a loading message.
     */
    @Override
    public void attachView(DetailTicketPresenter view) {
        this.view = view;
    }

    /**
     * Every request and cache key depends on this result. When it is null, load methods send
     * nothing, cache reads return empty results and hasAccess returns false.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(this.activity);
    }


    /**
     * The arguments arrive as response then key but are stored as key then response, so callers
     * must keep that order.
     */
    @Override
    public void cacheValue(String response, String key) {
        storage.putValue(key, response);
    }

    /**
     * actionId is turned into a string because this body builder takes only strings.
     */
    @Override
    public void loadTicketLevel(int actionId, String ticketId) {

        UserSession userData = getUserData();
        if( userData != null ){

            String body = RequestBodyBuilder.buildFourStringBodyS1(userData.getSessionId(),
                                                 String.valueOf(actionId),
                                                           ticketId,
                                        AppUtils.getVersionCode(activity),
                                 AppUtils.getStoredSession(activity));

            if(this.view != null){
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689885076048760126L)), false);}

            TicketLevelService.fetch(body, this);
        }
    }

    /**
     * Fetches by guid alone, plus the session id, version code and stored session.
     */
    @Override
    public void loadTicketAction(String guid) {

        UserSession userData = getUserData();
        if (userData != null) {

            String body = RequestBodyBuilder.buildThreeFieldBodyI2(    userData.getSessionId(),
                                                                       guid,
                                      AppUtils.getVersionCode(activity),
                               AppUtils.getStoredSession(activity));

            if(this.view != null){
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689885041689021758L)), false);}

            TicketActionService.fetch(body, this);
        }
    }

    /**
     * The body carries no ticket data, only the session id, version code and stored session.
     */
    @Override
    public void loadFolders() {

        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildPairBodyA3(userData.getSessionId(),
                             AppUtils.getVersionCode(activity),
                                  AppUtils.getStoredSession(activity));

            if(this.view != null){
                this.view.startLoading(TranslationManager
                        .getTranslation(StringDecoder.decode(1689884861300395326L)), false);}

            FolderService.fetch(body, this);
        }
    }

    /**
     * Reads the value stored under the user id and reports whether it holds a user mail. Returns
     * false when there is no session or when parsing throws.
     */
    @Override
    public boolean hasAccess() {

        UserSession userData = getUserData();
        if (userData != null) {
            String userAccess = storage.readSimpleValue(userData.getId());
            try {
                return ResponseParser.parseBaseModel14(userAccess).hasUserMail();
            }catch (HappyException cause) {
                Logger2.error(StringDecoder.decode(1689885007329283390L), StringDecoder.decode(1689884908545035582L), cause);
            }
        }
        return false;
    }
}
