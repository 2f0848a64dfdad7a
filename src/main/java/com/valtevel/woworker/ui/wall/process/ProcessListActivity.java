/*
 * Shows a process list under a collapsing toolbar; the screen can be entered through a
 * shared-element transition. onCreate enables content transitions, styles the app bar, and adds
 * the list fragment. With a certain intent extra the fragment is added only after the enter
 * transition ends; without it, the fragment is added at once. Leaving by back or up runs
 * resetToolbar, which clears the scrims and hides the toolbar, and then finishes after the
 * transition. Each onResume reapplies a white back arrow over the primary-coloured one that
 * resetToolbar sets.
 */
package com.valtevel.woworker.ui.wall.process;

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

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.util.TranslationManager;

import app.process2.ProcessListFragment;

import app.binding.ActivityProcessListBinding;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class ProcessListActivity extends BaseActivity {

    private ActivityProcessListBinding binding;

    /**
     * Each call adds a new fragment rather than replacing one. onCreate reaches this method by
     * only one path per fresh start.
     */
    private void showProcessFragment() {
        ProcessListFragment fragment = ProcessListFragment.newInstance(StringDecoder.decode(1689816283557580094L));
        getSupportFragmentManager().beginTransaction().add(binding.container.getId(), fragment).commit();
    }

    /**
     * Runs just before the exit transition. Both scrims are set to 0, which is fully transparent,
     * and the toolbar is gone, so neither is drawn while the screen animates out.
     */
    private void resetToolbar() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        binding.toolbarLayout.setStatusBarScrimColor(0);
        binding.toolbarLayout.setContentScrimColor(0);
        binding.toolbar.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView, because binding.toolbar becomes the support action bar. The
     * app bar background must be a GradientDrawable for the cast to hold.
     */
    public void setupCollapsingToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            // The gradient runs from opaque primary to primary at alpha 150 of 255, about 59%,
            // from bottom-left to top-right.
            int[] colorList = new int[] {AppUtils.colorPrimary, androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)};
            gradient.setColors(colorList);
            binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
            binding.toolbarLayout.setStatusBarScrimColor(AppUtils.colorPrimary);
            binding.toolbarLayout.setContentScrimColor(AppUtils.colorPrimary);
            binding.toolbarLayout.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689816279262612798L)));
            resetStatusBarColor();
        }
    }

    /**
     * Tints the arrow white to match the white title colours set on the collapsing layout.
     */
    public void setBackIcon() {
        if (getSupportActionBar() != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the toolbar is reset and the activity finishes
        // after the transition.
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView; the window rejects it once content
        // is added.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityProcessListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupCollapsingToolbar();
        // A recreated activity keeps the restored fragment; adding another would stack it.
        if (savedInstanceState != null) return;
        if (getIntent().hasExtra(StringDecoder.decode(1689816347982089534L))) {
            // The fragment is added only once the shared element transition has ended.
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    // A 1 ms post moves the fragment add into a later main-loop message instead of
                    // doing it inside the transition callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            showProcessFragment();
                        }
                    };
                    handler.postDelayed(r, 1);
                    // The listener removes itself, so a later run of the same transition cannot
                    // add the fragment again.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            showProcessFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up does the same as back, but without calling the base back handling.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIcon();
    }
}
