/*
 * Opens a document link in the way that suits its type. openUrl and openDocument read the file
 * extension from the URL path. Word files (doc, docx) are downloaded once into the internal "temp"
 * store and opened through a FileProvider content URI. Every other type goes straight to an
 * ACTION_VIEW intent, and a PDF falls back to the in-app viewer when no app can take it. The
 * download finishes in onFileDownloaded, which reads the mimeKey field set by the most recent
 * openDocument call, so that call must come first.
 */
package app.document2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.ui.wall.documentary_area.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import app.api2.FileDownloader;

import app.util.TranslationManager;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

import app.storage.InternalFileStore;

public class DocumentOpener implements FileDownloader.Callback {

    /**
     * Must be a BaseActivity: the constructor casts to it, because the code needs its
     * blocking-progress methods.
     */
    private final BaseActivity activity;
    /**
     * Name of the Word file inside the "temp" store. openDocument sets it and the download
     * callback reads it.
     */
    private String mimeKey = "";

    public DocumentOpener(final Activity activity) {
        this.activity = (BaseActivity) activity;
    }

    /**
     * The key is treated as a file extension. For example, "mp3" maps to an audio MIME type, and
     * if the URI contains "http" the method returns null, so the intent carries no type.
     */
    private String getMimeType(final Uri uri, final String key) {

        // Obtenemos extension
        final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(key);

        // Si no es un audio (este tipo LO EXIGE que sea una ruta local)
        return (mime != null && mime.contains("audio/") && uri.toString().contains("http")) ? null : mime;
    }

    // Intent para la reproducción local
    private void openWithIntent(final String url, final Uri uri, final String mime) {
        // The intent uses NEW_TASK and a read grant on the URI. AndroidApplication.counter is set
        // to 1 just before launch.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AndroidApplication.counter = 1;
            this.activity.startActivity(intent);
        } catch (final Exception e) {
            // Only a missing handler for a PDF goes to the in-app viewer. Any other failure shows
            // the translated error dialog, if an activity is present.
            if (e instanceof ActivityNotFoundException && "application/pdf".equals(mime)) {
                this.openPdfViewer(url, uri);
            } else if (this.activity != null) {
                DialogUtils.showMessageDialog(this.activity, TranslationManager.getTranslation("ERROR"), TranslationManager.getTranslation("ERROR_OPEN_URL"));
            }
        }
    }

    private void openFileWithProvider(final String url) {

        // Obtenemos usando FileProvider
        final File file = new File(url);
        // The authority string must match a provider declared in the app manifest, or no content
        // URI can be built for the file.
        final Uri contentUri = FileProvider.getUriForFile(this.activity, "com.ecoveritas.veritaspeople.provider", file);

        // Obtenemos la extensión
        final String type = this.getMimeType(contentUri, AppUtils.getBaseName(url));

        // Seteamos el intent
        try {
            final Intent openFile = new Intent();
            openFile.setAction(Intent.ACTION_VIEW);
            // setFlags replaces all flags with just the read grant. No NEW_TASK is needed, because
            // the intent starts from an activity.
            openFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openFile.setDataAndType(contentUri, type);
            this.activity.startActivity(openFile);
        } catch (final Exception e) {
            // Only a missing handler shows a message; other exceptions are dropped quietly.
            if (e instanceof ActivityNotFoundException) {
                DialogUtils.showMessageDialog(this.activity, TranslationManager.getTranslation("ERROR"), TranslationManager.getTranslation("ERROR_OPEN_URL"));
            }
        }
    }

    // Only pdf files
    private void openPdfViewer(final String url, final Uri uri) {

        // The in-app PdfViewActivity receives the original URL as "key_url", a fixed name "Pdf",
        // and the URI.
        final Intent pdfIntent = new Intent(this.activity, PdfViewActivity.class);
        pdfIntent.putExtra("key_url", url);
        pdfIntent.putExtra("name", "Pdf");
        pdfIntent.putExtra("uri", uri);
        this.activity.startActivity(pdfIntent);
    }

    @Override
    public void failureCall(final HappyException exception) {
        // Closes the progress that openDocument showed before downloading. The user sees no error
        // message.
        if (this.activity != null) {
            this.activity.hideBlockingProgress();
        }
    }

    public void openUrl(final String url) {
        // Adds a scheme when one is missing, so the string can be parsed both as a Uri and as a
        // java.net.URL.
        final String urlWithScheme = AppUtils.ensureScheme(url);
        this.openDocument(urlWithScheme, Uri.parse(urlWithScheme));
    }

    public void openDocument(final String url, final Uri uri) {

        final String urlPath = this.extractPath(url);
        final String baseName = AppUtils.getBaseName(urlPath);
        final String mimeType = this.getMimeType(uri, baseName);

        // Word docs
        if ("doc".equals(baseName) || "docx".equals(baseName)) {

            // Inicialización de storage manager
            final InternalFileStore storageManager = new InternalFileStore(this.activity);

            // Obtenemos el mkey
            this.mimeKey = AppUtils.getLastSegment(urlPath);

            // El arch. existe ??
            if (!storageManager.fileExists("temp", this.mimeKey)) {

                if (this.activity != null) {
                    // Progress stays up until onFileDownloaded or failureCall hides it.
                    this.activity.setProgressMessage(TranslationManager.getTranslation("PREPARING"));
                    this.activity.showBlockingProgress();
                }

                // The path alone is passed to the downloader, not the full URL.
                this.downloadDocument(urlPath);
            } else {
                // A cached copy from an earlier download is reused, so no request is made.
                this.openFileWithProvider(storageManager.getFilePath("temp", this.mimeKey));
            }
        }
        // Otros formatos válidos
        else {
            // The full URL is passed along, in case the PDF viewer fallback needs it.
            this.openWithIntent(url, uri, mimeType);
        }
    }

    @Override
    public void onFileDownloaded(byte[] bytes) {

        // Almacenamos en una ruta temporal
        InternalFileStore storageManager = new InternalFileStore(this.activity);

        // En qué ruta fue guardado el fichero
        storageManager.writeFile(bytes, "temp", this.mimeKey);
        // The file path is read back from the store after writing, so the FileProvider receives
        // the real local file.
        String pathUrl = storageManager.getFilePath("temp", this.mimeKey);

        // Si está la activity --> Ocultamos el progress
        if (this.activity != null) {this.activity.hideBlockingProgress();}

        this.openFileWithProvider(pathUrl);
    }

    /* =================================================================================================================
     * FUNCIONALIDADES AUXILIARES
     * ================================================================================================================= */
    // Descargar archivo (word)
    private void downloadDocument(final String url) {
        FileDownloader.downloadFile(url, this);
    }

    /**
     * If the string is not a valid URL, for example a plain local path, it is returned unchanged.
     */
    private String extractPath(final String url) {
        String urlPath = url;
        try {
            final URL urlTemp = new URL(url);
            urlPath = urlTemp.getPath();
        } catch (final MalformedURLException e) { /* empty */ }
        return urlPath;
    }
}
