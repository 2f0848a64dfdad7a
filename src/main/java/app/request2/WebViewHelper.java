/*
 * Builds the WebChromeClient and WebViewClient for the WebView of a WebContentFragment. When a
 * page asks for files, the chrome client picks a gallery or document picker, adds a camera capture
 * backed by a temporary image or video file, and launches the result through the fragment. Every
 * outcome then comes back to handleFileChooserResult, which hands URIs to the page.
 * filePathCallback and filePath are shared between onShowFileChooser, createCameraIntent and that
 * handler, so only one chooser request is tracked at a time. Geolocation prompts are asked through
 * the fragment once per origin. Load progress drives the progress bar, and every navigation stays
 * inside the same WebView.
 */
package app.request2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

import app.webcontent.WebContentFragment;

import app.util.Logger2;

import app.storage.MediaStorage;
import app.storage.MovieStorage;

public class WebViewHelper {
    private static final String KEY = StringDecoder.decode(1689697849834392894L);
    private final WebContentFragment fragment;
    private final ProgressBar progressBar;
    private boolean allowGeolocation = true;
    /**
     * Answers keyed by the full origin string, holding true for granted and false for denied. The
     * host is used only for the prompt text.
     */
    private final Map<String, Boolean> geolocationDecisions = new HashMap<>();
    /**
     * Callback of the latest onShowFileChooser call. Each call replaces it, and
     * handleFileChooserResult delivers the chosen URIs or null to it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Path of the file created for the latest camera capture, stored with a prefix so that
     * Uri.parse can turn it back into a URI. It is used when the camera returns no data.
     */
    private String filePath;

    public WebViewHelper(WebContentFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    private File createImageFile() throws IOException {
        // The file name is a prefix plus the current time in this format plus a suffix.
        // File.createTempFile adds random characters to it, so two captures within the same second
        // still get different files.
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(StringDecoder.decode(1689698090352561470L));
        String imageFileName = StringDecoder.decode(1689698021633084734L) + df.format(new Date()) + StringDecoder.decode(1689698000158248254L);
        MediaStorage storageDir = new MediaStorage(fragment.getContext());
        // Creates an empty file in the pictures directory of MediaStorage and throws IOException
        // if it cannot be created. The camera app later writes into this file.
        return File.createTempFile(imageFileName, StringDecoder.decode(1689697991568313662L), storageDir.getPicturesDir());
    }

    private Intent createCameraIntent(String[] types) {
        // Stays null when the fragment has no activity, and the caller then offers no camera
        // option.
        Intent pictureIntent = null;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            File photoFile = null;
            // An exact match on this accept type prepares a video capture. Any other request,
            // including an empty accept list, prepares an image capture.
            if (containsAcceptType(types, StringDecoder.decode(1689699138324581694L))) {
                pictureIntent = new Intent(StringDecoder.decode(1689699103964843326L));
                // When no installed app can handle the capture intent, no file is created and the
                // intent is returned without output extras.
                if (pictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    try {
                        photoFile = createVideoFile();
                        pictureIntent.putExtra(StringDecoder.decode(1689698953640987966L), filePath);
                    } catch (IOException ex) {
                        Logger2.error(StringDecoder.decode(1689698910691315006L), StringDecoder.decode(1689698768957394238L), ex);
                    }
                    // A failed file creation returns null, so the chooser leaves the camera out
                    // instead of starting a capture with nowhere to write.
                    if (photoFile != null) {
                        filePath = StringDecoder.decode(1689698652993277246L) + photoFile.getAbsolutePath();
                        pictureIntent.putExtra(StringDecoder.decode(1689698627223473470L), Uri.fromFile(photoFile));
                    } else {
                        return null;
                    }
                }
            } else {
                pictureIntent = new Intent(StringDecoder.decode(1689698597158702398L));
                if (pictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    try {
                        photoFile = createImageFile();
                        pictureIntent.putExtra(StringDecoder.decode(1689698446834847038L), filePath);
                    } catch (IOException ex) {
                        Logger2.error(StringDecoder.decode(1689698403885174078L), StringDecoder.decode(1689698262151253310L), ex);
                    }
                    if (photoFile != null) {
                        filePath = StringDecoder.decode(1689698146187136318L) + photoFile.getAbsolutePath();
                        pictureIntent.putExtra(StringDecoder.decode(1689698120417332542L), Uri.fromFile(photoFile));
                    } else {
                        return null;
                    }
                }
            }
        }
        return pictureIntent;
    }

    /**
     * Same scheme as createImageFile, but the file goes to the movies directory of MovieStorage.
     */
    private File createVideoFile() throws IOException {
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(StringDecoder.decode(1689697970093477182L));
        String videoFileName = StringDecoder.decode(1689697901374000446L) + df.format(new Date()) + StringDecoder.decode(1689697879899163966L);
        MovieStorage storageDir = new MovieStorage(fragment.getContext());
        return File.createTempFile(videoFileName, StringDecoder.decode(1689697871309229374L), storageDir.getMoviesDir());
    }

    private boolean containsAcceptType(String[] types, String type) {
        // Exact, case-sensitive comparison against each entry. An entry that holds several types
        // in one string does not match, and an empty array gives false.
        for (String t : types) {
            if (t.equals(type))
                return true;
        }
        return false;
    }

