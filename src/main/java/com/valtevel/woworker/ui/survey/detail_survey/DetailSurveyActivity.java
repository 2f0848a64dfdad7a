/*
 * Shows one survey question at a time and is driven by a SurveyDetailPresenter built from the
 * intent, which calls back through the QuestionView methods. showCell swaps in a question's view
 * and records the cell, and the presenter later reads it for answers, validation and the next
 * question id. updateMenu recomputes which attachment options exist. When more than one exists,
 * the menu shows a single options entry that opens a popup; otherwise it shows each existing
 * option as its own action. Back saves progress when the presenter asks for it and leaves only if
 * canLeave allows, while finishWithSuccess returns RESULT_OK.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import app.binding.SurveyBinding;
import app.model2.Survey;
import app.questions.AttachmentsView;
import app.questions.QuestionView;
import app.resources.BaseActivity;
import app.survey2.QuestionCell;
import app.util.GlideHelper;
import app.util.TranslationManager;
import chatoptions.PopupViewImpl;
import chatoptions.PopupItem;
import chatoptions.BundleCallback;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import java.util.ArrayList;

import strings.StringDecoder;

import dialogs.DialogUtils;

/**
 * Shows one survey question at a time, with progress, next/back/skip buttons and toolbar actions for an
 * attached document, link or gallery.
 */
public class DetailSurveyActivity extends BaseActivity implements QuestionView {

    private SurveyBinding binding;

    private AttachmentsView presenter;

    /**
     * These flags and optionCount are set only by updateMenu and updateMenuFlags, and are read by
     * onPrepareOptionsMenu and showOptionsPopup.
     */
    private boolean hasDocument;
    private boolean hasUrl;
    private boolean hasGallery;

    /**
     * Holds the question last passed to showCell and stays null until the first call.
     */
    private QuestionCell currentCell;

    /**
     * Assigned in onPrepareOptionsMenu; onOptionsItemSelected compares the selected id against
     * them.
     */
    private MenuItem documentItem;
    private MenuItem urlItem;
    private MenuItem galleryItem;
    private MenuItem optionsItem;

    /**
     * Counts the available attachment kinds (document, link, gallery), so it ranges from 0 to 3.
     */
    private int optionCount = 0;

    @Override
    public void setNextVisibility(int visibility) {
        binding.buttonNext.setVisibility(visibility);
    }

    @Override
    public void showProgressAt(int position) {
        binding.progressBar.setProgress(position);
    }

    @Override
    public void clearQuestionView() {
        binding.container.removeAllViews();
    }

    @Override
    public void setSkipVisibility(int visibility) {
        binding.skip.setVisibility(visibility);
    }

    @Override
    public String getNextId() {
        // currentCell is not null-checked here, unlike getValidationError and getAnswers, so it
        // must be bound first.
        return currentCell.getNextId();
    }

    @Override
    public String getValidationError() {
        // When no cell is bound yet, a fixed decoded fallback string is returned.
        String fallback = StringDecoder.decode(1689899069052210494L);
        return (currentCell != null) ? currentCell.getValidationError() : fallback;
    }

    private void onSkipClick(View v) {
        presenter.onSkipClicked();
    }

    private void onNextClick(View v) {
        presenter.onNextClicked();
    }

    private void onBackClick(View v) {
        presenter.showPreviousQuestion();
    }

    private void openDocument(Survey survey, Bundle data) {
        // The Bundle from the popup is ignored. This path opens getDocumentUrl, while the toolbar
        // document action opens getIterationDocumentUrl.
        openUrl(survey.getDocumentUrl());
    }

    private void openLink(Survey survey, Bundle data) {
        openUrl(survey.getUrl());
    }

    private void openGalleryFromPopup(Bundle data) {
        openGallery();
    }

    private void openGallery() {
        // The presenter's file list is passed as an extra, and the gallery opens at index 0 with
        // fixed extra values.
        ArrayList<MultimediaFile> mMultimediaList = presenter.getFiles();
        Intent photoIntent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        photoIntent.putExtra(StringDecoder.decode(1689898772699467070L), mMultimediaList);
        photoIntent.putExtra(StringDecoder.decode(1689898725454826814L), 0);
        photoIntent.putExtra(StringDecoder.decode(1689898669620251966L), StringDecoder.decode(1689898635260513598L));
        photoIntent.putExtra(StringDecoder.decode(1689898630965546302L), 1);
        startActivity(photoIntent);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showCell(QuestionCell cell) {
        this.currentCell = cell;
        // Clears the container first so it only ever holds one question view.
        binding.container.removeAllViews();
        binding.container.addView(cell.getView());
    }

    @Override
    public void showUnavailable() {
        // INVISIBLE rather than GONE keeps the buttons' space in the layout.
        binding.buttonNext.setVisibility(View.INVISIBLE);
        binding.buttonBack.setVisibility(View.INVISIBLE);

        ImageView icon = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        icon.setLayoutParams(params);
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).setMargins(0, 100, 0, 0);
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        if (getContext() != null) {
            // The icon is loaded at a fixed 150 × 150 size and tinted with the profile-data color.
            GlideHelper
                    .getAppRequestManager(getContext().getApplicationContext())
                    .load(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.surveydetail_icon_response, null))
                    .override(150, 150)
                    .into(icon);
            icon.setColorFilter(getResources().getColor(R.color.background_profile_data));
        }

