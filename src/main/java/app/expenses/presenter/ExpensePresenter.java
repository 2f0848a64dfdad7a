/*
 * Builds request bodies from the current UserSession, the app version code and the stored session.
 * It sends them through FolderService for the full list or through ConfirmRequest for a filtered
 * query. Before sending, it posts a translated status message to the attached RequestCallback. Its
 * response hooks report finishLoading followed by onSuccess or onDone, or errorService followed by
 * finishLoading on failure. attachView must be called first for any callback to be delivered.
 */
package app.expenses.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ConfirmRequest;
import app.data.EncryptedKeyValueDb;
import strings.StringDecoder;
import services.FolderService;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class ExpensePresenter implements ExpenseModel, ConfirmRequest.ConfirmCallback, FolderService.Callback {

    private final Context context;

    private final EncryptedKeyValueDb session;

    /**
     * Receives progress and results; it is null until attachView, and every use is guarded by a
     * null check.
     */
    private RequestCallback presenter;

    public ExpensePresenter(Context context) {
        this.context = context;
        session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(RequestCallback requestCallback) {
        this.presenter = requestCallback;
    }

    /**
     * Fetched on every request; a null result makes both request methods do nothing.
     */
    private UserSession getUser() {
        return UserSession.getInstance(context);
    }

    /**
     * app.expenses.presenter.ExpenseModel
     */

    @Override
    public void requestAll() {
        UserSession user = getUser();
        // Without a user, no body is built, no message is posted and no callback is ever fired.
        if (user != null) {
            String body = RequestBodyBuilder.buildTwoFieldBodyV(
                    user.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            if (null != presenter) {
                presenter.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689464594455514430L)));
            }

            FolderService.request(body, this);
        }
    }

    @Override
    public void requestFiltered(String filterType, String date, String folio) {
        UserSession user = getUser();
        if (user != null) {
            // A null or empty filter type is replaced by a decoded constant; otherwise only its
            // md5 hex digest is sent. The date goes in unchanged, and folio is hashed too.
            String securityHash = TextUtils.isEmpty(filterType) ? StringDecoder.decode(1689464633110220094L) : com.valtevel.woworker.utils.AppUtils.md5Hex(filterType);
            String body = RequestBodyBuilder.buildFiveFieldBodyK2(
                    user.getSessionId(),
                    securityHash,
                    date,
                    com.valtevel.woworker.utils.AppUtils.md5Hex(folio),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            if (null != presenter) {
                presenter.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689464628815252798L)));
            }

            ConfirmRequest.fetch(body, null, this);
        }
    }


    @Override
    public void onDocumentsUnavailable(BaseResponse response) {
        // finishLoading runs before onSuccess, so the view leaves its loading state before showing
        // results.
        if (null != presenter) {
            presenter.finishLoading();
            presenter.onSuccess();
        }
    }

    /**
     * app.api2.ConfirmRequest.ConfirmCallback
     */

    @Override
    public void onConfirmed(Bundle data) {
        if (null != presenter) {
            presenter.finishLoading();
            presenter.onDone();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Unlike the success paths, the error is reported before loading ends.
        if (null != presenter) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }


}