    private void handleFileChooserResult(ActivityResult result) {
        Uri[] resultVideo = null;
        // A cancelled or failed chooser leaves resultVideo null, so the page receives null.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (filePathCallback == null)
                return;
            Intent data = result.getData();
            // Without returned data, fall back to the file prepared for the camera intent
            if (data == null || data.getDataString() == null) {
                if (filePath != null)
                    resultVideo = new Uri[]{Uri.parse(filePath)};
            } else {
                // A URI returned by the picker or camera app takes precedence over the prepared
                // camera file.
                String dataString = data.getDataString();
                if (dataString != null)
                    resultVideo = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The pending callback always gets exactly one value, either the URIs or null, so the
        // page's file request is completed in every case.
        if (filePathCallback != null && resultVideo != null)
            filePathCallback.onReceiveValue(resultVideo);
        else if (filePathCallback != null)
            filePathCallback.onReceiveValue(null);
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                String url = Uri.parse(origin).getHost();

                // The user is only asked once per origin; afterwards that answer is applied directly
                Boolean decision = geolocationDecisions.get(origin);
                if (decision == null)
                    fragment.askPermission(url, v -> grantPermission(callback, origin, v), v -> denyPermission(callback, origin, v));
                else
                    callback.invoke(origin, decision, false);

            }

            private void grantPermission(GeolocationPermissions.Callback callback, String origin, View v) {
                // Grants the page access and records the answer, so later prompts for the same
                // origin skip the dialog.
                callback.invoke(origin, true, false);
                geolocationDecisions.put(origin, true);
                allowGeolocation = false;
            }

            private void denyPermission(GeolocationPermissions.Callback callback, String origin, View v) {
                // Denies access and records the denial, so the origin is not asked again while
                // this helper lives.
                callback.invoke(origin, false, false);
                geolocationDecisions.put(origin, false);
                allowGeolocation = false;
            }

            @Override
            public void onProgressChanged(@NonNull WebView view, int newProgress) {
                // Every update shows the bar again, so a new page load brings it back after an
                // earlier hide.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress == 100) {
                    // At 100 the bar is hidden 10 ms later through a Handler tied to the current
                    // thread's looper, which is the WebView's UI thread.
                    new Handler().postDelayed(this::hideProgressBar, 10);
                }
            }

            private void hideProgressBar() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are shown through the fragment instead of a WebView dialog. The JsResult
                // is confirmed right away so the page's script continues.
                fragment.showError(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored before any intent is built, so the matching handleFileChooserResult call
                // can reply to this request.
                WebViewHelper.this.filePathCallback = filePathCallback;

                // With this accept type the user gets a plain picker for that content, wrapped in
                // a system chooser, with no camera option.
                if (containsAcceptType(fileChooserParams.getAcceptTypes(), StringDecoder.decode(1689700517009083710L))) {
                    Intent videoSelectionIntent = new Intent(StringDecoder.decode(1689700448289606974L));
                    videoSelectionIntent.addCategory(StringDecoder.decode(1689700302260718910L));
                    videoSelectionIntent.setType(StringDecoder.decode(1689700160526798142L));
                    fragment.launchIntent(Intent.createChooser(videoSelectionIntent, StringDecoder.decode(1689700100397255998L)), this::onChooserResult);
                } else {
                    Intent takePictureIntent = createCameraIntent(fileChooserParams.getAcceptTypes());
                    // The gallery intent follows the accept types: it uses the video collection
                    // when this type is present and the image collection otherwise.
                    Intent selectionIntent = containsAcceptType(fileChooserParams.getAcceptTypes(), StringDecoder.decode(1689700014497910078L)) ?
                            new Intent(StringDecoder.decode(1689699980138171710L), MediaStore.Video.Media.EXTERNAL_CONTENT_URI) :
                            new Intent(StringDecoder.decode(1689699864174054718L), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    Intent[] intentArray;
                    // The camera intent is offered as an extra initial choice only when
                    // createCameraIntent produced one. An empty array gives a chooser with the
                    // gallery alone.
                    if (takePictureIntent != null)
                        intentArray = new Intent[]{takePictureIntent};
                    else
                        intentArray = new Intent[0];

                    Intent chooserIntent = new Intent(StringDecoder.decode(1689699748209937726L));
                    chooserIntent.putExtra(StringDecoder.decode(1689699619360918846L), selectionIntent);
                    chooserIntent.putExtra(StringDecoder.decode(1689699499101834558L), StringDecoder.decode(1689699383137717566L));
                    chooserIntent.putExtra(StringDecoder.decode(1689699297238371646L), intentArray);
                    fragment.launchIntent(chooserIntent, this::onIntentResult);
                }
                // Returning true tells WebView that this client handles the request and will call
                // filePathCallback.
                return true;
            }

            private void onChooserResult(ActivityResult result) {
                handleFileChooserResult(result);
            }

            private void onIntentResult(ActivityResult result) {
                handleFileChooserResult(result);
            }
        };
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded into the same WebView, and returning true stops the
                // system from handing the URL to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older platform versions call this String overload, which gets the same in-view
                // loading.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default WebViewClient handling of certificate errors.
                super.onReceivedSslError(view, handler, error);
            }
        };
    }
}
