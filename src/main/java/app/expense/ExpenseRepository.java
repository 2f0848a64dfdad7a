/*
 * Data source for the expense screen. Each operation reads the current UserSession, does nothing
 * without one, and sends a request built from the session id, app version code and stored session
 * through a fetcher that calls back here. Loading is cache-first: the body stored under the
 * expense and user ids is parsed and returned at once while DetailFetcher refreshes it. onDetail
 * rewrites the cache and notifies only when the body changed. Comment and status writes overwrite
 * the cache with their returned expense, and deletion reports through onPayroll. Callbacks do
 * nothing while no listener is set.
 */
package app.expense;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseResponse;
import app.model2.UserSession;

import app.api.AbsenceFetcher;
import app.api.DetailFetcher;
import app.api.PayrollFetcher;
import app.api.ShiftFetcher;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import app.prefs.BaseResponse;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

public class ExpenseRepository implements ExpenseDataSource, DetailFetcher.DetailCallback, PayrollFetcher.PayrollCallback, AbsenceFetcher.AbsenceCallback, ShiftFetcher.ShiftCallback {

    private final Context context;
    private final EncryptedKeyValueDb localStore;
    private ExpenseRepositoryListener listener;

    public ExpenseRepository(Context context) {
        this.context = context;
        this.localStore = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public ExpenseResponse loadExpense(String expenseId) {

        UserSession user = getUserData();
        ExpenseResponse response = new ExpenseResponse();
        if (user != null) {
            // The cache key pairs the expense id with the user id; the callbacks rebuild the same
            // key from their Bundle extras.
            String expenseSignature = MessageFormatter.formatPair2(expenseId, user.getId());
            String currentSignature = localStore.readValue(expenseSignature);
            if (!TextUtils.isEmpty(currentSignature)) {
                try {
                    // A cached body that fails to parse is ignored, leaving an empty response.
                    response = ResponseParser.parseExpense(currentSignature);
                }
                catch (HappyException ignored) {
                }
            }
            String requestBody = RequestBodyBuilder.buildFourFieldBodyJ1(user.getSessionId(), expenseId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // The message shows only when nothing usable was cached, so a warm cache loads without
            // it.
            if (listener != null && response.getExpense() == null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689431652056354110L)));
            }

            // The extras carry the expense id, the cached body and the user id, so onDetail can
            // compare bodies and rebuild the cache key.
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689431617696615742L), expenseId);
            args.putString(StringDecoder.decode(1689431604811713854L), currentSignature);
            args.putString(StringDecoder.decode(1689431579041910078L), user.getId());

            DetailFetcher.fetch(requestBody, args, this);
        }
        // Without a session or a usable cache the response has a null expense.
        return response;
    }

    @Override
    public void setListener(ExpenseRepositoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Loading is stopped before the error is reported.
        if (listener != null) {
            listener.finishLoading();
            listener.errorService(exception);
        }
    }

    @Override
    public void onPayroll(BaseResponse response) {
        if (listener != null) {
            // onActionDone, which closes the screen, runs only on an OK status; finishLoading runs
            // either way.
            if (response.isStatusOk()) {
                listener.onActionDone();
            }
            listener.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void onDetail(ExpenseResponse response, Bundle extras, String body) {
        if (listener != null) {
            // Cache and refresh only when the response differs from the cached copy
            if (!body.equals(extras.getString(StringDecoder.decode(1689431342818708798L)))) {
                localStore.putValue(MessageFormatter.formatPair2(extras.getString(StringDecoder.decode(1689431317048905022L)), extras.getString(StringDecoder.decode(1689431304164003134L))), body);
                listener.onExpenseUpdated(response);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void onAbsence(ExpenseResponse response, Bundle extras, String body) {
        if (listener != null) {
            // The comment result overwrites the cache unconditionally and goes through
            // onExpenseLoaded, which marks the screen as changed.
            localStore.putValue(MessageFormatter.formatPair2(extras.getString(StringDecoder.decode(1689431222559624510L)), extras.getString(StringDecoder.decode(1689431209674722622L))), body);
            listener.onExpenseLoaded(response);
            listener.finishLoading();
        }
    }

    @Override
    public void onShift(ExpenseResponse response, Bundle extras, String body) {
        if (listener != null) {
            // The status-change result is stored and reported the same way as a comment.
            localStore.putValue(MessageFormatter.formatPair2(extras.getString(StringDecoder.decode(1689431269804264766L)), extras.getString(StringDecoder.decode(1689431256919362878L))), body);
            listener.onExpenseLoaded(response);
            listener.finishLoading();
        }
    }

    @Override
    public void addComment(String id, String comment) {
        UserSession user = getUserData();
        if (user != null) {
            if (listener != null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689431424423087422L)));
            }

            String requestBody = RequestBodyBuilder.buildFourStringBodyJ0(user.getSessionId(), id, comment, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689431390063349054L), id);
            args.putString(StringDecoder.decode(1689431377178447166L), user.getId());

            AbsenceFetcher.fetch(requestBody, args, this);
        }
    }

    @Override
    public void approveExpense(String id, String status, String comment) {
        UserSession user = getUserData();
        if (user != null) {
            if (listener != null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689431506027466046L)));
            }
            String requestBody = RequestBodyBuilder.buildFiveFieldBodyR0(user.getSessionId(), id, status, comment, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689431471667727678L), id);
            args.putString(StringDecoder.decode(1689431458782825790L), user.getId());

            ShiftFetcher.fetch(requestBody, args, this);
        }
    }

    @Override
    public void deleteExpense(String id) {
        UserSession user = getUserData();
        if (user != null) {
            if (listener != null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689431544682171710L)));
            }
            String requestBody = RequestBodyBuilder.buildThreeStringBodyN1(user.getSessionId(), id, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // No extras are passed, since onPayroll only checks the response status.
            PayrollFetcher.fetch(requestBody, this);
        }
    }
}
