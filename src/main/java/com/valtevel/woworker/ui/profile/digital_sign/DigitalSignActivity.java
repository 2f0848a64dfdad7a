/*
 * Hosts the signature fragment inside a collapsing-toolbar screen with a gradient header. onCreate
 * builds the header and then adds the fragment. If the launch intent carries a decoded extra, the
 * fragment is added only after the shared element enter transition ends; otherwise it is added at
 * once. On back, the header is switched to a transition look and the screen finishes with the
 * reverse transition. onResume restores the white back arrow each time the screen returns.
 */
package com.valtevel.woworker.ui.profile.digital_sign;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;
import app.util.TranslationManager;
import app.resources.BaseActivity;
import signature.TicketsFragment;
import app.binding.ActivityProcessListBinding;

public class DigitalSignActivity extends BaseActivity  {

    /**
     * Inflated in onCreate; every other method reaches the toolbar, app bar and container through
     * it, so none of them may run before onCreate sets it.
     */
    private ActivityProcessListBinding binding;

    private void setupHeader(){
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689961217228983614L));


        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The cast requires the app bar's background to be a GradientDrawable; the gradient runs
        // bottom-left to top-right between the two signature colors.
        GradientDrawable gd = (GradientDrawable) binding.appBar.getBackground();
        gd.setOrientation(GradientDrawable.Orientation.BL_TR);
        gd.setColors(new int[]{
                getResources().getColor(R.color.profile_signature_1),
                getResources().getColor(R.color.profile_signature_2),
        });

        // Title text is white both collapsed and expanded, and both scrims use the gradient's
        // first color so the collapsed bar matches it.
        binding.toolbarLayout.setCollapsedTitleTextColor(0xFFFFFFFF);
        binding.toolbarLayout.setExpandedTitleColor(0xFFFFFFFF);
        binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_signature_1));
        binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_signature_1));

        binding.toolbarLayout.setTitle(title);

        resetStatusBarColor();
    }

    private void showSignatureFragment() {
        TicketsFragment fragment =  TicketsFragment.newInstance();

        // Uses add rather than replace, which is why onCreate must not call this again when the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction().add(binding.container.getId(), fragment).commit();
    }

    private void hideHeaderForTransition() {
        // Before the exit transition the arrow is tinted with the app's primary color, the scrims
        // become transparent (0) and the toolbar is hidden, so the collapsed header does not cover
        // the returning shared element.
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.colorPrimary,PorterDuff.Mode.SRC_ATOP);
            }
            actionbar.setHomeAsUpIndicator(arrow);
            binding.toolbarLayout.setStatusBarScrimColor(0);
            binding.toolbarLayout.setContentScrimColor(0);
            binding.toolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Called from onResume, so the arrow is white each time the screen comes back to the front.
     */
    public void setBackArrowIcon() {
        if (getSupportActionBar() != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrow != null) {
                arrow.setColorFilter(0xFFFFFFFF,PorterDuff.Mode.SRC_ATOP);
            }
            getSupportActionBar().setHomeAsUpIndicator(arrow);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideHeaderForTransition();
        // Finishes through the reverse shared element transition, after the header has been
        // prepared for it.
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView; requesting them afterwards
        // throws.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);

        binding =  ActivityProcessListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);


        setupHeader();

        // A recreated activity keeps the restored fragment; adding another would stack it.
        if (savedInstanceState != null) return;

        if (getIntent().hasExtra(StringDecoder.decode(1689961281653493054L))) {

            // the fragment is added only once the shared element transition has ended
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    // The 1 ms post moves the add to a later pass of the main loop, after this end
                    // callback returns. Removing the listener stops a later transition from adding
                    // a second fragment.
                    handler.postDelayed(() -> showFragment(), 1);
                    sharedTransition.removeListener(this);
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

                private void showFragment() {
                    showSignatureFragment();
                }
            });
        }else {
            showSignatureFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackArrowIcon();

    }
}
