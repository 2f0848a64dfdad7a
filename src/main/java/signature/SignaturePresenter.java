/*
 * Connects a TicketsScreen view to a TicketPresenter model, which the constructor creates and
 * attaches this presenter to. The model then reports back through the TicketView methods here.
 * showLoading prepares the view and asks the model for signatures. The model replies through
 * showTicketData, which splits them into signed (status "1") and pending lists, picks the first
 * tab and shows it in a single SignatureAdapter. That adapter is created once and reused for later
 * tab switches. Confidential documents open from local storage when a copy exists; otherwise the
 * user is asked for a PIN, and after a download completes showDocumentSaved opens the stored file.
 */
package signature;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.SignaturesResponse;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.storage.FileStorage;
import app.util.TranslationManager;
import strings.StringDecoder;
import tickets.TicketRequest;

import java.util.ArrayList;

public class SignaturePresenter implements TicketView {

    private final TicketContract model;
    private final TicketsScreen view;

    /**
     * Both lists are null until showTicketData runs splitSignatures, so selectTab must not be
     * called before data has loaded.
     */
    private ArrayList<Signature> pendingSignatures;
    private ArrayList<Signature> signedSignatures;
    /**
     * Fetched in showLoading; while it is null, taps on confidential documents are ignored.
     */
    private UserProfile documentHelper;
    private SignaturesResponse signatureData;
    private SignatureAdapter adapter;

    public SignaturePresenter(TicketsScreen view) {
        this.view = view;
        model = new TicketPresenter(view.getContext());
        // Must follow the model's creation; from here on the model's results arrive at this
        // presenter's callbacks.
        this.model.attachView(this);
    }

    /**
     * A document with confidential equal to 1 opens from storage when a local copy exists;
     * otherwise the PIN dialog opens, passing the profile's isSecurityPin flag. Any other document
     * opens straight from its URL.
     */
    private void openDocument(Signature signature, DocumentTicket document) {
        if (document.getConfidential() == 1) {
            if (documentHelper == null) {
                return;
            }
            FileStorage storage =
                new FileStorage(view.getContext());
            Uri uri = storage.getDocumentUri(document.getName());
            if (uri == null) {
                view.requestPin(signature.getGuid(), document,
                    documentHelper.isSecurityPin());
            } else {
                view.openDocument(document.getName(), uri);
            }
        } else {
            view.openDocument(document.getUrl(),
                Uri.parse(document.getUrl()));
        }
    }

    /**
     * A pending signature (status "0") opens its external link when it has one; any other status
     * opens the detail screen only for signatures the user owns.
     */
    private void handleSignatureAction(Signature signature) {
        if (signature.getStatus().equals(String.valueOf(0))) {
            if (!TextUtils.isEmpty(signature.getLink())) {
                view.openExternalContent(signature.getLink(), signature.getGuid());
            }
        } else {
            if (signature.isOwner()) {
                view.openTicketDetail(signature.getGuid());
            }
        }
    }

    private ArrayList<Signature> getSignatureList(int index) {
        // Only index 1 selects the signed list; 0, 2 or any other value gives the pending list.
        return index == 1 ? signedSignatures : pendingSignatures;
    }

    /**
     * Fresh lists are built on each call, so a reload fully replaces the previous split; a null
     * status goes to pending because "1".equals(null) is false.
     */
    private void splitSignatures() {
        pendingSignatures = new ArrayList<>();
        signedSignatures = new ArrayList<>();
        for (Signature element : signatureData.getSignatures()) {
            if (String.valueOf(1).equals(element.getStatus())) {
                signedSignatures.add(element);
            } else {
                pendingSignatures.add(element);
            }
        }
    }

    private void showSignatureList(int index) {
        ArrayList<Signature> signatures = getSignatureList(index);
        // The first call creates the adapter and routes document and row taps back into this
        // presenter; later calls only swap its data.
        if (adapter == null) {
            adapter = new SignatureAdapter(signatures,
                new SignatureAdapter.SignatureListener() {
                    @Override
                    public void onTicketAction(Signature signature,
                                               DocumentTicket document) {
                        openDocument(signature, document);
                    }

                    @Override
                    public void onSignatureSelected(Signature signature) {
                        handleSignatureAction(signature);
                    }
                });
            view.setAdapter(adapter);
        } else {
            adapter.setData(signatures);
        }
        // The empty state follows whichever list is shown now, not both.
        view.showEmptyState(signatures.isEmpty());
    }

