/*
 * Shows one document and an option row for each action: open, download, email (rename), share,
 * favourite and delete. onCreate builds a DocumentDetailPresenter, restores its state from the
 * intent extras and asks it to load the document. Each option click is forwarded to the presenter.
 * The presenter drives the screen back through the WorkingHoursFragmentView callbacks: it fills
 * the preview, shows or hides options, opens confirmation dialogs and switches the download icon.
 * Each dialog's confirm action ends in one presenter call, such as deleteDocument,
 * toggleFavourite, deleteDownload or downloadDocument.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import static app.util.AppUtils.dpToPx;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.binding.ActivityDetailDocumentBinding;
import app.workinghours.contract.WorkingHoursFragmentView;
import app.workinghours.contract.WorkingHoursView;
import dialogs.DialogUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import com.androidquery.AQuery;
import app.screen2.DisplayUtils;
import share.ShareOptionsView;
import strings.StringDecoder;

public class DetailDocumentActivity extends BaseActivity implements WorkingHoursFragmentView {

    private ActivityDetailDocumentBinding binding;
    /**
     * Holds the DocumentDetailPresenter. Every click handler and dialog confirmation below ends in
     * a call on this field.
     */
    private WorkingHoursView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is built before restoreState and loadDocument run, since both call into
        // it.
        presenter = new DocumentDetailPresenter(this);
        // Without an intent no state is restored, but loadDocument still runs.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        // The document is requested only after any state has been restored from the extras.
        presenter.loadDocument();
        // This translated title is temporary; showDocumentPreview replaces it with the document's
        // name.
        setToolbarTitle(TranslationManager.translate(StringDecoder.decode(1689838372574383422L)));
        applyIconTint();
        bindListeners();
    }

    /**
     * Tints the six option icons once. showSaveIcon later re-tints downloadIcon with a different
     * colour.
     */
    private void applyIconTint() {

        binding.openIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.downloadIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.mailIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.shareIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.favouriteIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.deleteIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Row to action: open calls openDocument, download calls onDownloadOptionClicked, email opens
     * the rename dialog, share opens the options menu, favourite calls onFavouriteOptionClicked
     * and delete calls confirmDelete.
     */
    private void bindListeners() {

        binding.layoutOpen.setOnClickListener(this::onPreviewClick);
        binding.layoutDownload.setOnClickListener(this::onOpenClick);
        binding.layoutEmail.setOnClickListener(this::onRenameClick);
        binding.layoutShare.setOnClickListener(this::onInfoClick);
        binding.layoutFavourite.setOnClickListener(this::onDownloadClick);
        binding.layoutDelete.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Called both at creation and from showDocumentPreview, so each call sets the support action
     * bar again and rebuilds the tinted back arrow.
     */
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable up = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (up != null) {
                up.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(up);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the shadow under the toolbar.
            actionBar.setElevation(0);
        }
    }

    private void onDeleteClick(View view) {
        presenter.confirmDelete();
    }

    private void onDownloadClick(View view) {
        presenter.onFavouriteOptionClicked();
    }

    private void onInfoClick(View view) {
        // The tapped row is passed on as the anchor for the menu.
        showDocumentMenu(presenter.getDocument(), view);
    }

    private void onRenameClick(View view) {

        // Opens the edit dialog for the current document; its result goes to onDocumentRenamed.
        DialogUtils.showEditDocumentDialog(
            this,
            presenter.getDocument(),
            this::onDocumentRenamed
        );
    }

    private void onPreviewClick(View view) {
        presenter.openDocument();
    }

    private void onOpenClick(View view) {
        presenter.onDownloadOptionClicked();
    }

    private void onDocumentRenamed(Document selected, String documentName, String categoryName) {
        // Forwards the new document and category names from the dialog to the presenter's
        // shareDocument.
        presenter.shareDocument(selected, documentName, categoryName);
    }

    /**
     * Confirm action of the dialog opened by hideDialog.
     */
    private void onRenameConfirmed(DialogInterface dialog, int which) {
        presenter.toggleFavourite();
    }

    /**
     * Confirm action of the dialog opened by resetForm.
     */
    private void onMoveConfirmed(DialogInterface dialog, int which) {
        presenter.deleteDownload();
    }

    /**
     * The position is the one captured when confirmDownload built its lambda, not a value from the
     * dialog.
     */
    private void onOptionSelected(int position, DialogInterface dialog, int which) {
        presenter.downloadDocument(position);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.deleteDocument();
    }

    private void showDocumentMenu(Document item, View anchor) {
        // Built from the document's name and id and anchored to the tapped view. The instance is
        // not kept in a field.
        new ShareOptionsView(
            this,
            anchor,
            StringDecoder.decode(1689838041861901630L),
            item.getName(),
            null,
            item.getId(),
            true
        );
    }

    @Override
    public void showDocumentPreview(Document document) {
        setToolbarTitle(document.getName());
        binding.documentTitle.setVisibility(View.VISIBLE);
        binding.documentContainer.setVisibility(View.VISIBLE);
        binding.optionsContainer.setVisibility(View.VISIBLE);
        // The heading reads as the name, a decoded separator, then the type.
        StringBuilder titleBuilder = new StringBuilder()
            .append(document.getName())
            .append(StringDecoder.decode(1689838003207195966L))
            .append(document.getType());
        binding.documentTitle.setText(titleBuilder);
    }

    /**
     * Both icon swaps go through the AQuery that storage holds for downloadIcon, and
     * they fail if there is none.
     */
    private void showErrorIcon() {
        storage.id(binding.downloadIcon).image(ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.documentcell_icon_cloud,
            null
        ));
        binding.downloadIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.downloadText.setText(TranslationManager.translate(StringDecoder.decode(1689837913012882750L)));
    }

    /**
     * Marks the document as saved on the device: a phone icon tinted with info_survey instead of
     * the primary colour, plus a translated label.
     */
    private void showSaveIcon() {
        storage.id(binding.downloadIcon).image(ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.documentcell_icon_phone,
            null
        ));
        binding.downloadIcon.setColorFilter(getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
        binding.downloadText.setText(TranslationManager.translate(StringDecoder.decode(1689837994617261374L)));
    }

    @Override
    public void resetForm() {

        // This dialog uses the overload with three translated strings; confirming it calls
        // deleteDownload.
        DialogUtils.showConfirmDialog(
            this,
            TranslationManager.translate(StringDecoder.decode(1689837874358177086L)),
            TranslationManager.translate(StringDecoder.decode(1689837797048765758L)),
            TranslationManager.translate(StringDecoder.decode(1689837672494714174L)),
            this::onMoveConfirmed
        );
    }

    @Override
    public void hideDialog() {
        // Confirming this dialog toggles the favourite state through onRenameConfirmed.
        DialogUtils.showConfirmDialog(
            this,
            TranslationManager.translate(StringDecoder.decode(1689837397616807230L)),
            TranslationManager.translate(StringDecoder.decode(1689837367552036158L)),
            TranslationManager.translate(StringDecoder.decode(1689837277357722942L)),
            TranslationManager.translate(StringDecoder.decode(1689837247292951870L)),
            this::onRenameConfirmed
        );
    }

    @Override
    public void confirmDownload(String message, int position) {
        // The message comes from the caller and the other texts are translated. For example,
        // confirmDownload(msg, 2) leads to downloadDocument(2) once the user confirms.
        DialogUtils.showConfirmDialog(
            this,
            TranslationManager.translate(StringDecoder.decode(1689837642429943102L)),
            message,
            TranslationManager.translate(StringDecoder.decode(1689837603775237438L)),
            TranslationManager.translate(StringDecoder.decode(1689837573710466366L)),
            (dialog, which) -> onOptionSelected(position, dialog, which)
        );
    }

    @Override
    public void confirmDelete() {
        // Only the confirm action of this dialog deletes the document; the earlier delete click
        // only asks the presenter to start this flow.
        DialogUtils.showConfirmDialog(
            this,
            TranslationManager.translate(StringDecoder.decode(1689837543645695294L)),
            TranslationManager.translate(StringDecoder.decode(1689837513580924222L)),
            TranslationManager.translate(StringDecoder.decode(1689837457746349374L)),
            TranslationManager.translate(StringDecoder.decode(1689837427681578302L)),
            this::onDeleteConfirmed
        );
    }

    @Override
    public void showAlert(String title, String message) {

        // Skips the dialog when the activity is finishing or destroyed, because its window can no
        // longer host one.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void showOptionLabels() {
        binding.openText.setText(TranslationManager.translate(StringDecoder.decode(1689838333919677758L)));
        binding.downloadText.setText(TranslationManager.translate(StringDecoder.decode(1689838312444841278L)));
        binding.mailText.setText(TranslationManager.translate(StringDecoder.decode(1689838273790135614L)));
        binding.shareText.setText(TranslationManager.translate(StringDecoder.decode(1689838175005887806L)));
        // The favourite label comes from the presenter because it depends on the document's
        // current favourite state.
        binding.favouriteText.setText(presenter.getFavouriteLabel());
        binding.deleteText.setText(TranslationManager.translate(StringDecoder.decode(1689838071926672702L)));
    }

    @Override
    public void showMessage(String message) {
        // Shows a blocking progress indicator that finishLoading later hides.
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
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setDownloadVisible(boolean isVisible) {

        // Works one way: false hides the row, and true leaves it as it is. The same holds for the
        // email, share and delete rows.
        if (!isVisible) binding.layoutDownload.setVisibility(View.GONE);
    }

    @Override
    public void setEmailVisible(boolean isEnable) {

        if (!isEnable) binding.layoutEmail.setVisibility(View.GONE);
    }

    @Override
    public void showImage(String url) {
        GlideHelper.getAppRequestManager(getApplicationContext())
            .load(url)
            .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.image_placeholder, null))
            .into(binding.documentImage);
    }

    @Override
    public void setImagePreviewable(boolean previewable) {
        if (previewable) {
            binding.documentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image width available is the screen width minus 40dp of margins.
            int screenWidth = DisplayUtils.getScreenWidth(this) - dpToPx(40);

            // 16:9 height for the available width
            ViewGroup.LayoutParams params = binding.documentImage.getLayoutParams();
            // For example, on a 1080 px screen where dpToPx(40) is 120, the width is 960, which at
            // 16:9 gives a height of 540 px.
            params.height = AppUtils.scaleValue(screenWidth, 16, 9);
        } else {
            // Images that are not previewable get a fixed height of 150dp and keep their existing
            // scale type.
            binding.documentImage.getLayoutParams().height = dpToPx(150);
        }
    }

    @Override
    public void setShareVisible(boolean isVisible) {

        if (!isVisible) binding.layoutShare.setVisibility(View.GONE);
    }

    @Override
    public void setDeleteVisible(boolean isEnable) {

        if (!isEnable) binding.layoutDelete.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        // Unlike the option rows, the empty view can be shown and hidden again.
        if (isVisible) binding.emptyView.setVisibility(View.VISIBLE);
        else binding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setDownloaded(boolean result) {

        // True shows the saved-on-device state; false shows the cloud state, tinted with the
        // primary colour and given its own label.
        if (result) {
            showSaveIcon();
        } else {
            showErrorIcon();
        }
    }
}
