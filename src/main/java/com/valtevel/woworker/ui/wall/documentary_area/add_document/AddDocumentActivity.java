/*
 * Lets the user pick a document file, shows a preview of it and sends it through
 * CategoryFormPresenter. The presenter is built from the launching intent and drives the screen:
 * it calls back into openGallery, openCamera, showFile, clearSelectedFile and the progress
 * methods, which this activity implements as CategoryFormView. Picking a file first passes a
 * storage permission check, then a picker; its result lands in onFilePicked, which stores the Uri
 * and asks the presenter to upload it. Back navigation asks before leaving whenever the presenter
 * reports that the form has content.
 */
package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.binding.AddDocumentBinding;
import dialogs.DialogUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;
import strings.StringDecoder;
import upload.CategoryFormPresenter;
import upload.CategoryFormView;

import java.util.ArrayList;

public class AddDocumentActivity extends BaseActivity implements CategoryFormView {

    private AddDocumentBinding binding;
    /**
     * Created in onCreate before any listener can fire; both click handlers and onBackPressed call
     * into it.
     */
    private CategoryFormPresenter presenter;

    /**
     * Null until a pick returns RESULT_OK with data; clearSelectedFile sets it back to null.
     */
    private Uri selectedFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new CategoryFormPresenter(this, getIntent());
        binding.titleDocument.setHint(StringDecoder.decode(1689840588777508158L) + TranslationManager.translate(StringDecoder.decode(1689840580187573566L)) + StringDecoder.decode(1689840537237900606L));
        binding.addDocument.setOnClickListener(v -> requestStoragePermission());
        binding.buttonSave.setText(TranslationManager.translate(StringDecoder.decode(1689840528647966014L)));
        binding.buttonSave.setClickListener(v -> presenter.submit());
        applyTint();
        setupToolbar();
    }

    /**
     * Gives the title field, the add-document row and the save button the app's primary colour.
     * The document icon is set only when the drawable resolves, but the text colour is applied in
     * either case.
     */
    private void applyTint() {

        AppUtils.applyDefaultTint(binding.titleDocument);
        Drawable d = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.wallcell_icon_document, null);
        if (d != null) {
            d.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.addDocument.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }
        binding.addDocument.setTextColor(AppUtils.colorPrimary);
        binding.buttonSave.setColorButton(AppUtils.colorPrimary);
    }

    public void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.translate(StringDecoder.decode(1689840507173129534L)));
            Drawable up = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (up != null) {
                up.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(up);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving an empty form needs no confirmation; otherwise the discard dialog decides.
        if (presenter.hasContent()) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    private void requestStoragePermission() {

        // When the permission is already granted the picker opens at once, with no prompt.
        boolean granted = ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(1689840305309666622L)) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            presenter.pickImage();
        } else {
            new TedPermission(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(ArrayList<String> selected) {
                    }

                    @Override
                    public void onPermissionGranted() {
                        presenter.pickImage();
                    }
                })
                .setDeniedMessage(TranslationManager.translate(StringDecoder.decode(1689840124921040190L)))
                .setPermissions(StringDecoder.decode(1689840026136792382L))
                .check();
        }
    }

    private void showDiscardDialog() {
        DialogUtils.showConfirmDialog(
            this,
            TranslationManager.translate(StringDecoder.decode(1689840451338554686L)),
            TranslationManager.translate(StringDecoder.decode(1689840429863718206L)),
            TranslationManager.translate(StringDecoder.decode(1689840356849274174L)),
            TranslationManager.translate(StringDecoder.decode(1689840335374437694L)),
            (dialog, which) -> {
                // The listed files are submitted before the screen closes.
                presenter.submitFiles();
                // Inside the lambda, super calls BaseActivity's onBackPressed and skips this
                // class's override, so the hasContent check and the dialog do not run a second
                // time.
                super.onBackPressed();
            }
        );
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(StringDecoder.decode(1689839532215553342L), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(StringDecoder.decode(1689839416251436350L));
        // The intent is wrapped in a chooser with a translated title. As in openCamera, the result
        // goes to onFilePicked, so both sources share one handler.
        resultLauncher.launch(Intent.createChooser(intent, TranslationManager.translate(StringDecoder.decode(1689839381891697982L))), this::onFilePicked);
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(1689839845748165950L));
        intent.setAction(StringDecoder.decode(1689839828568296766L));
        intent.addCategory(StringDecoder.decode(1689839673949474110L));
        resultLauncher.launch(intent, this::onFilePicked);
    }

    private void onFilePicked(ActivityResult result) {
        // A cancelled pick, or a result with no data, leaves the current selection and the preview
        // as they were.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        // The Uri is stored before uploadSelectedFile runs, so the presenter can read it back
        // through getSelectedUri.
        selectedFileUri = result.getData().getData();
        presenter.uploadSelectedFile();
    }

    @Override
    public Uri getSelectedUri() {
        return selectedFileUri;
    }

    @Override
    public EditText getNameInput() {
        return binding.titleDocument;
    }

    @Override
    public void showFile(String url, String fallbackLabel) {
        binding.textPlaceholder.setVisibility(View.GONE);
        binding.imageDocument.setVisibility(View.VISIBLE);
        binding.documentName.setVisibility(View.VISIBLE);
        GlideHelper.getAppRequestManager(getApplicationContext()).load(url).into(binding.imageDocument);
        // The name resolved from the selected Uri takes priority, and fallbackLabel is used only
        // when that name is missing or empty. For example, if DocumentFile returns an empty name,
        // the row shows fallbackLabel.
        String label = fallbackLabel;
        androidx.documentfile.provider.DocumentFile file = androidx.documentfile.provider.DocumentFile.fromSingleUri(this, selectedFileUri);
        if (file != null && !TextUtils.isEmpty(file.getName())) {
            label = file.getName();
        }
        binding.documentName.setText(label);
    }

    @Override
    public void clearSelectedFile() {
        // Resets the stored Uri along with the views, so getSelectedUri returns null until the
        // next successful pick.
        selectedFileUri = null;
        binding.textPlaceholder.setVisibility(View.VISIBLE);
        binding.imageDocument.setVisibility(View.GONE);
        binding.documentName.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // The progress indicator blocks the screen until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void closeWithResult() {
        // The caller gets RESULT_OK with an empty intent and no extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; callers that need the activity use
        // getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
