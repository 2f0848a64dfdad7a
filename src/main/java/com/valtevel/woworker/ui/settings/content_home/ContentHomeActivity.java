/*
 * Screen that lists groups as checkable cells and passes each toggle to a presenter, which loads
 * and saves the choices through its data source. onCreate inflates the layout, reads the launch
 * flag and sets the toolbar before it builds the presenter. That order matters because the
 * presenter's constructor calls clearGroups and addGroup at once, and both need the binding.
 * Progress is shown as a blocking dialog, and errors go to the inherited error handler.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.resources.BaseActivity;
import app.binding.ActivityContentHomeBinding;
import app.grouppicker.GroupPickerCell;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View listing the groups that can be shown as content in Home
 */
public class ContentHomeActivity extends BaseActivity implements ContentHomeView {

    private ActivityContentHomeBinding binding;

    private ContentHomePresenter presenter;

    /**
     * Launch extra, false when missing; it chooses between a styled title and a title with a back
     * arrow.
     */
    private boolean fromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fromSettings = getIntent().getBooleanExtra(StringDecoder.decode(1689459882876390718L), false);

        loadContent();

        // Must run after setContentView, because the constructor fills binding.layoutContent with
        // cached groups straight away.
        presenter = new ContentHomePresenter(this);
    }

    private void loadContent() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            if (fromSettings) {
                setStyledToolbarTitle(TranslationManager.getTranslation(StringDecoder.decode(1689459814156913982L)), AppUtils.colorPrimary);
            } else {
                setTitleWithBackArrow(TranslationManager.getTranslation(StringDecoder.decode(1689459758322339134L)));
            }
        }
    }

    @Override
    public void addGroup(GroupContentHome group) {
        GroupPickerCell cell = new GroupPickerCell(getContext(), group, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set on the cell, so the view passed in is that cell; its group
                // and checked state go to the presenter.
                GroupPickerCell cell = (GroupPickerCell) view;
                presenter.onGroupToggled(cell.getGroup(), cell.isChecked());
            }
        });
        binding.layoutContent.addView(cell);
    }

    @Override
    public void clearGroups() {
        binding.layoutContent.removeAllViews();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; the presenter hands it to the data
        // source for storage and session lookups.
        return getApplicationContext();
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        // The screen stays blocked until finishLoading hides the progress.
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }
}
