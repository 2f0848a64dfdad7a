/*
 * Loads and caches the data behind the vacation comparison screen. Each request method builds a
 * body from the current session, the app version code and the stored session, and may show a
 * blocking loading message. It then hands the body to a loader with this object as the callback.
 * Most success callbacks do nothing while no view is attached, so attach must come first.
 * Otherwise they pass the parsed result to the view and store the raw response in an
 * EncryptedKeyValueDb, under a key built from the user id and the request values. Failures go
 * through failureCall, which reports the error and ends loading.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api3.FetchList;
import app.api3.FetchWithExtras;

import java.util.ArrayList;

import app.api2.ContentLoader;
import app.api2.FormLoader;
import app.api2.ItemLoader;

import app.model2.CalendarYearsResponse;
import app.model2.ComparativeCalendarResponse;
import app.model2.UserProfile;
import app.model2.UserSession;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

class CompareDataModel implements ActionCompareModel,
        FetchWithExtras.FetchWithExtrasCallback,
        FetchList.FetchListCallback,
        ItemLoader.ItemCallback,
        ContentLoader.ContentCallback,
        FormLoader.ItemCallback {
    private ActionCompareView view;
    private final Context context;
    private final EncryptedKeyValueDb storage;

    public CompareDataModel(Context context) {
        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onContentError(HappyException error) {
        // After a content error, the user's profile is still requested. The request is skipped
        // if no session exists.
        failureCall(error);
        final UserSession user = getCurrentUser();
        if (user != null) {
            loadRequestsFor(user.getId());
        }
    }

    @Override
    public void clear() {
        final UserSession user = getCurrentUser();
        if (user != null) {
            final String yearsBody = RequestBodyBuilder.buildPairFieldBody(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            ItemLoader.loadItem(yearsBody, this);
        }
    }

    @Override
    public void onItemLoaded(CalendarYearsResponse years, String raw) {
        // With no view attached the response is dropped and not cached.
        if (view == null) {
            return;
        }
        view.onYearsLoaded(years);
        UserSession user = getCurrentUser();
        // Reads the session again, so a session must still exist when the response arrives.
        storage.putValue(MessageFormatter.formatYearsKey(user.getId()), raw);
        view.finishLoading();
    }

    @Override
    public void setFilter(String scope) {
        final UserSession user = getCurrentUser();
        if (user != null) {
            final String rulesBody = RequestBodyBuilder.buildThreeStringBodyL(user.getSessionId(), scope, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689888542087367998L)), false);
            }
            FetchList.fetch(rulesBody, this);
        }
    }

    @Override
    public String queryCache(String first, String second, String third, String fourth) {
        final UserSession user = getCurrentUser();
        if (user != null) {
            return storage.readValue(MessageFormatter.formatCompareKey(user.getId(), first, second, third, fourth));
        }

        return StringDecoder.decode(1689888507727629630L);
    }

    @Override
    public String getCached(String first, String second) {
        final UserSession user = getCurrentUser();
        if (user != null) {
            return storage.readValue(MessageFormatter.formatRequestKey(user.getId(), first, second));
        }

        return StringDecoder.decode(1689888670936386878L);
    }

    @Override
    public void saveCache(String first, String second, String third, String fourth, String cached) {
        final UserSession user = getCurrentUser();
        if (user != null) {
            final String body = RequestBodyBuilder.buildSixStringBodyO0(
                    user.getSessionId(), first, second, third, fourth, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (view != null && TextUtils.isEmpty(cached)) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689888503432662334L)), false);
            }
            // The four values travel with the request so that onContentLoaded can rebuild the
            // exact cache key that queryCache reads.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689888469072923966L), first);
            bundle.putString(StringDecoder.decode(1689888417533316414L), second);
            bundle.putString(StringDecoder.decode(1689888383173578046L), third);
            bundle.putString(StringDecoder.decode(1689888357403774270L), fourth);
            ContentLoader.fetchContent(body, bundle, this);
        }
    }


    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void onContentLoaded(ComparativeCalendarResponse parsed, Bundle extras, String raw) {
        if (view == null) {
            return;
        }
        // The view is updated first, then the raw text is stored under the compare key built from
        // the current user and the four returned extras.
        view.onReportLoaded(parsed);
        final UserSession user = getCurrentUser();
        storage.putValue(MessageFormatter.formatCompareKey(
                user.getId(),
                extras.getString(StringDecoder.decode(1689888245734624574L)),
                extras.getString(StringDecoder.decode(1689888194195017022L)),
                extras.getString(StringDecoder.decode(1689888159835278654L)),
                extras.getString(StringDecoder.decode(1689888134065474878L))), raw);
        view.finishLoading();
    }

    @Override
    public void storeResponse(String first, String second, String third) {
        final UserSession user = getCurrentUser();
        if (user != null) {
            final String body = RequestBodyBuilder.buildFourStringBodyS1(user.getSessionId(), first, second, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (view != null && TextUtils.isEmpty(third)) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689888666641419582L)), false);
            }
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689888632281681214L), first);
            extras.putString(StringDecoder.decode(1689888610806844734L), second);
            extras.putString(StringDecoder.decode(1689888576447106366L), user.getId());
            FetchWithExtras.fetch(body, extras, this);
        }
    }

    /**
     * Returns the session held for this context; it may be null, which is why most callers check
     * it.
     */
    public UserSession getCurrentUser() {
        return UserSession.getInstance(context);
    }


    /**
     * Requests the profile for the given id; the result goes to onFormLoaded. Unlike the other
     * request methods it does not check the session for null before calling getSessionId.
     */
    public void loadRequestsFor(String id) {
        FormLoader.loadForm(RequestBodyBuilder.buildOptionalFourBodyB3(id, getCurrentUser().getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)), this);
    }

    @Override
    public void onList(ArrayList<Object> parsed) {
        if (view != null) {
            view.onItemsSelected(parsed);
            view.finishLoading();
        }
    }

    @Override
    public void onWithExtras(ComparativeCalendarResponse parsed, Bundle extras, String raw) {
        if (view == null) {
            return;
        }
        view.onReportLoaded(parsed);
        // The key is built only from the three extras set in storeResponse, not from the current
        // session.
        storage.putValue(MessageFormatter.formatRequestKey(
                extras.getString(StringDecoder.decode(1689888335928937790L)),
                extras.getString(StringDecoder.decode(1689888301569199422L)),
                extras.getString(StringDecoder.decode(1689888280094362942L))), raw);
        view.finishLoading();
    }

    @Override
    public void onItemFailed(final HappyException error) {
        failureCall(error);
    }

    @Override
    public void onFormLoaded(UserProfile parsed, String raw) {
        if (view == null) {
            return;
        }
        // Caches the profile under the id in the parsed profile, not the session's id.
        storage.putValue(MessageFormatter.formatUserKey(parsed.getId()), raw);
        view.finishLoading();
    }

    @Override
    public void attach(ActionCompareView presenter) {
        this.view = presenter;
    }
}
