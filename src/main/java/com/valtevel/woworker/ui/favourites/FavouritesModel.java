/*
 * Data side of the favourites screen: it loads the list through FavouritesApi and removes an entry
 * through ItemBundleLoader, then reports to the FavouritesView registered with setView. Both
 * requests build their body from the current UserSession, the app version code and the stored
 * session, and send nothing when getUserData returns null. Every callback checks the view for
 * null, so results that arrive with no view set are dropped.
 */
package com.valtevel.woworker.ui.favourites;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import api2.FavouritesApi;
import app.api2.ItemBundleLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.FavouriteList;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import favourites.FavouritesView;

class FavouritesModel implements favourites.FavouritesPresenter, FavouritesApi.FavouritesCallback, ItemBundleLoader.ItemBundleCallback {

    private final EncryptedKeyValueDb repository;
    private final Context context;

    public FavouritesModel(Context context) {
        this.context = context;
        repository = EncryptedKeyValueDb.getInstance(context);
    }

    private FavouritesView view;

    @Override
    public void onFavouritesReceived(FavouriteList favouriteList) {
        if (view != null) {
            view.showFavourites(favouriteList.getFavourites());
            view.finishLoading();
        }
    }


    @Override
    public void removeItem(String id, int type) {
        UserSession userData = getUserData();
        if (userData != null) {
            // The removal body carries the session id, the favourite's id and its type, along with
            // the version code and the stored session.
            String params = RequestBodyBuilder.buildStringIntFieldsBody(userData.getSessionId(), id, type, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showProgressMessage(TranslationManager.getTranslation("DELETING"));
            }
            // The outcome comes back to this object through onItemBundleLoaded or failureCall.
            ItemBundleLoader.fetchItemWithBundle(params, null, this);
        }

    }

    @Override
    public void refresh() {
        UserSession userData = getUserData();

        if (userData != null) {
            String params = RequestBodyBuilder.buildTwoFieldBodyQ(userData.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showProgressMessage(TranslationManager.getTranslation("LOADING"));
            }
            // On success onFavouritesReceived passes the list to the view and ends the progress.
            FavouritesApi.fetch(params, this);
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            // Loading ends before the error is passed on, so the progress is hidden whichever of
            // the two requests failed.
            view.finishLoading();
            view.errorService(ex);
        }
    }

    /**
     * A finished removal reloads the whole list through onFavouriteRemoved instead of removing the row
     * locally.
     */
    @Override
    public void onItemBundleLoaded(BaseResponse item, Bundle bundle) {

        if (view != null) {
            view.onFavouriteRemoved();
            view.finishLoading();
        }
    }

    @Override
    public void setView(FavouritesView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // removeItem and refresh both check this result for null before building a request.
        return UserSession.getInstance(context);
    }
}
