/*
 * Runs the document detail actions: share, delete, favourite, load, mark as read and download.
 * Each request method first gets the UserSession, and returns at once when it is null. Otherwise
 * it builds a payload from the session id, item fields, the app version code and the stored
 * session, shows a translated loading message and sends the request, with this object as the
 * callback. Each response or failure callback forwards to the view set by attachView and, in most
 * cases, ends the loading state. Until attachView runs, view is null and these callbacks do
 * nothing.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.workinghours.contract.WorkingHoursPresenter;
import app.workinghours.contract.WorkingHoursView;
import app.data.EncryptedKeyValueDb;
import app.documents.DocumentListener;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.api2.BundleItemLoader;
import app.api2.ItemBundleLoader;
import app.model2.UserSession;
import app.requests2.ActionRequest;
import app.requests2.DocumentRequest;
import app.requests2.SummaryRequest;
import app.requests2.ViewRequest;
import app.prefs.BaseResponse;
import strings.StringDecoder;

class DetailDocumentPresenter implements WorkingHoursPresenter, DocumentListener, ActionRequest.ActionCallback, SummaryRequest.SummaryCallback, ViewRequest.ViewCallback, DocumentRequest.DocumentCallback, BundleItemLoader.BundleItemCallback, ItemBundleLoader.ItemBundleCallback {

    private final Context context;
    private final EncryptedKeyValueDb session;
    /**
     * Null until attachView. Every callback checks it, so a response that arrives while no view is
     * attached is dropped.
     */
    private WorkingHoursView view;

    public DetailDocumentPresenter(Context context) {
        this.context = context;
        this.session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onDocument(Document document) {
        if (view != null) {
            // Shows the document before ending the loading state started by loadDocument.
            view.showDocument(document);
            view.finishLoading();
        }
    }

    @Override
    public void shareDocument(Document item, String itemId, String dialogType) {
        UserSession user = getUserData();
        // Without a user session nothing is sent and no loading message appears. The same applies
        // to every request method below.
        if (user == null) return;
        String payload = RequestBodyBuilder.buildSevenFieldBodyD2(
            user.getSessionId(),
            item.getId(),
            String.valueOf(item.getCategoryId()),
            item.getExternalId(),
            itemId,
            dialogType,
            AppUtils.getVersionCode(context),
            AppUtils.getStoredSession(context));
        // This loading state ends in onDocumentShared or in failureCall.
        if (view != null) view.startLoading(TranslationManager.translate(StringDecoder.decode(1689838497128435006L)), false);
        Bundle extras = new Bundle();
        // The item id goes into the extras so that onDocumentShared can read it back under the same
        // decoded key.
        extras.putString(StringDecoder.decode(1689838462768696638L), itemId);
        ViewRequest.shareDocument(payload, extras, this);
    }

    @Override
    public void deleteDocument(Document item) {
        UserSession user = getUserData();
        if (user == null) return;
        String payload = RequestBodyBuilder.buildFourFieldBodyL1(
            user.getSessionId(),
            item.getId(),
            item.getExternalId(),
            AppUtils.getVersionCode(context),
            AppUtils.getStoredSession(context));
        if (view != null) view.startLoading(TranslationManager.translate(StringDecoder.decode(1689838436998892862L)), false);
        SummaryRequest.removeDocument(payload, this);
    }

    @Override
    public void onDocumentSelected(Document item) {
        if (view != null) view.showDownloaded();
    }

    @Override
    public void onDocumentShared(BaseResponse response, Bundle extras) {
        if (view != null) {
            // Shows the itemId that shareDocument stored in the extras. The extras are read with
            // no null check, so this callback relies on the Bundle passed in shareDocument.
            view.showMessage(extras.getString(StringDecoder.decode(1689838398344187198L)));
            view.finishLoading();
        }
    }

    @Override
    public void removeFavourite(String token, int index) {
        UserSession user = getUserData();
        if (user == null) return;
        String payload = RequestBodyBuilder.buildFourFieldIntBodyB2(user.getSessionId(), token, index, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) view.startLoading(TranslationManager.translate(StringDecoder.decode(1689838570142879038L)), false);
        // Passes null extras, so onItemBundleLoaded must not read them; the same applies to
        // addFavourite below.
        ItemBundleLoader.fetchItemWithBundle(payload, null, this);
    }

    @Override
    public void loadDocument(String message) {
        UserSession user = getUserData();
        if (user == null) return;
        String payload = RequestBodyBuilder.buildThreeFieldBodyE0(user.getSessionId(), message, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) view.startLoading(TranslationManager.translate(StringDecoder.decode(1689838531488173374L)), false);
        // A successful fetch comes back through onDocument.
        DocumentRequest.fetchDocument(payload, this);
    }

    @Override
    public void addFavourite(String message, int cellType) {
        UserSession user = getUserData();
        if (user == null) return;
        String payload = RequestBodyBuilder.buildFieldBodyJ(
            user.getSessionId(),
            message,
            cellType,
            StringDecoder.decode(1689838604502617406L),
            AppUtils.getVersionCode(context),
            AppUtils.getStoredSession(context));
        if (view != null) view.startLoading(TranslationManager.translate(StringDecoder.decode(1689838600207650110L)), false);
        // Its result comes back through onBundleItemLoaded, which ends the loading state.
        BundleItemLoader.addFavourite(payload, null, this);
    }

    @Override
    public void markDocumentRead(String message) {
        UserSession user = getUserData();
        if (user == null) return;
        String payload = RequestBodyBuilder.buildThreeFieldBodyH1(user.getSessionId(), message, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        // No loading message is shown for this request, and no result callback is defined for it
        // in this class.
        ActionRequest.markDocumentRead(payload, this);
    }

    @Override
    public void downloadDocument(Document item, int index) {
        if (view != null) {
            // Needs the view's activity, so with no view attached no download starts. This
            // presenter is the DocumentDownloader's listener, so the download outcome comes back
            // through onDocumentSelected.
            new DocumentDownloader(view.getActivity(), item, this, index).startDownload();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            // Hands the error to the view, then ends whichever loading state is active.
            view.errorService(ex);
            view.finishLoading();
        }
    }

    @Override
    public void onQueryChanged(String prompt) {
        if (view != null) {
            // Wraps the text in a ServiceBadResponseException. Unlike failureCall, it does not
            // call finishLoading.
            view.errorService(new ServiceBadResponseException(prompt));
        }
    }

    @Override
    public void onDocumentRemoved(BaseResponse response) {
        if (view != null) {
            // The screen is closed after a removal, then the loading state ends.
            view.closeScreen();
            view.finishLoading();
        }
    }

    @Override
    public void onBundleItemLoaded(BaseResponse response, Bundle extras) {
        if (view != null) {
            view.onFavouriteChanged();
            view.finishLoading();
        }
    }

    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle extras) {
        if (view != null) {
            view.onFavouriteChanged();
            view.finishLoading();
        }
    }

    @Override
    public void onDocumentDeleted(Document item) {
        // noop
    }

    @Override
    public void attachView(WorkingHoursView workingHoursView) {
        this.view = workingHoursView;
    }

    @Override
    public UserSession getUserData() {
        // A null session here stops every request method before it builds a payload.
        return UserSession.getInstance(context);
    }
}
