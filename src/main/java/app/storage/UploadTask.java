/*
 * Uploads one content Uri to the app's server from a background AsyncTask, optionally preparing it
 * first and showing a progress dialog. doInBackground picks a preparation path by the type string:
 * copying to cache and compressing through MediaController, resizing or copying an image, wrapping
 * a file path through FileProvider, or renaming a document. Each path then calls upload, which
 * streams a boundary-delimited body over HttpsURLConnection and returns the server text. Progress
 * flows through publishProgress to onProgressUpdate, which updates either the dialog or the
 * listener. onPostExecute parses the response into an AttachedFile, hands an UploadEvent to the
 * listener, deletes temporary files and closes the dialog.
 */
package app.storage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.compress_video.video.MediaController;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.AttachedFile;

import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import events.UploadEvent;

import strings.StringDecoder;

import network.ApiClient;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Handles one Uri per execution; fields below are written in doInBackground and read later on the
 * main thread by the progress and completion callbacks.
 */
public class UploadTask extends AsyncTask<Object, Integer, UploadTask.UploadResult> {

    /**
     * Captured once at class load, before upload replaces the process-wide default, so the
     * replacement verifier can delegate to the platform check instead of to itself.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private final Activity activity;
    private final UploadListener listener;
    private final String fileName, mimeType;
    private final String extraField;
    private final boolean useAltUrl;
    private final boolean showDialog;
    /**
     * Set from the second execute argument in doInBackground; the main-thread callbacks choose
     * dialog text and the UploadEvent type from it.
     */
    public String uploadType;
    private File tempFile;
    /**
     * Starts as a decoded default from the constructor and is replaced by the compressed or
     * resized output path; deleteTempFiles removes whatever file this path names.
     */
    private String compressedPath;
    private TextView messageView;
    private DonutProgress progressView;
    /**
     * Filled only by the Glide callback in loadImageSize; they stay 0 for uploads that never call
     * it, or if the callback has not run when onPostExecute reads them.
     */
    private int imageHeight = 0, imageWidth = 0;
    /**
     * Stays null when showDialog is false; onProgressUpdate relies on that to send progress to the
     * listener instead.
     */
    private AlertDialog progressDialog;

    /**
     * Shows the dialog and uses the main upload URL with a decoded default extra field.
     */
    public UploadTask(Activity activity, UploadListener listener, String fileName, String mimeType) {
        compressedPath = StringDecoder.decode(1689625977851661630L);
        this.activity = activity;
        this.listener = listener;
        this.fileName = fileName;
        this.mimeType = mimeType;
        showDialog = true;
        useAltUrl = false;
        extraField = StringDecoder.decode(1689625973556694334L);
    }

    /**
     * Shows the dialog; when useAltUrl is true, upload targets the alternative URL and sends
     * extraField as an additional part.
     */
    public UploadTask(Activity activity, UploadListener listener, String fileName, String mimeType,
                      boolean useAltUrl, String extraField) {
        compressedPath = StringDecoder.decode(1689625960671792446L);
        this.activity = activity;
        this.listener = listener;
        this.fileName = fileName;
        this.mimeType = mimeType;
        showDialog = true;
        this.useAltUrl = useAltUrl;
        this.extraField = extraField;
    }

    /**
     * Uses the main URL; with show false no dialog is built, so progress goes to
     * UploadListener.onProgress.
     */
    public UploadTask(Activity activity, UploadListener listener, String fileName, String mimeType, boolean show) {
        compressedPath = StringDecoder.decode(1689625969261727038L);
        this.activity = activity;
        this.listener = listener;
        this.fileName = fileName;
        this.mimeType = mimeType;
        showDialog = show;
        useAltUrl = false;
        extraField = StringDecoder.decode(1689625964966759742L);
    }

