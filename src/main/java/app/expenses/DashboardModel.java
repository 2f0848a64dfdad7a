/*
 * Serves the expense dashboard summary in two steps. First it returns the copy cached in encrypted
 * key-value storage under a key derived from the user id. Then it starts a remote fetch whose
 * callback pushes a newer summary to the view and overwrites the cache. Results reach the screen
 * only after setView has been called.
 */
package app.expenses;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.QuestionFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.ExpenseSummary;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

public class DashboardModel implements DashboardDataSource, QuestionFetcher.QuestionCallback {
    private final Context context;
    private final EncryptedKeyValueDb storage;
    private DashboardView view;

    public DashboardModel(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public ExpenseSummary getSummary() {
        UserSession session = getUserSession();
        ExpenseSummary summary = new ExpenseSummary();

        if (session != null) {
            // The cache key formats the user id with -1, and onQuestion rebuilds the same key from
            // the id carried in the bundle, so both places must keep the same formatting.
            String summaryJson = this.storage.readValue(MessageFormatter.formatIntText1(-1, session.getId()));
            try {
                // If parsing throws, summary keeps the empty instance created above; if the parser
                // returns null, the view gets a translated message below.
                summary = ResponseParser.parseExpenseSummary(summaryJson);
            } catch (HappyException e) {
            }

            String jsonPayload = RequestBodyBuilder.buildTwoFieldBodyK2(session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (this.view != null && summary == null) {
                this.view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689437862579064126L)));
            }

            // The cached JSON and the user id travel with the request, so the callback can compare
            // the response with the old value and write it to the right key.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689437828219325758L), summaryJson);
            bundle.putString(StringDecoder.decode(1689437802449521982L), session.getId());
            QuestionFetcher.fetch(jsonPayload, bundle, this);
        }

        return summary;
    }

    @Override
    public void onQuestion(ExpenseSummary summary, Bundle args, String response) {
        if (this.view != null) {
            // Only a response whose text differs from the cached JSON updates the view and the
            // cache; an identical response just ends loading.
            if (!response.equals(args.getString(StringDecoder.decode(1689437768089783614L)))) {
                this.view.onSummaryUpdated(summary);
                this.storage.putValue(MessageFormatter.formatIntText1(-1, args.getString(StringDecoder.decode(1689437742319979838L))), response);
            }

            this.view.finishLoading();
        }
    }

    @Override
    public void setView(DashboardView view) {
        this.view = view;
    }

    public UserSession getUserSession() {
        return UserSession.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(error);
        }
    }
}
