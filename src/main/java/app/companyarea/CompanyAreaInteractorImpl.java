/*
 * Carries out the presenter's data requests against encrypted local storage and the remote
 * loaders, and reports the results back to the attached presenter. Each remote call uses a request
 * body built from the current session, version code and stored session. The loader answers through
 * one of the callback interfaces this class implements. attachView must run before any result can
 * reach the presenter. Most callbacks skip their work when no presenter is attached.
 */
package app.companyarea;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleRequestLoader;
import app.api2.CompanyAreaLoader2;
import app.api2.FormLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import events.UploadEvent;
import com.google.gson.Gson;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.storage.UploadTask;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

class CompanyAreaInteractorImpl implements CompanyAreaInteractor,
        FormLoader.ItemCallback,
        BundleRequestLoader.BundleRequestCallback,
        CompanyAreaLoader2.Callback,
        UploadTask.UploadListener {

    /**
     * Encrypted key-value store obtained in the constructor. It holds cached profiles and the
     * serialized shared user.
     */
    private final EncryptedKeyValueDb preferences;

    /**
     * Routes a finished upload by the tag that uploadImage passed to UploadTask: one tag updates
     * the avatar and the other the cover. An upload with no file or URL, or an unknown tag,
     * changes nothing.
     */
    @Override
    public void onComplete(UploadEvent response) {
        if (response.getFile() != null && response.getFile().getFileUrl() != null) {
            if (response.getTag().equals(StringDecoder.decode(1689453526324792638L))) {
                view.setAvatar(response.getFile().getFileUrl());
            } else if (response.getTag().equals(StringDecoder.decode(1689453487670086974L))) {
                view.setCover(response.getFile().getFileUrl());
            }
        }
    }

    @Override
    public void uploadImage(Uri imageUri, String tag) {
        UserSession user = getUserData();
        if (user != null) {
            new UploadTask(view.getActivity(), this, user.getSessionId(), AppUtils.getVersionCode(context)).execute(imageUri, StringDecoder.decode(1689453552094596414L), tag);
        }
    }

    private static final String LOG_TAG = StringDecoder.decode(1689453453310348606L);
    private CompanyAreaPresenter view;
    private final Context context;

    public CompanyAreaInteractorImpl(Context context) {
        this.context = context;
        preferences = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(CompanyAreaPresenter shareTopicPreviewImpl) {
        this.view = shareTopicPreviewImpl;
    }

    @Override
    public UserProfile loadCompanyArea(String uid) {
        UserSession session = getUserData();
        UserProfile entity = new UserProfile();
        if (session != null) {
            String dataValue = preferences.readValue(MessageFormatter.formatPrefix26(uid));
            try {
                entity = ResponseParser.parseBaseModel14(dataValue);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689453702418451774L), StringDecoder.decode(1689453599339236670L), e);
            }

            // A cached profile without an id is returned as null, so callers get either a usable
            // profile or null.
            if (entity == null || TextUtils.isEmpty(entity.getId())) {
                entity = null;
            }

            String requestBody = RequestBodyBuilder.buildFourFieldBodyX1(uid, session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            FormLoader.loadForm(requestBody, this);
        }

        return entity;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void saveSettings(String areaId, String name, String description, String location, String areaHash, int restricted, int status, int areaStatus) {

        UserSession session = getUserData();
        if (session != null) {
            String requestBody = RequestBodyBuilder.buildOptionalFieldsBodyZ2(session.getSessionId(), name, description, areaHash, location, restricted, status, areaStatus, areaId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689453775432895806L)), false);
            }
            CompanyAreaLoader2.updateGroup(requestBody, this);
        }
    }

    @Override
    public void requestAreaRemoval(String areaId) {
        UserSession session = getUserData();
        if (session != null) {
            String requestBody = RequestBodyBuilder.buildFourStringBodyN0(session.getSessionId(), areaId, session.getId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689453741073157438L)), false);
            }
            BundleRequestLoader.fetchBundleRequest(requestBody, null, this);
        }
    }

    @Override
    public void shareUser(UserSession user) {
        Gson serializer = new Gson();
        String key = MessageFormatter.formatPrefix16(user.getId());
        String prefix = StringDecoder.decode(1689453887102045502L);
        String suffix = StringDecoder.decode(1689453784022830398L);
        String object = prefix + serializer.toJson(user) + suffix;
        preferences.putValue(key, object);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea area) {
        if (view != null) {
            view.showArea(area);
            view.finishLoading();
        }
    }

    @Override
    public void onBundleRequestDone(Bundle data) {
        if (view != null) {
            view.reload();
            view.finishLoading();
        }
    }

    @Override
    public void onProgress(long l) {

    }

    @Override
    public void onFormLoaded(UserProfile entity, String uid) {
        // Only profiles with an id reach the presenter, and only while a view is attached.
        if (view != null && entity != null && !TextUtils.isEmpty(entity.getId())) {

            view.onUserLoaded(entity);
        }
    }
}
