/*
 * Shows one multimedia file in a fragment view and handles the actions on it. The file, an
 * optional multimedia record and a category come from the argument bundle, and the file's base
 * name decides whether it is shown as an image, as a video or as a loaded image. The presenter
 * creates a MediaPresenterImpl as its data provider and attaches itself to it, so the provider's
 * results come back through the callback methods here and are passed on to the view. A long-click
 * offers download and email actions that depend on the file's flags. Navigating back builds an
 * intent for the multimedia's destination, with extras that depend on the destination type.
 */
package app.multimedia2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;

import app.util.DateUtils;
import app.util.ImageSaver;
import app.util.Logger2;
import app.util.MediaResultListener;
import app.util.TranslationManager;

import app.model2.UserSession;

import app.feed4.NavigationIntentFactory;

import app.storage.FileStorage;
import app.storage.MediaStorage;

import strings.StringDecoder;

import java.util.ArrayList;

public class MultimediaPresenter implements MediaPresenterView, MediaResultListener {

    public static final String FILE_KEY = StringDecoder.decode(1689865009961553214L);
    public static final String MULTIMEDIA_KEY = StringDecoder.decode(1689864992781684030L);
    private static final String CATEGORY_KEY = StringDecoder.decode(1689864975601814846L);

    /**
     * The fragment view supplies the context and the activity, and receives all UI output. The
     * constructor reads its context, so it must be ready before this presenter is built.
     */
    private final MediaFragmentView view;
    /**
     * Set by loadArguments or loadFile. showFile does nothing while this is null, but onLongClick,
     * onConfirmDelete and getDocument read it without a check.
     */
    private MultimediaFile file;
    /**
     * Optional record. It supplies the date line and the navigation target, and isLoading reports
     * true while it is null.
     */
    private Multimedia multimedia;
    private final MediaPresenter dataProvider;
    /**
     * Only read in onDownloadStart, which passes its id to the provider, so the bundle must have
     * carried a category before a download starts.
     */
    private Category category;

    public MultimediaPresenter(MediaFragmentView view) {
        this.view = view;
        dataProvider = new MediaPresenterImpl(view.getContext());
        // Attaching at construction means that provider callbacks such as loadFile, errorService
        // or finishLoading can reach this presenter from the first request onward.
        dataProvider.attachView(this);
    }

    @Override
    public void showFile() {
        if (file != null) {
            if (multimedia != null) {
                // The date line is shown only when a multimedia record exists, after its date
                // string is converted from one fixed pattern to another.
                view.showDocumentInfo(DateUtils.reformatDate(multimedia.getDate(), StringDecoder.decode(1689866328516513086L), StringDecoder.decode(1689866242617167166L)));
            }
            String title = app.util.AppUtils.getDisplayName(view.getContext(), file.getUrl());
            String url = file.getUrl();

            // The display name resolved from the URL is used when it is non-empty, otherwise the
            // raw URL. The base name of that value is then compared with two fixed values.
            String base = AppUtils.getBaseName(TextUtils.isEmpty(title) ? url : title);
            if (StringDecoder.decode(1689866169602723134L).equals(base)) {
                view.showImage(file.getUrl());
            } else if (StringDecoder.decode(1689866152422853950L).equals(base)) {
                // The video label needs the session's company id, so when no session exists the
                // video branch shows nothing at all.
                UserSession session = dataProvider.getUserData();
                if (session != null) {
                    view.showVideo(file.getUrl(), AppUtils.formatFileLabel(file.getUrl(), session.getCompany().getId()));
                }
            } else {
                // Any base name that matches neither fixed value falls through to loadImage.
                view.loadImage(file.getUrl());
            }
        }

    }

    @Override
    public void loadArguments(Bundle bundle) {
        // A null bundle leaves every field as it was. Multimedia and category are replaced only
        // when their keys are present, so values set earlier survive a bundle that lacks them.
        if (bundle != null) {
            // The file key is read without a containsKey check, so a bundle lacking it leaves file
            // null and showFile does nothing.
            file = (MultimediaFile) bundle.getSerializable(StringDecoder.decode(1689866590509518142L));
            if (bundle.containsKey(StringDecoder.decode(1689866526085008702L))) {
                multimedia = (Multimedia) bundle.getSerializable(StringDecoder.decode(1689866478840368446L));
            }
            if (bundle.containsKey(StringDecoder.decode(1689866431595728190L))) {
                category = (Category) bundle.getSerializable(StringDecoder.decode(1689866380056120638L));
            }
        }
    }

