package signature;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.ValidateRequest;
import app.api.SignRequest;

import app.api2.ConfirmRequest;
import app.api3.DownloadFile;
import app.data.EncryptedKeyValueDb;
import app.model2.SignStatusResponse;
import app.model2.SignaturesResponse;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.storage.FileStorage;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

import app.folders.FolderService;

import java.io.IOException;

/**
 * Sends the signature, pin, sign, confirm and download requests, and forwards each callback to the
 * attached view.
 */
public class TicketPresenter implements
        TicketContract,
        SignRequest.Callback,
        ConfirmRequest.ConfirmCallback,
        DownloadFile.DownloadFileCallback,
        ValidateRequest.Callback,
        FolderService.Callback {

    /**
     * Used for the session, version and storage calls, so it is kept for the presenter's whole
     * life.
     */
    private final Context context;
    private TicketView view;
    private final EncryptedKeyValueDb ticketRepository;

    /**
     * Create a presenter instance
     * @param context activity context
     */
    public TicketPresenter(Context context) {
        this.context = context;
        // The repository is a singleton taken from the context.
        this.ticketRepository = EncryptedKeyValueDb.getInstance(context);
    }


    /**
     * Send request to get the signatures list
     */
    @Override
    public void loadSignatures() {
        // With no stored session every request method returns without sending and without telling
        // the view.
        UserSession userSession = getUserData();
        if (userSession == null) return;
        String body = RequestBodyBuilder.buildPairBodyP0(userSession.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        // The view may not be attached yet, so each message is guarded; the request is sent either
        // way.
        if (this.view != null) {
            this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689962084812377406L)));
        }
        FolderService.fetch(body, this);
    }

    /**
     * Send the pin for validation
     */
    @Override
    public void validatePin(String pin) {
        UserSession userSession = getUserData();
        if (userSession == null) return;
        String body = RequestBodyBuilder.buildThreeFieldBodyW0(userSession.getSessionId(), pin, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (this.view != null) {
            this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689962119172115774L)));
        }
        ValidateRequest.fetch(body, this);
    }

    /**
     * Verify if there is a user mail
     * @return true if there is, false if there isn't
     */
    @Override
    public boolean hasUserMail() {
        UserSession sessionData = getUserData();
        if (sessionData != null) {
            // The stored value is keyed by session id and holds the serialised profile.
            String cryptedData = this.ticketRepository.readSimpleValue(sessionData.getId());
            try {
                UserProfile item = ResponseParser.parseUserProfile(cryptedData);
                return item.hasUserMail();
            } catch (HappyException ex) { }
        }
        return false;
    }

    /**
     * Send to sign the document with the web service
     */
    @Override
    public void sign() {
        UserSession userSession = getUserData();
        if (userSession == null) return;
        String body = RequestBodyBuilder.buildPairBodyO2(userSession.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (this.view != null) {
            this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689962368280218942L)));
        }
        SignRequest.fetch(body, this);
    }

    /**
     * Attach the view
     */
    @Override
    public void attachView(TicketView view) {
        this.view = view;
    }

    /**
     * Confirm signature document on the web service of the signed document
     */
    @Override
    public void confirmDocument(String pinHash, DocumentTicket document, String guid) {
        UserSession userSession = getUserData();
        if (userSession == null) return;
        // Request with the PIN's hash; the document and guid travel in the bundle so
        // onConfirmed and onAuthorizationError can read them back.
        String body = RequestBodyBuilder.buildFiveFieldBodyK2(userSession.getSessionId(), StringDecoder.decode(1689962333920480574L), StringDecoder.decode(1689962329625513278L), pinHash, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (this.view != null) {
            this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689962325330545982L)));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689962290970807614L), document);
        bundle.putSerializable(StringDecoder.decode(1689962252316101950L), guid);
        ConfirmRequest.fetch(body, bundle, this);
    }

    /**
     * Retrieve the user profile
     * @return UserProfile
     */
    @Override
    public UserProfile getUserProfile() {
        UserSession sessionData = getUserData();
        if (sessionData != null) {
            String cryptedData = this.ticketRepository.readSimpleValue(sessionData.getId());
            try {
                return ResponseParser.parseUserProfile(cryptedData);
            } catch (HappyException ex) { }
        }
        return null;

    }

    /**
     * Send a request for the downloaded document
     */
    @Override
    public void downloadDocument(String guid, DocumentTicket document) {
        UserSession userSession = getUserData();
        if (userSession == null) return;
        // Sends the pin already set on the document along with a fixed 1.
        String body = RequestBodyBuilder.buildUploadBodyT2(userSession.getSessionId(), guid, Uri.parse(document.getUrl()), document.getSecurityPin(), 1, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (this.view != null) {
            this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689962230841265470L)));
        }
        Bundle extras = new Bundle();
        // The document and guid go in the extras so the byte callback can save the file and hand
        // both to showDocumentSaved.
        extras.putSerializable(StringDecoder.decode(1689962179301657918L), document);
        extras.putSerializable(StringDecoder.decode(1689962140646952254L), guid);
        DownloadFile.fetch(body, extras, this);
    }

    /**
     * Set failure callback when error_service is raised
     * @param ex exception
     */
    @Override
    public void failureCall(HappyException ex) {
        // Every failure stops loading before the error is shown, so no progress stays on screen.
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(ex);
        }
    }

    /**
     * Stop loading and notify the failure
     */
    @Override
    public void onNotAssigned(HappyException response) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showFailure();
        }
    }

    /**
     * Pass the loaded signatures to the view
     */
    @Override
    public void onSignaturesLoaded(SignaturesResponse response) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showTicketData(response);
        }
    }

    /**
     * Stop loading and notify that the ticket is done
     */
    @Override
    public void onSuccess(BaseResponse response) {
        if (this.view != null) {
            this.view.finishLoading();
            view.showTicketDone();
        }
    }

    /**
     * Callback for verify the sign status with api
     */
    @Override
    public void onSignStatusLoaded(SignStatusResponse response) {
        if (this.view != null) {
            this.view.finishLoading();
            view.reloadSignatures();
        }
    }

    /**
     * Notify on downloaded file
     */
    @Override
    public void onFileBytes(byte[] response, Bundle bundle) {
        // With no view attached the downloaded bytes are dropped and nothing is saved.
        if (this.view != null) {
            DocumentTicket document = (DocumentTicket)bundle.getSerializable(StringDecoder.decode(1689961947373423934L));
            String guid = (String)bundle.getSerializable(StringDecoder.decode(1689961908718718270L));
            if (document != null) {
                String name = document.getName();
                try {
                    FileStorage storage = new FileStorage(context);
                    // Files are stored under the document's name, so a document with the same name
                    // may replace an older one.
                    storage.saveToDocuments(response, name);
                    this.view.showDocumentSaved(document, guid);
                } catch (IOException ignored) {
                    String message = TranslationManager.getTranslation(StringDecoder.decode(1689961887243881790L));
                    // A write failure is reported instead of showing the document as saved.
                    failureCall(new WriteDocumentException(message + name + StringDecoder.decode(1689961801344535870L)));
                }
            }
            // Loading ends even when the bundle held no document.
            this.view.finishLoading();
        }
    }

    /**
     * Forward the confirmed document to the view
     */
    @Override
    public void onConfirmed(Bundle extras) {
        if (this.view != null) {
            this.view.finishLoading();
            // The values come from the bundle filled by confirmDocument, keyed by decoded strings.
            this.view.showDocumentResult(
                    (DocumentTicket)extras.getSerializable(StringDecoder.decode(1689962050452639038L)),
                    extras.getString(StringDecoder.decode(1689962011797933374L)),
                    extras.getBoolean(StringDecoder.decode(1689961990323096894L))
            );
        }
    }

    /**
     * Handle a failed request for a document
     */
    @Override
    public void onAuthorizationError(Bundle extras, HappyException ex) {
        if (this.view != null) {
            this.view.finishLoading();

            DocumentTicket document = (DocumentTicket)extras.getSerializable(StringDecoder.decode(1689961792754601278L));
            String guid = (String)extras.getSerializable(StringDecoder.decode(1689961754099895614L));
            // No error is shown when the extras held no document.
            if (document != null) {
                this.view.showDocumentError(document, guid);
            }
        }
    }

    /**
     * Retrieve the stored user session
     */
    @Override
    public UserSession getUserData() {
        // Reads the session on every call; may be null when none is stored.
        return UserSession.getInstance(context);
    }
}
