/*
 * Does the network work for the add-settlement screen. It builds request bodies from the user
 * session, the app version code and the stored session, and shows progress through the attached
 * view. Expense lists are fetched through ReportFetcher, and the settlement is sent through
 * TimeFetcher. The callbacks hand results to the view: onReport passes a list along with a type
 * read from the payload, onTime passes the saved settlement, and failureCall ends the progress and
 * reports the error. The view must be attached with attachView, or every callback drops its
 * result.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.content.Context;
import android.os.Bundle;

import app.api.ReportFetcher;
import app.api.TimeFetcher;
import app.data.EncryptedKeyValueDb;
import strings.StringDecoder;
import app.model2.ExpenseList;
import app.model2.SettlementResponse;
import app.model2.UserSession;
import app.settlement.SettlementPresenter;
import app.settlement.SettlementView;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class SettlementAddRemote implements SettlementPresenter, ReportFetcher.ReportCallback, TimeFetcher.TimeCallback {

    private final Context context;
    private final EncryptedKeyValueDb cache;

    private SettlementView view;


    public SettlementAddRemote(final Context context) {
        this.context = context;
        cache = EncryptedKeyValueDb.getInstance(context);
    }


    @Override
    public void onReport(ExpenseList response, Bundle payload, String id) {
        // The expense type handed on is the int read back from the payload. The presenter branches
        // on it to tell the first load from the settlement's own expenses.
        if (null != view) {
            view.onExpensesLoaded(response, payload.getInt(StringDecoder.decode(1689441891258387774L)));
            view.finishLoading();
        }
    }

    @Override
    public void loadExpenses(int filter, String value) {
        UserSession user = getSession();
        // Without a session the call returns quietly: no progress is shown and no callback
        // follows, so the screen keeps whatever it already displays.
        if (null == user) {
            return;
        }

        String body = RequestBodyBuilder.buildBaseDataBodyV0(
                user.getSessionId(),
                filter,
                value,
                null,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        );

        if (null != view) {
            view.showProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689441990042635582L)));
        }

        // The filter and value travel with the request so the response can be matched to the call
        // that made it.
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(1689441955682897214L), filter);
        args.putString(StringDecoder.decode(1689441934208060734L), value);

        ReportFetcher.fetch(body, args, this);
    }

    @Override
    public void sendSettlement(String id, String comment, ArrayList<Expense> expenses) {
        UserSession user = getSession();
        // Same session guard as loadExpenses: no session means nothing is sent and no callback
        // follows.
        if (null == user) {
            return;
        }

        String body = RequestBodyBuilder.buildExpenseIdsBodyS(
                user.getSessionId(),
                id, comment, expenses,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        );

        if (null != view) {
            view.showProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689441921323158846L)));
        }

        TimeFetcher.fetch(body, this);
    }

    @Override
    public void failureCall(HappyException e) {
        if (null != view) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void onTime(SettlementResponse response) {
        if (null != view) {
            // The view gets the saved settlement first, then progress is hidden. On the add screen
            // this sets the result and closes the activity.
            view.showSettlementSummary(response.getSettlement());
            view.finishLoading();
        }
    }

    @Override
    public void attachView(SettlementView view) {
        this.view = view;
    }


    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
