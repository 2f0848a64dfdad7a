/*
 * Serves expense lists from a local key-value cache first and then refreshes them through a report
 * fetch. requestExpenses reads the cached text for the tab, query and user, and parses it. It then
 * starts a fetch with a Bundle describing that request and returns the cached list. When the fetch
 * answers, onReport may store the new text and passes the list to the attached ExpenseView;
 * failureCall reports errors there instead. setView must be called for either callback to reach
 * the UI.
 */
package expense;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ReportFetcher;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.ExpenseList;
import app.model2.UserSession;
import app.network.BaseRequest;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

/**
 * Data loader for expenses.
 */

public class ExpenseLoader implements ExpenseRequester, ReportFetcher.ReportCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    /**
     * While this is null, onReport and failureCall do nothing, and requestExpenses shows no
     * message.
     */
    private ExpenseView view;

    public ExpenseLoader(Context context) {
        this.context = context;

        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onReport(ExpenseList expenseList, Bundle data, String result) {
        if (view != null) {
            // The new text is written only when it differs from a string kept in the request
            // bundle and a boolean flag there is set. Tab, query and user are read back from the
            // same bundle to rebuild the cache key.
            if (!result.equals(data.getString(StringDecoder.decode(1689443892713147710L)))
                    && data.getBoolean(StringDecoder.decode(1689443866943343934L))) {
                int tab = data.getInt(StringDecoder.decode(1689443836878572862L));
                String query = data.getString(StringDecoder.decode(1689443815403736382L));
                String user = data.getString(StringDecoder.decode(1689443802518834494L));
                String key = MessageFormatter.formatIntTriple(tab, query, user);
                storage.putValue(key, result);
            }

            // The view gets the list and loading ends whether or not the cache was written.
            view.setResponse(expenseList);
            view.finishLoading();
        }
    }

    @Override
    public ExpenseList requestExpenses(int tab, String query, BaseRequest filter) {
        // Without a session, no fetch starts and the new empty list is returned.
        UserSession userData = getUser();
        ExpenseList expenseList = new ExpenseList();

        if (userData != null) {
            // The key combines tab, query and user id, so each combination keeps its own stored
            // response.
            String key = MessageFormatter.formatIntTriple(tab, query, userData.getId());
            String result = storage.readValue(key);

            // A missing or empty entry, or one that fails to parse, leaves expenseList as the new
            // empty instance.
            if (!TextUtils.isEmpty(result)) {
                try {
                    expenseList = ResponseParser.parseExpenses(result);
                } catch (HappyException ignored) {
                    // Keeps the empty list when the cached data can't be parsed
                }
            }

            String request = RequestBodyBuilder.buildBaseDataBodyV0(
                    userData.getSessionId(), tab, query, filter,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (view != null) {
                // A message is shown when there is nothing cached to display or a filter is given.
                if (expenseList.getExpenses().isEmpty() || filter != null) {
                    view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689444051626937662L)));
                }
            }

            // The bundle carries the tab, query, cached text and user id with the request, so
            // onReport can compare and store the reply.
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(1689444017267199294L), tab);
            bundle.putString(StringDecoder.decode(1689443995792362814L), query);
            bundle.putString(StringDecoder.decode(1689443982907460926L), result);
            bundle.putString(StringDecoder.decode(1689443957137657150L), userData.getId());
            // This flag is true when there is no filter or the filter is enabled.
            bundle.putBoolean(StringDecoder.decode(1689443922777918782L), filter == null || filter.isEnabled());

            ReportFetcher.fetch(request, bundle, this);
        }

        // The returned list comes from the cache only; any fetched list reaches the view later
        // through onReport.
        return expenseList;
    }

    @Override
    public void failureCall(HappyException e) {
        // Loading is ended before the error is shown, and nothing is cached.
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(e);
        }
    }

    @Override
    public void setView(ExpenseView view) {
        this.view = view;
    }

    public UserSession getUser() {
        return UserSession.getInstance(context);
    }
}