    @Override
    public void navigateBack() {
        NavigationIntentFactory inteFactory = new NavigationIntentFactory(view.getContext().getApplicationContext());
        UserSession userSession = dataProvider.getUserData();
        if (multimedia != null && userSession != null) {
            Intent intent = inteFactory.getIntent(String.valueOf(multimedia.getDestinationType()));
            intent.putExtra(StringDecoder.decode(1689866135242984766L), String.valueOf(multimedia.getDestinationId()));
            intent.putExtra(StringDecoder.decode(1689866087998344510L), userSession.getId());
            intent.putExtra(StringDecoder.decode(1689866053638606142L), userSession.getCompany().getId());
            // Each destination type adds one extra holding a fixed number as a string. For
            // example, type 3 gets "9" plus the destination id and the area id, and type 1 gets
            // "8" plus an int 1. Unknown types fall back to "0".
            switch (multimedia.getDestinationType()) {
                case 0:
                    intent.putExtra(StringDecoder.decode(1689866010688933182L), String.valueOf(1));
                    break;
                case 1:
                    intent.putExtra(StringDecoder.decode(1689865989214096702L), String.valueOf(8));
                    intent.putExtra(StringDecoder.decode(1689865967739260222L), 1);
                    break;
                case 2:
                    intent.putExtra(StringDecoder.decode(1689865929084554558L), String.valueOf(2));
                    break;
                case 3:
                    intent.putExtra(StringDecoder.decode(1689865907609718078L), String.valueOf(9));
                    intent.putExtra(StringDecoder.decode(1689865886134881598L), multimedia.getDestinationId());
                    intent.putExtra(StringDecoder.decode(1689865838890241342L), String.valueOf(multimedia.getAreaId()));
                    break;
                case 4:
                    intent.putExtra(StringDecoder.decode(1689865791645601086L), String.valueOf(4));
                    break;
                default:
                    intent.putExtra(StringDecoder.decode(1689865770170764606L), String.valueOf(0));
                    break;
            }
            view.launchIntent(intent);
        }
    }

    @Override
    public void onLongClick(View v) {
        // When the file is both downloadable and emailable, a popup lists the two options.
        // Otherwise each allowed action is triggered directly, and a file with neither flag gets
        // no response.
        if (file.isDownloadable() && file.isCanEmail()) {
            ArrayList<DialogPopupOption> opciones = new ArrayList<DialogPopupOption>();
            opciones.add(new DialogPopupOption(-1, TranslationManager.getTranslation(StringDecoder.decode(1689865748695928126L)), AppUtils.colorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDownloadClick(view);
                }
            }));
            opciones.add(new DialogPopupOption(-1, TranslationManager.getTranslation(StringDecoder.decode(1689865688566385982L)), AppUtils.colorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The long-clicked view v is passed on as the anchor, not the popup option
                    // that was tapped.
                    onEmailClick(v, view);
                }
            }));
            view.showPopupOptions(opciones);
        } else {
            if (file.isDownloadable()) {
                view.showConfirmDialog();
            }
            if (file.isCanEmail()) {
                view.showDocumentOptions(v, file.getDocument());
            }
        }
    }

    @Override
    public void onConfirmDelete() {
        // The stored copy is looked up by the MD5 hex of the file URL plus its type. If a URI is
        // found, nothing happens; otherwise a permission is requested before saving.
        Uri fileUri = new MediaStorage(view.getContext().getApplicationContext()).findImageUri(AppUtils.md5Hex(file.getUrl()), file.getType(), StringDecoder.decode(1689865585487170878L));
        if (fileUri == null) {
            new TedPermission(view.getContext().getApplicationContext()).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {
                }

                @Override
                public void onPermissionGranted() {
                    // The activity is read from the view when the permission is granted. This
                    // presenter is the result listener, so the outcome of the save arrives in
                    // onResult.
                    new ImageSaver(view.getActivity(), MultimediaPresenter.this, true).save(file.getUrl(), file.getType());
                }
            }).setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689865581192203582L))).setPermissions(StringDecoder.decode(1689865469523053886L)).check();
        }
    }

    @Override
    public void loadFile(MultimediaFile data) {
        this.file = data;
        this.showFile();
    }

    private static void logScanResult(String path, Uri uri) {
        Logger2.warn(StringDecoder.decode(1689865246184754494L), StringDecoder.decode(1689865168875343166L) + path + StringDecoder.decode(1689865130220637502L));

        Logger2.warn(StringDecoder.decode(1689865121630702910L), StringDecoder.decode(1689865044321291582L) + uri);

    }

    @Override
    public void onResult(boolean success, Uri uri) {
        if (success) {
            view.showInfoDialog();

            MediaScannerConnection.scanFile(view.getContext(), new String[]{uri.toString()}, null, (path, scannedUri) -> {
                logScanResult(path, scannedUri);
            });
        } else {
            view.showErrorDialog();
        }
    }

    @Override
    public void playVideo(String url) {
        Document doc = new Document();
        doc.setName(StringDecoder.decode(1689865289134427454L));
        doc.setType(StringDecoder.decode(1689865263364623678L));
        doc.setUrl(url);

        FileStorage storage = new FileStorage(view.getContext());
        if (!storage.existsInDownloads(doc.getNameCache())) {
            view.confirmRemove(doc);
        }
    }

    private void onDownloadClick(View view) {
        // The popup's download option takes the same lookup-permission-save path as the confirm
        // dialog.
        onConfirmDelete();
    }

    private void onEmailClick(View v, View view) {
        this.view.showDocumentOptions(v, file.getDocument());
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onDownloadStart(Document doc, String title, String subtitle) {
        // Needs the category from the argument bundle; its id is sent along with the download.
        dataProvider.startDownload(doc, title, subtitle, category.getId());

    }

    @Override
    public void showDeleteConfirm(Document document) {
        dataProvider.showOptions(document);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onUploadResult(String title, String message) {
        view.showUrlDialog(title, message);
    }

    @Override
    public Document getDocument() {
        // Requires the file to be set.
        return file.getDocument();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public boolean isLoading() {
        // Reports loading as long as no multimedia record is set, even if the file itself is
        // already shown.
        return multimedia == null;
    }

}
