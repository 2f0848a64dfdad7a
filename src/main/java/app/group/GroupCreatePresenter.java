/*
 * Performs the server calls for creating a group and reports back through a GroupCreateCallback.
 * uploadImage starts an UploadTask, and its completion hands the uploaded file name and URL to the
 * callback. createGroup shows a progress message and sends the group through CompanyAreaLoader,
 * whose area result or failure ends the loading state. Every request is skipped when there is no
 * user session, and every callback is skipped while no callback is set.
 */
package app.group;

import android.app.Activity;
import android.net.Uri;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api2.CompanyAreaLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.requests2.SubmitRequest;
import app.storage.UploadTask;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import events.UploadEvent;

import java.util.ArrayList;

import strings.StringDecoder;

public class GroupCreatePresenter implements GroupCreateInteractor, CompanyAreaLoader.CompanyAreaLoaderCallback, UploadTask.UploadListener {

    private final Activity activity;
    private final EncryptedKeyValueDb database;
    private GroupCreateCallback view;

    public GroupCreatePresenter(Activity activity) {
        this.activity = activity;
        database = EncryptedKeyValueDb.getInstance(this.activity);
    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onComplete(UploadEvent event) {
        if (view != null) {
            // An upload counts as successful only when a file is present and its URL is non-empty;
            // otherwise a bad-response error with a translated message is reported.
            if (event.getFile() != null && event.getFile().getFileUrl().length() != 0) {
                view.onGroupCreated(event.getFile().getFileName(), event.getFile().getFileUrl());
            } else {
                ServiceBadResponseException ex = new ServiceBadResponseException(TranslationManager.getTranslation(StringDecoder.decode(1689449523415272766L)));
                view.errorService(ex);
            }
        }
    }

    @Override
    public void setCallback(GroupCreateCallback view) {
        this.view = view;
    }

    @Override
    public void onAreaLoaded(CompanyArea area) {
        if (view != null) {
            // A null area is not forwarded, but loading is finished either way.
            if (area != null) {
                view.onAreaSelected(area);
            }
            view.finishLoading();
        }
    }

    /**
     * Carga una imagen en el servidor
     *
     * @param imageUri URI de la imagen para subir
     */
    @Override
    public void uploadImage(Uri imageUri) {
        UserSession data = getUserData();
        if (data != null) {
            String key = StringDecoder.decode(1689449600724684094L);
            String type = StringDecoder.decode(1689449626494487870L);
            // The URI, type and key are passed to execute in that order.
            new UploadTask(activity, this, data.getSessionId(), AppUtils.getVersionCode(activity)).execute(imageUri, type, key);
        }
    }

    /**
     * Crea un grupo de trabajo con sus integrantes
     */
    @Override
    public void createGroup(String name, String description, ArrayList<String> coworkersIds, boolean createPrivateGroup, String profileImage) {
        UserSession data = getUserData();
        if (data != null) {
            // The privacy flag and a fixed 0 are sent along with the name, image id, description
            // and member ids.
            String requestBody = RequestBodyBuilder.buildTaskFieldsBody(data.getSessionId(), createPrivateGroup, 0, name, profileImage, description, coworkersIds, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689449665149193534L)));
            }
            CompanyAreaLoader.addGroup(requestBody, this);
        }
    }

    @Override
    public void removeFiles(DataRemoveFiles remove) {
        // Nothing is sent when the removal holds no data.
        if (remove.hasData()) {
            UserSession data = getUserData();
            if (data != null) {
                String url = StringDecoder.decode(1689449562069978430L);
                String requestBody = RequestBodyBuilder.buildRemoveFilesBody(remove, data.getSessionId(), url, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
                // A null callback is passed, so the outcome of the removal is not reported.
                SubmitRequest.removeFileUpload(requestBody, null);
            }
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            // Loading is ended before the error is shown.
            view.finishLoading();
            view.errorService(ex);
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(activity);
    }
}
