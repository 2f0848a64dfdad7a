/*
 * Sends the two requests for the join screen and passes their results to a single CompanyAreaView.
 * saveArea sends a search query with a page size, and its answer comes back through onItemLoaded.
 * loadAreas sends a chosen area id, and its answer comes back through onBundleLoaded. Failures
 * arrive in failureCall. Each callback informs the listener and then calls its finishLoading, and
 * every callback is skipped while no view is set.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleLoader;
import app.api2.ItemLoader3;
import app.company.CompanyAreaPresenter;
import app.company.CompanyAreaView;
import app.data.EncryptedKeyValueDb;
import app.model2.CompanyAreasResponse;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import strings.StringDecoder;

class JoinGroupDataSource
        implements CompanyAreaPresenter,
                    BundleLoader.BundleCallback,
                    ItemLoader3.Callback {

    private final EncryptedKeyValueDb session;
    private final Context context;
    /**
     * Set through setView; callbacks that arrive before it is set are dropped.
     */
    private CompanyAreaView listener;

    public JoinGroupDataSource(Context context) {
        this.context = context;
        this.session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void loadAreas(String areaId) {
        // Does nothing without a user session, so no progress is shown and no callback follows.
        // The body carries the session id, area id, user id, app version code and stored session.
        UserSession userSession = getUserData();
        if (userSession != null) {
            String bodyRequest = RequestBodyBuilder.buildFourFieldBodyD1(userSession.getSessionId(),
                    areaId, userSession.getId(), AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (this.listener != null) {
                this.listener.startLoading(TranslationManager.getTranslation(
                        StringDecoder.decode(1689451078193433918L)), false);
            }

            BundleLoader.fetchWithBundle(bodyRequest, null, this);
        }
    }

    @Override
    public void saveArea(String query, int pageSize, boolean showLoading) {
        // Follows the same session rule as loadAreas. With showLoading false no blocking progress
        // appears, which is how scroll paging calls it; the list arrives in onItemLoaded.
        UserSession userSession = getUserData();
        if (userSession != null) {
            String bodyRequest = RequestBodyBuilder.buildIntSecondBodyX(
                    userSession.getSessionId(), query, pageSize,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            if (showLoading) {
                if(this.listener != null) {
                    this.listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689451112553172286L)), false);
                }
            }

            ItemLoader3.loadItem(bodyRequest, true, this);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (this.listener != null) {
            // The error reaches the view before finishLoading, so the overlay comes down after the
            // error has been handled.
            this.listener.errorService(happyException);
            this.listener.finishLoading();
        }
    }

    @Override
    public void onBundleLoaded(Bundle bundle) {
        if (this.listener != null) {
            this.listener.onAreaSaved();
            this.listener.finishLoading();
        }
    }

    @Override
    public void onItemLoaded(CompanyAreasResponse item) {
        if (this.listener != null) {
            this.listener.showAreaSelection(item);
            this.listener.finishLoading();
        }
    }

    @Override
    public void setView(CompanyAreaView view) {
        this.listener = view;
    }

    @Override
    public UserSession getUserData() {
        // Reads the session singleton on every call instead of keeping it.
        return UserSession.getInstance(this.context);
    }
}
