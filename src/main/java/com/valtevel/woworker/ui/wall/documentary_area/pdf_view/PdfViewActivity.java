/*
 * Shows a PDF in a full-screen activity whose logic sits in a DocumentPresenter, with this
 * activity as its view. onCreate hands the intent extras to the presenter, builds the toolbar from
 * the presenter's title and then asks the presenter to open the file. The presenter answers
 * through openFile with a Uri, which the PDF view loads. Progress messages and errors use the
 * blocking progress and error handling of BaseActivity.
 */
package com.valtevel.woworker.ui.wall.documentary_area.pdf_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;
import app.binding.PdfViewBinding;
import app.document.DocumentPresenter;
import app.document.DocumentPreviewView;
import app.document.DocumentView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Esta clase se encarga de crear el activity para mostrar los archivos pdf en la aplicacion.
 */

public class PdfViewActivity extends BaseActivity implements DocumentPreviewView {

    private PdfViewBinding binding;
    private DocumentView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PdfViewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        presenter = new DocumentPresenter(this);
        if (getIntent() != null) {
            // Extras are restored before setupToolbar and onOpenClicked because both read
            // presenter state that comes from them.
            presenter.restoreState(getIntent().getExtras());
        }

        setupToolbar();
        presenter.onOpenClicked();
    }

    @Override
    public void onBackPressed() {
        // The activity is already finishing when the presenter is asked to save.
        super.onBackPressed();

        presenter.onSaveRequested();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(presenter.getTitle());
            Drawable backIcon =
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backIcon != null) {
                // Tints the back arrow with the app's primary colour before it is used as the up
                // indicator.
                backIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void openFile(Uri uri) {
        // Loads the PDF straight from the given Uri into the bound PDF view.
        binding.pdfView.fromUri(uri).load();
    }

    @Override
    public Context getContext() {
        // Gives the application context, not the activity, to whoever asks for a context.
        return getApplicationContext();
    }

    @Override
    public void showMessage(String message) {
        // Every message from the presenter is shown as blocking progress until finishLoading hides
        // it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }
}
