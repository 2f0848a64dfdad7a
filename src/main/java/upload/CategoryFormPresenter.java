/*
 * Runs a form where the user names an entry and attaches one file for a category read from the
 * launching intent. pickImage opens the gallery or the camera, uploadSelectedFile uploads through
 * UploadPresenter with this object as listener, and onComplete records the uploaded file name in
 * previousPath. submit validates and sends the form; UploadPresenter then calls onUploadDone,
 * which sends the names of replaced uploads for removal and closes the view. This class is also
 * the UploadView of its own UploadPresenter, set in the constructor.
 */
package upload;

import android.content.Intent;
import android.text.TextUtils;

import events.UploadEvent;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.resources.BaseActivity;

import app.storage.UploadTask;

import strings.StringDecoder;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import network.ApiClient;

public class CategoryFormPresenter implements UploadView, UploadTask.UploadListener {

    private final CategoryFormView view;
    private final UploadPresenter uploader;
    private Category category;
    /**
     * Collects the names of earlier uploads that a newer upload replaced; they are sent for
     * removal when the form finishes.
     */
    private DataRemoveFiles filesToRemove = new DataRemoveFiles();
    /**
     * Name of the most recent completed upload. It stays null until onComplete receives a file,
     * and validate checks it.
     */
    private String previousPath;

    public CategoryFormPresenter(CategoryFormView view, Intent intent) {
        this.view = view;
        this.uploader = new UploadPresenter(view.getActivity());
        this.uploader.setView(this);
        readCategory(intent);
    }

    /**
     * Returns the joined error messages, or an empty string when the name input is filled and a
     * file is selected and uploaded.
     */
    private String validate() {
        StringBuffer buffer = new StringBuffer();
        if (view.getNameInput().length() == 0) {
            buffer.append(TranslationManager.getTranslation(StringDecoder.decode(1689841387641425214L)));
            buffer.append(StringDecoder.decode(1689841280267242814L));
        }
        // A selected Uri alone is not enough: the upload must have completed so that previousPath
        // is set.
        if (view.getSelectedUri() == null || TextUtils.isEmpty(previousPath)) {
            buffer.append(TranslationManager.getTranslation(StringDecoder.decode(1689841271677308222L)));
            buffer.append(StringDecoder.decode(1689841151418223934L));
        }
        return buffer.toString();
    }

    @Override
    public void onProgress(long currentPercent) {
    }

    @Override
    public void onComplete(UploadEvent event) {
        // Files with an extension in this list are shown from their own URL; any other extension
        // is shown through a URL built from the API base URL.
        List<String> list = new ArrayList<>(Arrays.asList(
                StringDecoder.decode(1689841039749074238L), StringDecoder.decode(1689841022569205054L), StringDecoder.decode(1689841001094368574L), StringDecoder.decode(1689840983914499390L)));
        if (event.getFile() != null) {
            // The extension is the lowercased text after the last separator. If the separator is
            // absent, lastIndexOf gives -1 and the whole URL, lowercased, is used.
            String extension = event.getFile().getFileUrl().substring(event.getFile().getFileUrl().lastIndexOf(StringDecoder.decode(1689840966734630206L)) + 1).toLowerCase();
            if (list.contains(extension)) {
                view.showFile(event.getFile().getFileUrl(), event.getFile().getFileName());
            } else {
                view.showFile(ApiClient.getBaseUrl() + extension + StringDecoder.decode(1689840958144695614L), event.getFile().getFileName());
            }
            // The earlier upload is queued for removal before previousPath moves to the new name,
            // so only the latest file stays attached.
            if (!TextUtils.isEmpty(previousPath)) {
                filesToRemove.addDocument(previousPath);
            }
            previousPath = event.getFile().getFileName();
        } else {
            // A completion without a file clears the selection and leaves previousPath unchanged.
            view.clearSelectedFile();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    /**
     * UploadPresenter calls this after the form request succeeds.
     */
    @Override
    public void onUploadDone() {
        uploader.sendRemovedFiles(filesToRemove);
        view.finishLoading();
        view.closeWithResult();
    }

    /**
     * The showProgress flag is ignored; only the message is shown.
     */
    @Override
    public void startLoading(String message, boolean showProgress) {
        view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void uploadSelectedFile() {
        if (view.getSelectedUri() != null) {
            uploader.uploadFile(view.getSelectedUri(), this);
        }
    }

    /**
     * Queues the current upload too, so every file uploaded in this form goes to removal;
     * sendRemovedFiles sends nothing if the list holds no data.
     */
    public void submitFiles() {
        filesToRemove.addDocument(previousPath);
        uploader.sendRemovedFiles(filesToRemove);
    }

    public void submit() {
        String errors = validate();
        if (errors.length() == 0) {
            // previousPath is set here, because validation requires a completed upload.
            uploader.sendRequest(category.getId(), view.getNameInput().getText().toString(), previousPath, category.getExternalId());
        } else {
            DialogUtils.showMessageDialog((BaseActivity) view.getActivity(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689841142828289342L)) + StringDecoder.decode(1689841078403779902L) + TranslationManager.getTranslation(StringDecoder.decode(1689841065518878014L)), errors);
        }
    }

    /**
     * True when the name has text or a file was picked, even if its upload has not finished.
     */
    public boolean hasContent() {
        boolean result = view.getNameInput().getText().length() > 0;
        return view.getSelectedUri() != null || result;
    }

    public void pickImage() {
        AndroidApplication.counter = 1;
        // A gallery value of exactly 1 opens the gallery; every other value opens the camera.
        if (category.getGallery() == 1) {
            view.openGallery();
        } else {
            view.openCamera();
        }
    }

    /**
     * The intent must carry the category. If it is absent, category stays null and pickImage and
     * submit fail with a NullPointerException when they read it.
     */
    private void readCategory(Intent intent) {
        category = (Category) intent.getSerializableExtra(StringDecoder.decode(1689841426296130878L));
    }
}
