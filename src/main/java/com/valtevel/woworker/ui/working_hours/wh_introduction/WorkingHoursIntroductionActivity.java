/*
 * Runs a paged introduction driven by a presenter. onCreate builds the presenter, hands it the
 * intent extras, starts it and then sets up the toolbar. The presenter answers through the view
 * methods with the pager adapter, the button text and page jumps, and it decides whether the user
 * may leave. Page changes go from the ViewPager listener to the dot indicator and back to the
 * presenter, and onDestroy detaches that listener. When dismissal is not allowed, the action bar
 * is hidden and back presses are swallowed, so only finishIntro or a service error closes the
 * screen.
 */
package com.valtevel.woworker.ui.working_hours.wh_introduction;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import app.binding.WorkingHoursIntroBinding;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;
import app.workinghours.WorkingHoursIntroPresenter;
import app.workinghours.WorkingHoursIntroPresenterImpl;
import app.workinghours.WorkingHoursPagerAdapter;
import app.workinghours.WorkingHoursView;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursIntroductionActivity extends BaseActivity implements WorkingHoursView  {

    private WorkingHoursIntroBinding binding;
    private WorkingHoursIntroPresenter presenter;
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        // Only a dismissible intro shows the action bar, with a back arrow tinted in the primary
        // colour; otherwise the bar is hidden, so there is no up control.
        boolean dismissAllowed = presenter.isDismissAllowed();

        if (dismissAllowed) {
            actionBar.show();
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689928021426752830L)));
            Drawable drawHome = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);

            if (drawHome != null) {
                drawHome.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawHome);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void setNextButtonText(String text) {
        binding.previous.setText(text);
        binding.next.setText(text);
        // setOnClickListener replaces any earlier listener, so repeated calls still leave one
        // handler that forwards to the presenter.
        binding.next.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        presenter.onNextClicked();
    }

    @Override
    public void setAdapter(WorkingHoursPagerAdapter adapter) {
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageListener);

        binding.indicator.setPointsColor(AppUtils.colorPrimary);
        // The indicator gets one point per adapter page: an adapter with 4 pages gives 4 dots,
        // indices 0 to 3.
        binding.indicator.setTotalPoints(adapter.getCount());
        // ViewPager does not call onPageSelected for the page shown first, so page 0 is reported
        // to the presenter here.
        presenter.onPageSelected(0);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the pager, the indicator and the presenter on the same index, whether the
            // change came from a swipe or from scrollToPage.
            binding.viewPager.setCurrentItem(i);
            binding.indicator.setSelectedPoint(i);
            presenter.onPageSelected(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back presses are ignored unless the presenter allows dismissal, which matches the hidden
        // action bar in setupToolbar.
        if (presenter.isDismissAllowed()) {
            super.onBackPressed();
        }
    }

// #######################################################################################
// # BASE ACTIVITY METHODS                                                               #
// #######################################################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkingHoursIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter must exist before restoreState, onStart and setupToolbar, because all of
        // them call into it. setAdapter also uses it, so a view callback made during onStart finds
        // it already set.
        presenter = new WorkingHoursIntroPresenterImpl(this);

        if (getIntent() != null) {
            // The extras may be null when the intent carries none, and restoreState receives that
            // value as it is.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.onStart();

        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the pager listener so it no longer reaches the presenter after the activity is
        // destroyed.
        removePageListener();
    }

    private void removePageListener() {
        binding.viewPager.removeOnPageChangeListener(pageListener);
    }

// #######################################################################################
// # END OF BASE ACTIVITY METHODS                                                        #
// #######################################################################################
// # INTERFACE METHODS                                                                   #
// #######################################################################################

    @Override
    public void showMessage(String message) { }

    @Override
    public void errorService(HappyException error) {
        // A service failure closes the intro without showing any message.
        this.finish();
    }

    @Override
    public void finishLoading() { }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void finishIntro() {
        this.finish();
    }

    @Override
    public void scrollToPage(int index) {
        binding.viewPager.setCurrentItem(index);
    }

// #######################################################################################
// # END OF INTERFACE METHODS                                                            #
// #######################################################################################

}