    /**
     * Loads the bitmap asynchronously through Glide only to record its height and width; the
     * bitmap itself is not kept.
     */
    private void loadImageSize(Uri uri) {

        Glide.with(activity).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                imageHeight = bitmap.getHeight();
                imageWidth = bitmap.getWidth();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

        });

    }

    /**
     * Returns the response body with its lines joined without separators, or the decoded initial
     * value when any exception occurs. type selects filename rewriting and progress scaling; name
     * and project are written into the request parts.
     */
    private String upload(Uri uri, String type, String name, String project) {

        // Both calls change static defaults, so they affect every HttpsURLConnection the process
        // opens afterwards, not only this upload.
        HttpsURLConnection.setFollowRedirects(false);
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

            public boolean verify(String host, SSLSession session) {

                // Accepts only when the requested host equals the session's peer host and the
                // saved platform verifier also accepts.
                return host.equals(session.getPeerHost()) && DEFAULT_HOSTNAME_VERIFIER.verify(host, session);

            }

        });

        BufferedInputStream is = null;
        HttpsURLConnection conn = null;

        DocumentFile fileRead = DocumentFile.fromSingleUri(activity, uri);

        String filename = fileRead.getName();

        // For this type the picture directory name is swapped for the cache filter, and the suffix
        // is appended only when the name does not already contain it, so it is never doubled.
        if (StringDecoder.decode(1689624852570230078L).equals(type)) {

            filename = filename.replace(MediaStorage.pictureDirName, MediaStorage.cacheNameFilter);

            if (!filename.contains(StringDecoder.decode(1689624826800426302L)))
                filename += StringDecoder.decode(1689624818210491710L);

        }

        // At least two entries are needed; index 1 is written into the header before index 0.
        List<String> list = RequestBodyBuilder.buildTimestampList();

        // Returned unchanged if the request fails before the response is read.
        String response = StringDecoder.decode(1689624796735655230L);

        try {

            if (useAltUrl)
                conn = (HttpsURLConnection) new URL(ApiClient.getAltUploadUrl()).openConnection();
            else
                conn = (HttpsURLConnection) new URL(ApiClient.getUploadUrl()).openConnection();

            conn.setRequestMethod(StringDecoder.decode(1689624792440687934L));

            String boundary = StringDecoder.decode(1689624770965851454L);

            // Separator built around the boundary; it ends each part and is written once more
            // after the file bytes to close the body.
            String lineEnd = StringDecoder.decode(1689624616347028798L) + boundary
                    + StringDecoder.decode(1689624594872192318L);

            conn.setRequestProperty(StringDecoder.decode(1689624581987290430L),
                    StringDecoder.decode(1689624534742650174L));

            conn.setRequestProperty(StringDecoder.decode(1689624487498009918L),
                    StringDecoder.decode(1689624431663435070L) + boundary);

            conn.setDoOutput(true);

            StringBuilder headerBuilder = new StringBuilder(StringDecoder.decode(1689624298519448894L) + boundary
                    + StringDecoder.decode(1689624285634547006L) + fileName + lineEnd
                    + StringDecoder.decode(1689624045116378430L) + list.get(1) + lineEnd
                    + StringDecoder.decode(1689623843252915518L) + list.get(0) + lineEnd
                    + StringDecoder.decode(1689623615619648830L) + lineEnd
                    + StringDecoder.decode(1689623362216578366L) + mimeType + lineEnd
                    + StringDecoder.decode(1689623143173246270L) + app.util.AppUtils.getStoredSession(activity) + lineEnd
                    + StringDecoder.decode(1689622932719848766L)
                    + StringDecoder.decode(1689622730856385854L)
                    + StringDecoder.decode(1689622606302334270L));

            // The extra field part is sent only for the alternative URL.
            if (useAltUrl) {

                headerBuilder.append(StringDecoder.decode(1689622593417432382L)).append(boundary)
                        .append(StringDecoder.decode(1689622580532530494L)).append(extraField)
                        .append(StringDecoder.decode(1689622365784165694L));

            }

            // A null project leaves its part out entirely.
            if (project != null) {

                headerBuilder.append(StringDecoder.decode(1689622352899263806L)).append(boundary)
                        .append(StringDecoder.decode(1689622340014361918L)).append(project)
                        .append(StringDecoder.decode(1689622103791160638L));

            }

            headerBuilder.append(StringDecoder.decode(1689622090906258750L)).append(boundary)
                    .append(StringDecoder.decode(1689622078021356862L)).append(type)
                    .append(StringDecoder.decode(1689621901927697726L)).append(filename)
                    .append(StringDecoder.decode(1689621841798155582L)).append(name)
                    .append(StringDecoder.decode(1689621764488744254L));

            // Length of the file part plus the closing boundary, used for the progress
            long len = fileRead.length() + lineEnd.length();

            // Each read and write moves at most 1024 bytes, so progress is published roughly once
            // per kilobyte.
            int chunkSize = 1024;

            headerBuilder.append(StringDecoder.decode(1689621601279987006L)).append(len)
                    .append(StringDecoder.decode(1689621528265542974L))
                    .append(StringDecoder.decode(1689621515380641086L));

            String full = headerBuilder.toString();
            // The header is sent as UTF-8, so its byte count on the wire is the length of these
            // encoded bytes.
            byte[] fullBytes = full.getBytes(StandardCharsets.UTF_8);
            // Exact body size: header bytes plus file length plus closing separator, e.g. a
            // 2,000-byte header, 10,000-byte file and 40-char separator give len 10,040 and total
            // 12,040.
            long total = fullBytes.length + len;

            conn.setRequestProperty(StringDecoder.decode(1689621502495739198L),
                    StringDecoder.decode(1689621438071229758L) + total);

            // Fixed-length mode expects exactly total bytes; the stream must yield
            // fileRead.length() bytes, and writeBytes below writes one byte per character,
            // matching lineEnd.length().
            conn.setFixedLengthStreamingMode((int) total);
            conn.connect();

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(fullBytes);
            dos.flush();

            byte[] buffer = new byte[chunkSize];

            int bytesRead;
            long uploaded = 0;

            is = new BufferedInputStream(activity.getContentResolver().openInputStream(uri));

            while ((bytesRead = is.read(buffer)) != -1) {

                dos.write(buffer, 0, bytesRead);
                dos.flush();

                uploaded += bytesRead;

                // Calculate progress
                if (StringDecoder.decode(1689621433776262462L).equals(type)) {
                    // This type keeps 0–89 for the earlier stage and maps the upload onto 90–100:
                    // with len 10,040 and 5,020 bytes sent, 90 + 50,200 / 10,040 = 95.
                    publishProgress((int) (90 + (uploaded * 10 / len)));
                } else {
                    // Other types use the full range: 2,510 of 10,040 bytes gives 25. Since len
                    // includes the closing separator, the loop ends at 99 for a 10,000-byte file.
                    int progress = (int) (uploaded * 100 / len);
                    publishProgress(progress);
                }

            }

            dos.writeBytes(lineEnd);

            dos.flush();
            dos.close();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            StringDecoder.decode(1689621408006458686L);

            StringBuilder responseBuilder = new StringBuilder();
            String responseLine;

            while ((responseLine = bufferedReader.readLine()) != null) {

                responseBuilder.append(responseLine);

            }

            response = responseBuilder.toString();
            // 100 is published only after the whole response is read; on failure the last reported
            // value stays.
            publishProgress(100);

        } catch (Exception ex) {

            // Errors are logged, not rethrown, so the caller receives the initial response value.
            Logger2.error(StringDecoder.decode(1689621403711491390L), StringDecoder.decode(1689621356466851134L), ex);

        } finally {

            // Runs on success and failure alike; a failure while closing is ignored.
            try {

                if (conn != null)
                    conn.disconnect();

                if (is != null)
                    is.close();

            } catch (IOException ignored) {
            }

        }

        return response;
    }

    /**
     * Returns null for a null Uri; otherwise MovieStorage copies the content under the Uri's last
     * path segment.
     */
    private File copyToCache(Uri uri) {
        if (uri != null) {
            MovieStorage copier = new MovieStorage(activity);
            return copier.copyUriToCache(uri.getLastPathSegment(), uri);
        }
        return null;
    }

    /**
     * Called from onPostExecute after listener.onComplete has returned, so the listener runs while
     * these files still exist.
     */
    private void deleteTempFiles() {

        File file = new File(compressedPath);

        if (file.exists()) {
            // Files accepted by AppUtils.isImageExtension are removed through
            // MediaStorage.deleteCacheFile; any other file is deleted directly.
            if (AppUtils.isImageExtension(AppUtils.getBaseName(file.getName()))) {
                MediaStorage fileOpener = new MediaStorage(activity);
                fileOpener.deleteCacheFile(file.getName());
            } else {
                file.delete();
            }
        }

        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

    }

    /**
     * Public hook for code holding this task, such as compressVideo which receives it in
     * doInBackground, to publish progress; the long is narrowed to int.
     */
    public void reportProgress(long progress) {
        publishProgress((int) progress);
    }

    @Override
    protected UploadTask.UploadResult doInBackground(Object... objects) {
        // Arguments: [0] source Uri, [1] type string, [2] project id, which may be null and then
        // omits the project part, and an optional [3] display name.
        Uri uri = (Uri) objects[0];
        uploadType = (String) objects[1];
        String projectsId = (String) objects[2];
        String name = StringDecoder.decode(1689625913427152190L);

        if (objects.length > 3) {
            name = (String) objects[3];
        }

        String response = null;

        // Copies to cache first; if the copy is missing no upload runs and the response stays
        // null. An empty compressor result falls back to uploading the original Uri.
        if (StringDecoder.decode(1689625909132184894L).equals(uploadType)) {
            tempFile = copyToCache(uri);
            if (tempFile != null && tempFile.exists()) {
                Logger2.info(StringDecoder.decode(1689625883362381118L), StringDecoder.decode(1689625836117740862L));
                compressedPath = MediaController.getInstance().compressVideo(tempFile.getPath(), activity, this);
                Logger2.info(StringDecoder.decode(1689625767398264126L), StringDecoder.decode(1689625720153623870L));
                if (TextUtils.isEmpty(compressedPath)) {
                    Logger2.info(StringDecoder.decode(1689625660024081726L), StringDecoder.decode(1689625612779441470L));
                    response = upload(uri, uploadType, StringDecoder.decode(1689625569829768510L), projectsId);
                    Logger2.info(StringDecoder.decode(1689625526880095550L), StringDecoder.decode(1689625479635455294L));
                } else {
                    Uri uriCompressed = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()
                                    + StringDecoder.decode(1689625445275716926L),
                            new File(compressedPath));
                    Logger2.info(StringDecoder.decode(1689625402326043966L), StringDecoder.decode(1689625355081403710L));
                    response = upload(uriCompressed, uploadType, StringDecoder.decode(1689625312131730750L), projectsId);
                    Logger2.info(StringDecoder.decode(1689625269182057790L), StringDecoder.decode(1689625221937417534L));
                }
            }
        } else if (StringDecoder.decode(1689625187577679166L).equals(uploadType)) {
            String ext = app.util.AppUtils.getFileExtension(activity, uri);
            try {
                // Extensions other than this one are resized; the matching one is copied
                // unchanged. On IOException compressedPath keeps its earlier value.
                if (!ext.toLowerCase().equals(StringDecoder.decode(1689625161807875390L))) {
                    compressedPath = String.valueOf(app.util.AppUtils.saveResizedImage(activity, uri, ext));
                } else {
                    compressedPath = String.valueOf(app.util.AppUtils.copyUriToFile(activity, uri));
                }
            } catch (IOException ex) {
                Logger2.error(StringDecoder.decode(1689625144628006206L), StringDecoder.decode(1689625097383365950L), ex);
            }

            Uri uploadUri;
            // A non-empty output path is shared through FileProvider; otherwise the original Uri
            // is uploaded.
            if (!TextUtils.isEmpty(compressedPath)) {
                uploadUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()
                        + StringDecoder.decode(1689625037253823806L),
                        new File(compressedPath));
            } else {
                uploadUri = uri;
            }

            loadImageSize(uploadUri);


            // The part name combines the type and the lowercased extension.
            response = upload(uploadUri, uploadType, uploadType + StringDecoder.decode(1689624994304150846L)
                    + ext.toLowerCase(), projectsId);

        } else if (typeFile.equals(uploadType)) {
            // The Uri's string form is treated as a filesystem path and exposed via FileProvider
            // under an authority built from the package name.
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()
                    + StringDecoder.decode(1689624985714216254L),
                    new File(uri.toString()));
            response = upload(fileUri, uploadType, StringDecoder.decode(1689624942764543294L), projectsId);
        }  else if (StringDecoder.decode(1689624891224935742L).equals(uploadType)){
            // The document's display name is converted with AppUtils.toFileName and sent as the
            // part name.
            DocumentFile doc = DocumentFile.fromSingleUri(activity, uri);

            String newName = AppUtils.toFileName(doc.getName());
            response = upload(uri, uploadType, newName, projectsId);
        }
        // The project id becomes the result tag; when no type matches, the response is null.
        return new UploadResult(response, uri, name, projectsId);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialog = activity.getLayoutInflater().inflate(com.ecoveritas.veritaspeople.R.layout.dialog_progress, null);
            messageView = dialog.findViewById(com.ecoveritas.veritaspeople.R.id.text);
            progressView = dialog.findViewById(com.ecoveritas.veritaspeople.R.id.progress);
            progressView.setTextColor(AppUtils.colorPrimary);
            progressView.setFinishedStrokeColor(AppUtils.colorPrimary);
            progressView.setTextSize(25f);
            messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689625956376825150L)));
            builder.setView(dialog);
            builder.setCancelable(false);
            progressDialog = builder.create();
            progressDialog.show();
        }

    }

    @Override
    protected void onPostExecute(UploadTask.UploadResult result) {
        super.onPostExecute(result);

        AttachedFile attachedFile = new AttachedFile();

        // A null response or a HappyException leaves an empty AttachedFile, which still gets the
        // Uri and title, so the listener is notified on every completion.
        if (result.getResponse() != null) {
            Logger2.info(StringDecoder.decode(1689620402984111422L), result.getResponse());
            try {
                attachedFile = ResponseParser.parseAttachedFile(result.getResponse());
            } catch (HappyException ex) {
                Logger2.error(StringDecoder.decode(1689620355739471166L), StringDecoder.decode(1689620308494830910L), ex);
            }
        }

        attachedFile.setUri(result.getUri());
        attachedFile.setTitle(result.getName());

        // The tag passed on is the project id from doInBackground; width and height come from
        // loadImageSize or stay 0.
        listener.onComplete(new UploadEvent(attachedFile, uploadType, imageWidth, imageHeight, result.getTag()));

        deleteTempFiles();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];

        if (progressDialog != null && progressDialog.isShowing()) {
            String result = StringDecoder.decode(1689621309222210878L);
            String message = StringDecoder.decode(1689621304927243582L);
            // For this type values below 90 select one message pair and 90 and above another,
            // matching the 90–100 range upload uses for it.
            if (StringDecoder.decode(1689621300632276286L).equals(uploadType)) {
                if (progress < 90) {
                    result = TranslationManager.getTranslation(StringDecoder.decode(1689621274862472510L));
                    message = result + StringDecoder.decode(1689621171783257406L) +
                            TranslationManager.getTranslation(StringDecoder.decode(1689621158898355518L));
                } else {
                    result = TranslationManager.getTranslation(StringDecoder.decode(1689621064409075006L));
                    message = result + StringDecoder.decode(1689620995689598270L) +
                            TranslationManager.getTranslation(StringDecoder.decode(1689620982804696382L));
                }
            } else if (StringDecoder.decode(1689620896905350462L).equals(uploadType)) {
                result = TranslationManager.getTranslation(StringDecoder.decode(1689620871135546686L));
                message = result + StringDecoder.decode(1689620798121102654L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689620785236200766L));
            } else if (typeFile.equals(uploadType)) {
                result = TranslationManager.getTranslation(StringDecoder.decode(1689620725106658622L));
                message = result + StringDecoder.decode(1689620656387181886L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689620643502279998L));
            } else if (StringDecoder.decode(1689620583372737854L).equals(uploadType)) {
                result = TranslationManager.getTranslation(StringDecoder.decode(1689620544718032190L));
                message = result + StringDecoder.decode(1689620475998555454L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689620463113653566L));
            }

            progressView.setTextSize(25f);
            SpannableString ss = new SpannableString(message);
            // message begins with result, so the span enlarges exactly that leading text by 20%.
            ss.setSpan(new RelativeSizeSpan(1.2f), 0, result.length(), 33);
            messageView.setText(ss);

            progressView.setProgress(progress);

        } else {
            // Without a visible dialog, progress goes to the listener when one is set.
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * onProgress is called only when no dialog is showing; onComplete is called once per run from
     * onPostExecute.
     */
    public interface UploadListener {

        void onProgress(long progress);

        void onComplete(UploadEvent event);

    }

    /**
     * Carries the response, the original source Uri, the display name and the project id from the
     * background thread to onPostExecute.
     */
    static class UploadResult {

        private String response;
        private Uri uri;
        private String name, tag;

        public UploadResult(String response, Uri uri, String name, String tag) {
            this.response = response;
            this.uri = uri;
            this.name = name;
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getResponse() {
            return response;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static final String typeImage = StringDecoder.decode(1689620261250190654L);
    public static final String typePhoto = StringDecoder.decode(1689620235480386878L);
    public static final String typeVideo = StringDecoder.decode(1689620209710583102L);
    public static final String typeDocument = StringDecoder.decode(1689620171055877438L);
    /**
     * Declared as Object but compared through equals against uploadType, so matching depends only
     * on the decoded string content.
     */
    public static final Object typeFile = StringDecoder.decode(1689620123811237182L);

}