    /**
     * A null ticket shows a translated alert instead of the add screen.
     */
    private void onTicketLoaded(TypeTicket ticket) {
        if (ticket != null) {
            view.openAddTicket(ticket);
        } else {
            view.showAlert(TranslationManager.get(StringDecoder.decode(1689961625250876734L)),
                TranslationManager.get(StringDecoder.decode(1689961590891138366L)));
        }
    }

    private void loadSignatures() {
        // Must run before getInitialTab, which reads the two lists it builds.
        splitSignatures();
        int initialTab = getInitialTab();
        view.onTabChanged(initialTab);
        showSignatureList(initialTab);
    }

    @Override
    public void showLoading() {
        // The list and actions are prepared, and the profile is cached, before the model starts
        // loading, so both are ready when data arrives.
        view.setupList();
        view.setupActions();
        documentHelper = model.getUserProfile();
        model.loadSignatures();
    }

    /**
     * With a user mail set, the PIN change screen opens; otherwise a ticket is requested with the
     * session id, and onTicketLoaded handles the result. Without a session nothing happens.
     */
    @Override
    public void showPinRequest() {
        if (model.hasUserMail()) {
            view.openChangePin();
        } else {
            UserSession session = model.getUserData();
            if (session == null) {
                return;
            }
            TicketRequest request = new TicketRequest(
                ticket -> onTicketLoaded(ticket), view);
            request.requestTicket(2, 2, session.getSessionId());
        }
    }

    @Override
    public void submitPin(String guid, DocumentTicket document,
                          boolean pinNotSet) {
        // When no PIN is set yet, the document's security PIN is hashed with AppUtils.md5Hex and
        // confirmed first; otherwise the download starts at once.
        if (pinNotSet) {
            model.confirmDocument(AppUtils.md5Hex(document.getSecurityPin()),
                document, guid);
        } else {
            model.downloadDocument(guid, document);
        }
    }

    @Override
    public void showTicketData(SignaturesResponse data) {
        signatureData = data;
        loadSignatures();
    }

    @Override
    public void showDocumentResult(DocumentTicket document, String guid,
                                   boolean isDownload) {
        // Marks the cached profile's security PIN as set (1) before the download starts.
        documentHelper.setSecurityPin(1);
        model.downloadDocument(guid, document);
    }

    @Override
    public void showDocumentError(DocumentTicket document, String guid) {
        // Asks for the PIN again with the flag true, only once a profile is cached.
        if (documentHelper != null) {
            view.requestPin(guid, document, true);
        }
    }

    @Override
    public void showDocumentSaved(DocumentTicket document, String guid) {
        FileStorage storage = new FileStorage(view.getContext());
        Uri uri = storage.getDocumentUri(document.getName());
        // Opens the file only if storage now has a URI for the document's name.
        if (uri != null) {
            view.openDocument(document.getName(), uri);
        }
    }

    // Starts on the second tab only when the first list is empty and the second is not
    private int getInitialTab() {
        // Examples: 0 pending and 3 signed gives 1; 2 pending and 0 signed gives 0; both empty
        // gives 0.
        return pendingSignatures.isEmpty() && !signedSignatures.isEmpty() ? 1 : 0;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showTicketDone() {
        view.showConfirmation();
    }

    @Override
    public void sign() {
        model.sign();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void reloadSignatures() {
        // The result returns through showTicketData, which re-splits the lists and resets the tab.
        model.loadSignatures();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void selectTab(int index) {
        // Unlike loadSignatures, this does not call view.onTabChanged; it only swaps the shown
        // list.
        showSignatureList(index);
    }

    @Override
    public void showFailure() {
        view.showAlert(TranslationManager.get(StringDecoder.decode(1689961732625059134L)),
            TranslationManager.get(StringDecoder.decode(1689961706855255358L)));
    }

    @Override
    public void validatePin(String pin) {
        model.validatePin(pin);
    }
}
