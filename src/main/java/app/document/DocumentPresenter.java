/*
 * Coordinates a document preview screen. It forwards user actions to a DocumentRepositoryImpl that
 * it creates and registers itself with, and it passes repository results (file URI, errors, end of
 * loading) to the DocumentPreviewView. The URL, title and pending URI are set only in
 * restoreState, so onOpenClicked and getTitle depend on that state having been restored.
 */
package app.document;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.util.TranslationManager;

public class DocumentPresenter implements DocumentView {

    private final DocumentPreviewView view;
    private final DocumentRepository repository;
    private String title;
    private String url;
    /**
     * Opened directly when the URL does not call for a download.
     */
    private Uri pendingUri;
    /**
     * Set by setFileUri after a successful download; onSaveRequested acts only once it is set.
     */
    private Uri fileUri;

    public DocumentPresenter(DocumentPreviewView view) {
        this.view = view;
        this.repository = new DocumentRepositoryImpl(view.getContext());
        this.repository.attachView(this);
    }

    @Override
    public void showMessage() {
        view.showMessage(TranslationManager.get(StringDecoder.decode(1689837118443932990L)));
    }

    @Override
    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
        view.openFile(fileUri);
    }

    @Override
    public void onOpenClicked() {
        // A null or empty URL makes the click do nothing.
        if (!TextUtils.isEmpty(url)) {
            // A URL containing the decoded substring is downloaded through the repository; any
            // other URL opens the restored pending URI, if there is one.
            if (url.contains(StringDecoder.decode(1689837144213736766L))) {
                repository.fetchDocument(url);
            } else {
                if (pendingUri != null) {
                    view.openFile(pendingUri);
                }
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(StringDecoder.decode(1689837217228180798L));
            title = savedInstanceState.getString(StringDecoder.decode(1689837182868442430L));
            pendingUri = savedInstanceState.getParcelable(StringDecoder.decode(1689837161393605950L));
        }
    }

    @Override
    public void onSaveRequested() {
        if (fileUri != null) {
            repository.exportFromUri(fileUri);
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTitle() {
        // Falls back to a fixed decoded string when no title was restored; otherwise the last
        // segment of the title is used.
        String title = StringDecoder.decode(1689837122738900286L);
        if (!TextUtils.isEmpty(this.title)) {
            title = AppUtils.getLastSegment(this.title);
        }
        return title;
    }
}
