/*
 * Settings screen that themes a collapsing toolbar and hosts a WallView fragment in
 * settings_container. onCreate requests a window feature, inflates the layout, installs the
 * toolbar and applies the theme. On a fresh start it adds the fragment right away, or, when the
 * launching intent carries a particular extra, only after the shared-element enter transition
 * ends. Leaving through the up button or back runs hideToolbarScrim and then
 * supportFinishAfterTransition, so the return transition plays with the toolbar hidden and its
 * scrims cleared.
 */
package com.valtevel.woworker.ui.settings;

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

import androidx.core.graphics.ColorUtils;

import app.binding.SettingsBinding;
import home.WallView;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

/**
 * Hosts the settings fragment inside a collapsing toolbar layout
 */

public class SettingsActivity extends BaseActivity {

    private SettingsBinding binding;

    /**
     * Prepares the toolbar for the exit transition: both scrims turn transparent and the toolbar
     * is hidden. The up arrow is tinted with the primary color instead of the white that
     * applyTheme uses.
     */
    private void hideToolbarScrim() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
        binding.toolbar.setVisibility(View.GONE);
    }

    /**
     * Requires the action bar installed by setSupportActionBar and an app bar whose background is
     * a GradientDrawable; the cast below fails with any other background.
     */
    public void applyTheme() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GradientDrawable drawable = (GradientDrawable) binding.appBar.getBackground();
        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        int[] bgColors = new int[2];
        bgColors[0] = AppUtils.colorPrimary;
        // The second stop is the primary color at alpha 150 of 255, about 59% opacity. With BL_TR
        // the bar fades from solid at the bottom left to translucent at the top right.
        bgColors[1] = ColorUtils.setAlphaComponent(bgColors[0], 150);
        drawable.setColors(bgColors);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, which matches the white up arrow.
        binding.toolbarLayout.setCollapsedTitleTextColor(-1);
        binding.toolbarLayout.setExpandedTitleColor(-1);
        // When the toolbar collapses, both scrims fill the status bar and the toolbar with the
        // primary color.
        binding.toolbarLayout.setStatusBarScrimColor(AppUtils.colorPrimary);
        binding.toolbarLayout.setContentScrimColor(AppUtils.colorPrimary);
        binding.toolbarLayout.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689465346074791230L)));
        resetStatusBarColor();
    }

    @Override
    public void onBackPressed() {
        // Uses the same toolbar teardown and transition-aware finish as the up button in
        // onOptionsItemSelected.
        super.onBackPressed();
        hideToolbarScrim();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // before the inflation.
        getWindow().requestFeature(12);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        applyTheme();

        // A recreated activity keeps the restored fragment; adding another would stack it.
        if (savedInstanceState != null) return;

        // When this extra is present, the fragment is added only after the shared-element
        // transition has finished, so it does not appear during the animation.
        if (getIntent().hasExtra(StringDecoder.decode(1689465410499300670L))) {
            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The add is posted to the main looper with a 1 ms delay instead of running
                    // inside the callback. The listener then removes itself, so the fragment is
                    // added only once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showWall(), 1);
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                private void showWall() {
                    WallView wallFragment = WallView.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.settings_container, wallFragment)
                            .commit();
                }
            });
        } else {
            WallView wallFragment = WallView.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.settings_container, wallFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the up button so super does not handle it a second time.
        if (item.getItemId() == android.R.id.home) {
            hideToolbarScrim();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void updateTitle() {
        // Replaces the title set in applyTheme with a translated string looked up by a different
        // key.
        binding.toolbarLayout.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689465307420085566L)));
    }
}
