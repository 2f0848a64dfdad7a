/*
 * Fetches the filter form fields for one ticket category. loadFilters builds a request from the
 * session and category id, shows a loading message and calls ItemFetcher. The success callback
 * hands the fields to the presenter and the failure callback reports the error; both then end the
 * loading state.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api3.ItemFetcher;
import app.data.EncryptedKeyValueDb;
import app.model2.FormFields;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import strings.StringDecoder;

class FilterFieldsLoader implements FilterTicketsModel, ItemFetcher.ItemFetcherCallback {

    private final Context context;
    private final EncryptedKeyValueDb database;

    private FilterTicketsPresenterView view;

    public FilterFieldsLoader(Context context) {
        this.context = context;
        database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPresenter(FilterTicketsPresenterView view) {
        this.view = view;
    }

    @Override
    public void loadFilters(int idCategory) {
        UserSession user = getUserData();
        // Without a user session no request is made and no loading message appears.
        if (user != null) {
            String body = RequestBodyBuilder.buildIntFieldsBodyG3(
                    user.getSessionId(),
                    idCategory,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689878186921217342L)), false);
            }
            ItemFetcher.fetchManagedFilters(body, this);
        }
    }

    @Override
    public void onManagedFiltersLoaded(FormFields item) {
        if (view != null) {
            // The fields are handed over first, then the progress is hidden.
            view.showFormData(item);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

}
