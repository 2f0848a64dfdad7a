/*
 * Turns a document download request into a share call through ViewRequest and reports its progress
 * and outcome to an attached MediaPresenterView. startDownload reads the session user, builds the
 * request from it and the document, shows a translated progress message and passes itself as the
 * callback. onDocumentShared and failureCall then close the progress and give the view either a
 * result or an error. The view calls in those paths are skipped while no view is attached, but
 * showOptions and onQueryChanged use the view without a null test, so attachView must come before
 * them.
 */
package app.multimedia2;

import android.content.Context;
import android.os.Bundle;

import app.prefs.BaseResponse;

import app.data.EncryptedKeyValueDb;

import app.documents.DocumentListener;

import app.model2.UserSession;

import app.requests2.ViewRequest;

import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class MediaPresenterImpl implements MediaPresenter, ViewRequest.ViewCallback, DocumentListener {

    private MediaPresenterView view;
    private final Context context;
    private final EncryptedKeyValueDb session;

    public MediaPresenterImpl(final Context context) {
        this.context = context;
        this.session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onDocumentShared(final BaseResponse response, final Bundle bundle) {
        // Nothing happens if no view is attached when the response arrives; otherwise the two
        // bundle values read here go to the view as action and path.
        if (view != null) {
            view.finishLoading();
            final String path = bundle.getString(StringDecoder.decode(1689863867500252478L));
            final String action = bundle.getString(StringDecoder.decode(1689863906154958142L));
            view.onUploadResult(action, path);
        }
    }

    @Override
    public void startDownload(final Document document, final String show, final String path, final String mode) {
        final UserSession user = getUserData();
        // With no session user no request is made and no progress message is shown.
        if (user != null) {
            final String url = RequestBodyBuilder.buildSevenFieldBodyD2(
                    user.getSessionId(),
                    document.getId(),
                    mode,
                    document.getExternalId(),
                    show,
                    path,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view!=null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689864004939205950L)));
            }
            // The show value and the document name travel as extras with the request.
            final Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689863970579467582L), show);
            extras.putString(StringDecoder.decode(1689863944809663806L), document.getName());

            ViewRequest.shareDocument(url, extras, this);
        }
    }

    @Override
    public void showOptions(final Document document) {
        // Uses the attached view's activity as host and this object as the DocumentListener for
        // the downloader.
        new DocumentDownloader(
                view.getActivity(),
                document,
                this,
                100
        ).startDownload();
    }

    @Override
    public void onDocumentSelected(final Document document) {

    }

    @Override
    public void failureCall(final HappyException exception) {
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void onQueryChanged(final String query) {
       view.errorService(new HappyException(query));
    }

    @Override
    public void attachView(final MediaPresenterView view) {
        this.view = view;
    }

    @Override
    public void onDocumentDeleted(final Document document) {

    }

    /**
     * Returns the session UserSession holds for this context; startDownload treats null as no user
     * and does nothing.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
