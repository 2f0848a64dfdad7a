/*
 * Drives a form screen. loadFormData and sendForm each build a request body from the current
 * session, show a translated message on the view, and start a fetch with this presenter as the
 * callback. Results come back through onProfile, onNotice or failureCall, and each of these ends
 * the view's loading. Sent answers are kept as JSON in encrypted storage under a key built from
 * the user id, and getSavedAnswers reads them back. attachView should come first, because with no
 * view attached the results are dropped.
 */
package expenseform;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.NoticeFetcher;
import app.api.ProfileFetcher;
import app.attachments.DocumentRecord;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import com.google.gson.Gson;
import app.model2.CostCenterList;
import app.model2.ExpenseResponse;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class FormPresenter implements FormPresenterContract, ProfileFetcher.ProfileCallback, NoticeFetcher.NoticeCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    /**
     * Null until attachView runs, and every callback checks it, so a result that arrives with no
     * screen attached is ignored.
     */
    private FormView view;

    public FormPresenter(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(FormView view) {
        this.view = view;
    }

    @Override
    public void loadFormData() {
        UserSession userData = getUserData();
        // Without a session no body can be built from its id, so nothing is sent and the view
        // shows no message.
        if (userData == null) {
            return;
        }

        String body = RequestBodyBuilder.buildTwoFieldBodyV(
                userData.getSessionId(),
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        );

        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689432188927266110L)));
        }

        // The reply comes back later through this presenter's callback methods.
        ProfileFetcher.fetch(body, this);
    }

    @Override
    public void onProfile(CostCenterList costCenters) {
        if (view != null) {
            // The form is filled before loading ends.
            view.showForm(costCenters);
            view.finishLoading();
        }
    }

    @Override
    public void sendForm(String formId, DocumentRecord document) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        String body = RequestBodyBuilder.buildDocumentBodyE2(
                userData.getSessionId(),
                formId,
                document,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        );

        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689432145977593150L)));
        }

        NoticeFetcher.fetch(body, this);
        // The answers are stored as soon as the request is started, without waiting for onNotice,
        // so getSavedAnswers returns them even if the send fails.
        saveAnswers(document);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // Loading ends before the error is shown.
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void onNotice(ExpenseResponse data) {
        if (view != null) {
            view.showSubmitResult(data);
            view.finishLoading();
        }
    }

    @Override
    public DocumentRecord getSavedAnswers() {
        Gson serializer = new Gson();
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }

        // This key must match the one built in saveAnswers, or the stored answers are never found.
        String storageKey = MessageFormatter.formatPrefix3(userData.getId());
        String savedJson = storage.readValue(storageKey);

        // The anonymous TypeToken subclass hands the DocumentRecord type to Gson, and Gson gives
        // null back for a null string.
        return serializer.fromJson(savedJson, new TypeToken<DocumentRecord>() {
        }.getType());
    }

    // Keeps the last sent answers per user so getSavedAnswers() can restore them
    private void saveAnswers(DocumentRecord document) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        Gson serializer = new Gson();
        // Gson writes the whole record as JSON, the same form that getSavedAnswers parses back.
        String json = serializer.toJson(document);
        String storageKey = MessageFormatter.formatPrefix3(userData.getId());

        storage.putValue(storageKey, json);
    }
}
