/*
 * Manages the detail screen for one document, sitting between a fragment view and an interactor
 * that is attached back to this object so that its callbacks arrive here. loadDocument asks the
 * interactor for the document by requestId, and the interactor answers through showDocument.
 * showDocument stores the document and pushes to the view the preview, the image URL, whether the
 * file is already downloaded, and which options the user may use. Later actions such as favourite,
 * download, open, delete and messages all read that stored document, so they assume showDocument
 * has already run with a non-null document. restoreState must run before loadDocument for a saved
 * requestId to be used.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.workinghours.contract.WorkingHoursFragmentView;
import app.workinghours.contract.WorkingHoursPresenter;
import app.workinghours.contract.WorkingHoursView;
import app.document2.DocumentOpener;
import app.model2.UserSession;
import app.storage.FileStorage;
import app.util.TranslationManager;
import app.util.UrlConstants;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

class DocumentDetailPresenter implements WorkingHoursView {

    private final WorkingHoursFragmentView view;
    private final WorkingHoursPresenter interactor;
    private final FileStorage cacheManager;
    private Document document;
    /**
     * Set as a side effect of resolveUrl and read by showDocument straight after that call.
     */
    private boolean isPreviewable = false;
    /**
     * Starts with a fixed default and is replaced by restoreState; loadDocument passes it to the
     * interactor.
     */
    private String requestId = StringDecoder.decode(1689839295992352062L);

    DocumentDetailPresenter(WorkingHoursFragmentView view) {
        this.view = view;
        this.cacheManager = new FileStorage(view.getActivity());
        this.interactor = new DetailDocumentPresenter(view.getContext());
        // Attaching this object lets the interactor call back showDocument, showMessage,
        // errorService and the other view methods below.
        interactor.attachView(this);
    }

    /**
     * Does nothing without a user session, so the option visibility stays as it was. Delete is
     * shown only when four things hold: interactive mode is on in the config, the document's
     * category is found and is interactive, the document has a user id, and that id equals the
     * session user's id.
     */
    private void applyPermissions(Document doc) {
        UserSession userData = interactor.getUserData();
        if (userData != null) {
            view.setEmailVisible(doc.isCanEmail());
            view.setDownloadVisible(doc.isCanDownload());
            view.setShareVisible(true);
            // The numeric category id is turned into a String for the lookup; an unknown id gives
            // null, which hides delete.
            Category category = userData.getCompany().getCategoryById(String.valueOf(doc.getCategoryId()));
            if (userData.getConfig().isInteractiveEnabled() && category != null && category.isInteractiveEnabled() && doc.getUserId() != null) {
                view.setDeleteVisible(doc.getUserId().equals(userData.getId()));
            } else {
                view.setDeleteVisible(false);
            }
        }
    }

    /**
     * Code 100 picks the first translated text, and any other code picks the second text plus a
     * fixed suffix. The code is passed on to confirmDownload unchanged, so the view can tell the
     * cases apart; the only caller here passes 100.
     */
    private void showFileMessage(int error) {

        String message = error == 100
                ? TranslationManager.getTranslation(StringDecoder.decode(1689838887970458942L))
                : TranslationManager.getTranslation(StringDecoder.decode(1689838793481178430L))
                        + StringDecoder.decode(1689838729056668990L);

        view.confirmDownload(message, error);
    }

    private String resolveUrl() {
        // The type is normalised by one string replacement and lower-casing before it is compared,
        // so the comparison ignores case.
        String typeId = document.getType().replace(StringDecoder.decode(1689838986754706750L), StringDecoder.decode(1689838978164772158L))
                .toLowerCase();
        String url;

        if (typeId.equals(StringDecoder.decode(1689838973869804862L))) {
            url = document.getUrl();
            isPreviewable = true;
        } else if (typeId.equals(StringDecoder.decode(1689838956689935678L)) || typeId.equals(StringDecoder.decode(1689838939510066494L))) {
            // For these two types the document URL gets an extra parameter through injectParam,
            // and the image still counts as previewable.
            url = UrlConstants.injectParam(document.getUrl(), StringDecoder.decode(1689838922330197310L));
            isPreviewable = true;
        } else {
            // Every other type falls back to the icon URL, and the image is marked not
            // previewable.
            url = document.getIconUrl();
            isPreviewable = false;
        }
        return url;
    }

    /**
     * Resolves the local download URI from the document's cache name and gives the remote URL and
     * that URI to DocumentOpener. It is reached only from openDocument, when the file already
     * exists in downloads.
     */
    private void downloadToCache(Document document) {
        Uri uri = cacheManager.getDownloadUri(document.getNameCache());
        DocumentOpener opener = new DocumentOpener(view.getActivity());
        opener.openDocument(document.getUrl(), uri);
    }

    private void openImageGallery(Document document) {
        ArrayList<MultimediaFile> list = new ArrayList<>();
        list.add(new MultimediaFile(document.getUrl(), document.getType(), true));
        // The gallery gets a one-item list built from the document's URL and type.
        FullScreenImageGalleryActivity.openGallery(view.getActivity(), list, null, false, 0, 0);
        // The interactor is only told when the document has no external id. The same rule appears
        // in openDocument and downloadDocument.
        if (TextUtils.isEmpty(document.getExternalId())) {
            interactor.markDocumentRead(document.getId());
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void deleteDocument() {
        interactor.deleteDocument(document);
    }

    @Override
    public void showDocument(Document doc) {
        // A null document only shows the empty state and leaves any earlier document in place.
        if (doc != null) {
            document = doc;

            view.showOptionLabels();
            view.showDocumentPreview(document);
            // resolveUrl has to run before setImagePreviewable because it is what sets
            // isPreviewable.
            view.showImage(resolveUrl());
            view.setImagePreviewable(isPreviewable);
            view.setDownloaded(isCached());
            // The permission step needs the document itself, not only the stored field, to read
            // its email, download and owner flags.
            applyPermissions(doc);
        } else {
            view.setEmptyVisible(true);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void shareDocument(Document doc, String imgUrl, String name) {
        interactor.shareDocument(document, imgUrl, name);
    }

    @Override
    public void showDownloaded() {
        view.setDownloaded(true);
    }

    @Override
    public void confirmDelete() {
        view.confirmDelete();
    }

    @Override
    public void showMessage(String message) {
        String templateMessage = TranslationManager.getTranslation(StringDecoder.decode(1689839218682940734L));
        // The alert text is a translated template, a fixed separator and the incoming message,
        // shown under the document's name.
        String finalMessage = templateMessage + StringDecoder.decode(1689839137078562110L) + message;

        view.showAlert(document.getName(), finalMessage);
    }

    @Override
    public void startLoading(String message, boolean value) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    /**
     * Sends the id with the constant 5 and leaves the local flag unchanged; the flag flips only
     * when the interactor calls onFavouriteChanged.
     */
    @Override
    public void toggleFavourite() {
        String documentId = document.getId();
        if (document.isFavourite()) {
            interactor.removeFavourite(documentId, 5);
        } else {
            interactor.addFavourite(documentId, 5);
        }
    }

    @Override
    public void onFavouriteChanged() {
        // Only flips the flag on the local copy and saves nothing. The next call to toggleFavourite or
        // onFavouriteOptionClicked uses the flipped value.
        document.setIsFavourite(!document.isFavourite());
        view.showOptionLabels();
    }

    /**
     * An existing favourite is not removed here: the form is reset instead, so this option can
     * only add.
     */
    @Override
    public void onFavouriteOptionClicked() {
        if (document.isFavourite()) {
            view.resetForm();
        } else {
            toggleFavourite();
        }
    }

    @Override
    public void deleteDownload() {
        // The view is marked as not downloaded only when the storage reports that the delete
        // succeeded.
        if (cacheManager.deleteDownload(document.getNameCache())) {
            view.setDownloaded(false);
        }
    }

    @Override
    public void onDownloadOptionClicked() {
        // If the file is already in downloads, the dialog is just hidden; otherwise the download
        // confirmation with code 100 is shown.
        if (cacheManager.existsInDownloads(document.getNameCache())) {
            view.hideDialog();
        } else {
            showFileMessage(100);
        }
    }

    /**
     * Picks one of three ways to open the file: images go to the gallery, files already downloaded
     * go to DocumentOpener, and anything else is handed to another app through an Intent built on
     * the document URL.
     */
    @Override
    public void openDocument() {
        if (AppUtils.isImageExtension(document.getType())) {
            openImageGallery(document);
        } else {
            if (cacheManager.existsInDownloads(document.getNameCache())) {
                downloadToCache(document);
            } else {
                if (TextUtils.isEmpty(document.getExternalId())) {
                    interactor.markDocumentRead(document.getId());
                }
                Intent i = new Intent(StringDecoder.decode(1689838720466734398L), Uri.parse(document.getUrl()));
                view.getActivity().startActivity(i);
            }
        }
    }

    @Override
    public void downloadDocument(int mode) {
        if (TextUtils.isEmpty(document.getExternalId())) {
            interactor.markDocumentRead(document.getId());
        }
        // The mode chosen in the confirmation is passed through to the interactor untouched.
        interactor.downloadDocument(document, mode);
    }

    @Override
    public void closeScreen() {
        view.getActivity().finish();
    }

    /**
     * Uses the same downloads check as onDownloadOptionClicked and openDocument.
     */
    private boolean isCached() {
        return cacheManager.existsInDownloads(document.getNameCache());
    }

    @Override
    public String getFavouriteLabel() {
        return document.isFavourite() ?
                TranslationManager.getTranslation(StringDecoder.decode(1689839128488627518L)) :
                TranslationManager.getTranslation(StringDecoder.decode(1689839051179216190L));
    }

    @Override
    public void loadDocument() {
        interactor.loadDocument(requestId);
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // If the bundle has no value under this key, Bundle.getString returns null and
            // requestId becomes null.
            requestId = bundle.getString(StringDecoder.decode(1689839291697384766L));
        }
    }
}
