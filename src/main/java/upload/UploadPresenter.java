/*
 * Sends the upload-related requests for a form: uploadFile starts an UploadTask, sendRequest
 * submits the form through ProfileRequest, and sendRemovedFiles asks the backend to drop files.
 * The results of sendRequest are forwarded to the UploadView set by setView. Each of the three
 * request methods returns without sending when there is no session.
 */
package upload;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.mvp.FormDataSource;

import app.requests2.ProfileRequest;
import app.requests2.SubmitRequest;

import app.prefs.BaseResponse;

import app.storage.UploadTask;

import app.data.EncryptedKeyValueDb;

import strings.StringDecoder;

public class UploadPresenter implements FormDataSource, ProfileRequest.ProfileCallback {

    private static final String TAG = StringDecoder.decode(1689840683266788670L);

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private UploadView view;

    public UploadPresenter(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    /** Sends the files queued for removal to the backend. */
    public void sendRemovedFiles(DataRemoveFiles filesToRemove) {
        UserSession userData = getUserData();
        // No request is made when the list is empty, so callers can pass it without checking
        // first.
        if (userData == null || !filesToRemove.hasData()) return;
        String body = RequestBodyBuilder.buildRemoveFilesBody(
                filesToRemove,
                userData.getSessionId(),
                StringDecoder.decode(1689840863655415102L),
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));
        // No callback is given, so the outcome of the removal is not reported.
        SubmitRequest.removeFileUpload(body, null);
    }

    /**
     * Submits the category form with the (possibly null) attachment from a previous upload.
     */
    public void sendRequest(String categoryId, String content, String url, String externalId) {
        UserSession userData = getUserData();
        if (userData == null) return;
        String body = RequestBodyBuilder.buildSixStringBodyO0(
                userData.getSessionId(),
                categoryId,
                content,
                url,
                externalId,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context));
        // Loading starts only after the body is built, and it is shown without a progress bar.
        if (view != null) {
            view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689840898015153470L)), false);
        }
        // The response comes back through onDocumentAdded or failureCall on this presenter.
        ProfileRequest.addDocument(body, this);
    }

    /** Uploads a selected file. */
    public void uploadFile(Uri uri, UploadTask.UploadListener listener) {
        UserSession userData = getUserData();
        if (userData == null) return;
        // The context must be an Activity for this cast. The listener, not this presenter's view,
        // receives the progress and completion events.
        new UploadTask((Activity) context, listener, userData.getSessionId(), AppUtils.getVersionCode(context))
                .execute(uri, StringDecoder.decode(1689840936669859134L), null);
    }

    @Override
    public void onDocumentAdded(BaseResponse baseResponse) {
        // The view receives onUploadDone before finishLoading; in CategoryFormPresenter,
        // onUploadDone already finishes loading and closes the form.
        if (view != null) {
            view.onUploadDone();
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

    public void setView(UploadView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
