/*
 * Downloads a document through FileDownloader, saves the bytes to document storage, and reports
 * the resulting URI, errors and end of loading to the attached DocumentView. attachView must be
 * called before results arrive, because callbacks that find no view do nothing.
 */
package app.document;

import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.api2.FileDownloader;
import strings.StringDecoder;
import app.storage.FileStorage;
import app.util.DateUtils;
import app.util.TranslationManager;

public class DocumentRepositoryImpl implements DocumentRepository, FileDownloader.Callback {

    private final Context context;
    private DocumentView view;

    public DocumentRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fetchDocument(String url) {
        // The progress message appears only when a view is attached, but the download starts
        // either way.
        if (view != null) {
            view.showMessage();
        }
        FileDownloader.downloadFile(url, this);
    }

    @Override
    public void exportFromUri(Uri uri) {
        FileStorage fileStorage = new FileStorage(context);
        List<String> pathSegments = uri.getPathSegments();
        // Takes the last path segment of the URI as the file name and deletes the stored document
        // with that name.
        String fileName = pathSegments.get(pathSegments.size() - 1);
        fileStorage.deleteDocument(fileName);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onFileDownloaded(byte[] bytes) {
        // With no view attached, the downloaded bytes are discarded.
        if (view == null) {
            return;
        }
        FileStorage fileStorage = new FileStorage(context);
        Calendar c = DateUtils.getCalendar();
        // A decoded prefix is followed by year, month and day, joined without separators or
        // padding; Calendar.MONTH is zero-based, so the first month adds 0.
        String fileName = StringDecoder.decode(1689837075494260030L) + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH);
        try {
            fileStorage.saveToDocuments(bytes, fileName);
            Uri fileUri = fileStorage.getDocumentUri(fileName);
            view.setFileUri(fileUri);
        } catch (IOException e) {
            WriteDocumentException exception = new WriteDocumentException(TranslationManager.get(StringDecoder.decode(1689837049724456254L)));
            view.errorService(exception);
        }
        // Loading is finished on both the success path and the write-failure path.
        view.finishLoading();
    }

    @Override
    public void attachView(DocumentView view) {
        this.view = view;
    }
}