        TextView text = new TextView(this);
        text.setText(TranslationManager.getTranslation(StringDecoder.decode(1689899124886785342L)));
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.background_profile_data));
        // The text row is 100 pixels high and spans the full width.
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));

        binding.container.addView(icon);
        binding.container.addView(text);
        ((LinearLayout.LayoutParams) binding.container.getLayoutParams()).gravity = Gravity.CENTER;
    }

    public void openUrl(String url) {
        // The chooser wraps the view intent, but the resolve check uses the inner intent. If no
        // app can handle the URL, nothing happens and no message is shown.
        Intent browserIntent = new Intent(StringDecoder.decode(1689898549361167678L), Uri.parse(url));
        Intent chooser = Intent.createChooser(browserIntent, TranslationManager.getTranslation(StringDecoder.decode(1689898433397050686L)));
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // Back navigation is shown only when the presenter allows leaving; onBackPressed uses the
        // same check.
        if (actionBar != null && presenter.canLeave()) {
            Drawable backArrow = ResourcesCompat
                    .getDrawable(this.getResources(), R.drawable.ic_action_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        ArrayList<Answer> multiAnswers = new ArrayList<>();
        if (currentCell != null) {
            // Returns the bound cell's answers, or a new empty list while no cell has been shown.
            multiAnswers = currentCell.getAnswers();
        }
        return multiAnswers;
    }

    @Override
    public void setActionBarTitle(Spanned title) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first reports and saves the progress, then leaves only if leaving is allowed;
        // otherwise the screen stays.
        if (presenter.savesProgressOnBack()) {
            Toast.makeText(this, TranslationManager.getTranslation(StringDecoder.decode(1689898377562475838L)), Toast.LENGTH_SHORT).show();
            presenter.saveProgress();
        }

        if (presenter.canLeave()) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // Created before setupToolbar because the toolbar reads presenter.canLeave().
        presenter = new SurveyDetailPresenter(this, getIntent());

        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_IN);

        setupToolbar();
        tintButtons();

        binding.skip.setOnClickListener(this::onSkipClick);
        binding.buttonNext.setClickListener(this::onNextClick);
        binding.buttonBack.setClickListener(this::onBackClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_survey, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        // Home returns early. Every other item, handled or not, falls through to super and returns
        // its result.
        if (item.getItemId() == documentItem.getItemId()) {
            openUrl(presenter.getSurvey().getIterationDocumentUrl());
        } else if (item.getItemId() == urlItem.getItemId()) {
            openUrl(presenter.getSurvey().getUrl());
        } else
            if (item.getItemId() == galleryItem.getItemId()) {
            openGallery();
        } else if (item.getItemId() == optionsItem.getItemId()) {
            // The popup is anchored to the options action's view, found by its id in the activity.
            showOptionsPopup(getActivity().findViewById(R.id.action_options), presenter.getSurvey());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // All four actions are hidden first. With more than one option only the options entry is
        // shown; with zero or one, the matching single action is shown. For example, document plus
        // gallery gives optionCount 2 and only the options entry, while a link alone shows just
        // the link action.
        boolean ret = super.onPrepareOptionsMenu(menu);

        documentItem = menu.findItem(R.id.action_document);
        documentItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        urlItem = menu.findItem(R.id.action_url);
        urlItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        galleryItem = menu.findItem(R.id.action_gallery);
        galleryItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        optionsItem = menu.findItem(R.id.action_options);
        optionsItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        documentItem.setVisible(false);
        urlItem.setVisible(false);
        galleryItem.setVisible(false);
        optionsItem.setVisible(false);

        if (optionCount > 1) {
            optionsItem.setVisible(true);
        } else {
            documentItem.setVisible(hasDocument);
            urlItem.setVisible(hasUrl);
            galleryItem.setVisible(hasGallery);
        }

        return ret;
    }

    private void tintButtons() {
        binding.skip.setTextColor(AppUtils.colorPrimary);
        binding.buttonNext.setColorButton(AppUtils.colorPrimary);
        binding.buttonBack.setColorButton(AppUtils.colorPrimary);
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void setProgressMax(int max) {
        binding.progressBar.setMax(max);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public DetailSurveyActivity getActivity() {
        return this;
    }

    @Override
    public void showButtons(String nextText, boolean showNext, boolean showBack, boolean showSkip) {
        binding.buttonNext.setText(nextText);
        if (showNext)
            binding.buttonNext.setVisibility(View.VISIBLE);
        else
            binding.buttonNext.setVisibility(View.INVISIBLE);

        binding.buttonBack.setText(TranslationManager.getTranslation(StringDecoder.decode(1689899064757243198L)));
        if (showBack)
            binding.buttonBack.setVisibility(View.VISIBLE);
        else
            binding.buttonBack.setVisibility(View.INVISIBLE);

        if (showSkip)
            binding.skip.setVisibility(View.VISIBLE);
        else
            binding.skip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateMenu(Survey survey, boolean hasImages) {
        // hasGallery must be set before updateMenuFlags, because that method counts it.
        hasGallery = hasImages;
        updateMenuFlags(survey);
    }

    private void updateMenuFlags(Survey survey) {
        // The counters are reset first so repeated calls do not add up. A URL counts only when it
        // is non-empty and starts with a decoded prefix. invalidateOptionsMenu then makes
        // onPrepareOptionsMenu read the new flags.
        optionCount = 0;
        hasDocument = false;
        hasUrl = false;
        if (!TextUtils.isEmpty(survey.getDocumentUrl())
                && survey.getDocumentUrl().startsWith(StringDecoder.decode(1689898987447831870L))) {
            optionCount++;
            hasDocument = true;
        }
        if (!TextUtils.isEmpty(survey.getUrl())
                && survey.getUrl().startsWith(StringDecoder.decode(1689898965972995390L))) {
            optionCount++;
            hasUrl = true;
        }
        if (hasGallery)
            optionCount++;

        invalidateOptionsMenu();
    }

    @Override
    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showOptionsPopup(View targetView, Survey survey) {

        // Items are added in a fixed order of document, link and gallery. Each item has its own
        // icon, a fixed number and a decoded id, plus a callback that receives a Bundle.
        ArrayList<PopupItem> items = new ArrayList<>();

        if (hasDocument) {
            ChatOptionType type = ChatOptionType.OPTION_OPEN;
            // An empty document title falls back to a translated default.
            String title = TextUtils.isEmpty(survey.getDocumentTitle()) ? TranslationManager.getTranslation(StringDecoder.decode(1689898944498158910L)) : survey.getDocumentTitle();
            String icon = String.valueOf(R.drawable.wallcell_icon_document);
            int iconColor = AppUtils.colorPrimary;
            String id = StringDecoder.decode(1689898884368616766L);

            PopupOption option = new PopupOption(type, title, icon, iconColor, 28, id);
            BundleCallback callback = (payload) -> openDocument(survey, payload);
            items.add(new PopupItem(option, type, null, callback));
        }

        if (hasUrl) {
            ChatOptionType type = ChatOptionType.OPTION_INFO;
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689898880073649470L));
            String icon = String.valueOf(R.drawable.wallcell_icon_url);
            int iconColor = AppUtils.colorPrimary;
            String id = StringDecoder.decode(1689898837123976510L);

            PopupOption option = new PopupOption(type, title, icon, iconColor, 25, id);
            BundleCallback callback = (payload) -> openLink(survey, payload);
            items.add(new PopupItem(option, type, null, callback));
        }

        if (hasGallery) {
            ChatOptionType type = ChatOptionType.OPTION_DEFAULT;
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689898832829009214L));
            String icon = String.valueOf(R.drawable.search_icon_gallery);
            int iconColor = AppUtils.colorPrimary;
            String id = StringDecoder.decode(1689898776994434366L);

            PopupOption option = new PopupOption(type, title, icon, iconColor, 24, id);
            BundleCallback callback = this::openGalleryFromPopup;
            items.add(new PopupItem(option, type, null, callback));
        }

        // the popup needs an activity, getContext() returns the application context
        Activity activity = getActivity();

        PopupViewImpl popup = new PopupViewImpl(activity, targetView);

        popup.showOptions(items);
    }

    @Override
    public void scrollToTop() {
        // FOCUS_UP scrolls the question area back to its top.
        binding.scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void errorService(HappyException exception) {
        // The exception is handed to the base activity's handleError.
        this.handleError(exception);
    }
}
