package com.valtevel.woworker.ui.profile.detail_option;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;
import app.binding.ActivityProfileOptionDetailBinding;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import dialogs.DialogUtils;

import app.profile.detail.DetailOptionHost;
import app.profile.detail.DetailOptionListView;
import app.profile.detail.DetailOptionPresenter;
import app.profile.detail.DetailOptionView;
import app.profile.detail.PresenterMap;

import strings.StringDecoder;

/**
 * Screen for one profile detail option. The option type from the launching intent picks which
 * presenter drives the list, header and action button.
 */
public class ProfileOptionDetailActivity extends BaseActivity implements DetailOptionListView
{

    private ActivityProfileOptionDetailBinding binding;

    private DetailOptionView presenter;
    private DetailOptionHost component;
    private PresenterMap presenterFactory;
    /**
     * Defaults to true, so leaving the screen resets the toolbar unless the presenter has called
     * setEditable(false).
     */
    private boolean showBackButton = true;

    /**
     * Runs just before the shared-element return transition. It recolours the back icon, clears
     * both scrims and hides the toolbar so the gradient header does not show during the exit
     * animation.
     */
    private void setupCollapsedToolbar()
    {
        if (showBackButton)
        {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
                if (backIcon != null)
                {
                    backIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    supportActionBar.setHomeAsUpIndicator(backIcon);
                }
            }
            binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            setEmptyState(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, or requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityProfileOptionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        component = new DetailOptionPresenter(this, getIntent());
        presenterFactory = component.getPresenters();
        // The presenter must be chosen before the transition listener below is registered, because
        // both branches call initPresenter on it.
        presenter = presenterFactory.getPresenter(component.getOptionType());

        binding.fab.hide();
        binding.fab.setOnClickListener(this::onActionClick);

        // When launched with this extra, loading waits until the shared-element enter transition
        // ends so data binding does not compete with the animation.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689949848450551102L))) {

            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition)
                {

                }

                @Override
                public void onTransitionEnd(Transition transition)
                {
                    // Posted through the main looper, not called inline, so loading starts after
                    // the transition framework has finished its end callback.
                    new Handler(Looper.getMainLooper()).postDelayed(this::initPresenter, 1);
                    // Removed after the first end so a later return transition does not reload the
                    // presenter.
                    sharedTransition.removeListener(this);
                }

                private void initPresenter()
                {
                    presenter.initPresenter();
                }

                @Override
                public void onTransitionCancel(Transition transition) {}

                @Override
                public void onTransitionPause(Transition transition) {}

                @Override
                public void onTransitionResume(Transition transition) {}
            });
        }
        else
        {
            presenter.initPresenter();
        }
    }

    /**
     * Called by the presenter, and also with false from setupCollapsedToolbar on exit.
     */
    @Override
    public void setEmptyState(boolean isEmpty)
    {
        if (isEmpty) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            setupCollapsedToolbar();
            // Finishes with the shared-element return transition instead of a plain finish.
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onActionClick(View view)
    {
        presenter.addActionButton();
    }

    @Override
    public void goToLogin() {
        super.goToLogin();
    }

    @Override
    public void openPlayStore() {
        super.openPlayStore();
    }

    @Override
    public void showAlert(String title, String message) {
        // A dialog shown on a finishing or destroyed activity fails, so late callbacks are
        // dropped.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void showMessage(String progressMessage) {
        setProgressMessage(progressMessage);
        showBlockingProgress();
    }

    @Override
    public void collapseAppBar() {
        binding.appBar.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
    }

    @Override
    public void setButtonColor(int color)
    {
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setHeaderGradient(String title, int[] gradientColors) {

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backIcon != null)
            {
                backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backIcon);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }    // Config Header Gradient View

        // Assumes the app bar background in the layout is a GradientDrawable; any other drawable
        // makes this cast throw.
        GradientDrawable background = (GradientDrawable) binding.appBar.getBackground();
        background.setOrientation(GradientDrawable.Orientation.BL_TR);
        background.setColors(gradientColors);

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        // gradientColors must hold at least one entry, or this index throws.
        binding.toolbarLayout.setStatusBarScrimColor(gradientColors[0]);
        binding.toolbarLayout.setContentScrimColor(gradientColors[0]);
        binding.toolbarLayout.setTitle(title);

        resetStatusBarColor();
    }

    @Override
    public RecyclerView getRecyclerView()
    {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void showList()
    {
        removeEmptyView(binding.containerData);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; use getActivity for anything that
        // needs window or theme.
        return getApplicationContext();
    }

    @Override
    public void showDialog(String message, int resource)
    {
        // Reuses an existing empty view so repeated calls do not stack several views in the
        // container.
        EmptyView emptyView = findEmptyView(binding.containerData);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Inserted at index 1, so the container is expected to already hold at least one
            // child.
            binding.containerData.addView(emptyView, 1);
        }
        emptyView.showEmptyMessage(message, resource);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        setupCollapsedToolbar();
        supportFinishAfterTransition();
    }

    @Override
    public void setEditable(boolean editable)
    {
            showBackButton = editable;
    }

    @Override
    public void setResultOk()
    {
        setResult(RESULT_OK);
    }
}
