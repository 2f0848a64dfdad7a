/*
 * Carries out the post screen's background work and reports results to the attached PostPresenter.
 * uploadFile starts an UploadTask whose onComplete passes the file URL to the presenter. savePost
 * and updateAvailability build JSON bodies with the session id and version code and send them,
 * after showing a translated progress message. Each callback reads the view once and skips it when
 * none is attached, but uploadFile dereferences the view directly, so attachView must run before
 * it.
 */
package app.post.form;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EntityLoader;
import app.api2.RemoveRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import events.UploadEvent;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.storage.UploadTask;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class PostInteractorImpl implements PostInteractor, UploadTask.UploadListener, EntityLoader.Callback, RemoveRequest.RemoveCallback {


    private final Context context;
    private PostPresenter view;
    /**
     * Encrypted key-value store that holds the JSON of a successfully saved profile.
     */
    private final EncryptedKeyValueDb session;

    public PostInteractorImpl(Context context) {
        this.context = context;
        session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onComplete(UploadEvent event) {
        // Events without a file or URL are ignored, so the presenter hears only about finished
        // uploads that have a URL.
        if (event.getFile() != null && event.getFile().getFileUrl() != null) {
            PostPresenter v = this.view;
            if (v != null) {
                v.sendFileUrl(event.getFile().getFileUrl());
            }
        }
    }

    @Override
    public void uploadFile(Uri uri) {
        UserSession data = getUserData();
        if (data != null) {
            new UploadTask(view.getActivity(), this,
                    data.getSessionId(),
                    AppUtils.getVersionCode(context))
                    .execute(uri,
                            StringDecoder.decode(1689429255464602942L),
                            StringDecoder.decode(1689429229694799166L));
        }
    }

    @Override
    public void savePost(String img, String title, String video) {
        UserSession data = getUserData();
        if (data != null) {
            // Only the img, title and video slots carry values; for example submitSubject passes
            // only a title, with the image and video left null.
            String json = RequestBodyBuilder.buildEightFieldBody(
                    data.getSessionId(),
                    img, null, null, title, null, video,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            PostPresenter v = this.view;
            if (v != null) {
                String msj = TranslationManager.getTranslation(StringDecoder.decode(1689429191040093502L));
                v.showProgress(msj);
            }

            EntityLoader.updateProfile(json, this);
        }
    }

    @Override
    public void updateAvailability(String postId, int availability) {
        UserSession data = getUserData();
        if (data != null) {
            String json = RequestBodyBuilder.buildIntFieldBody(data.getSessionId(), postId, availability, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            PostPresenter v = this.view;
            if (v != null) {
                String msj = TranslationManager.getTranslation(StringDecoder.decode(1689429156680355134L));
                v.showProgress(msj);
            }
            // Sent through RemoveRequest; onRemoved ends this call by stopping the progress and
            // reporting completion.
            RemoveRequest.fetch(json, null, this);
        }
    }

    @Override
    public void onRemoved(Bundle bundle) {

        PostPresenter v = this.view;
        if (v != null) {
            v.finishLoading();
            v.onSaveComplete();
        }

    }

    @Override
    public void failureCall(HappyException exception) {
        PostPresenter v = this.view;
        if (v != null) {
            // On failure only the progress is dismissed; no error is shown from here.
            v.finishLoading();
        }
    }

    @Override
    public void onProfileUpdated(UserProfile profile, String json) {

        PostPresenter v = this.view;
        if (v != null) {
            v.finishLoading();

            if (profile != null) {
                // Only status 1 counts as success: the raw JSON is stored under a key derived from
                // the profile id and the profile is handed to the presenter; any other status just
                // ends loading.
                if (profile.getStatus() == 1) {
                    session.putValue(MessageFormatter.cacheKey(profile.getId()), json);
                    v.loadPost(profile);
                }

            }

        }
    }

    @Override
    public void onProgress(long percentage) {

    }

    @Override
    public void attachView(PostPresenter view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
