package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.GenericContainerBinding;
import app.model2.WorkingDayStatus;
import app.resources.BaseActivity;
import app.workinghours.ui.WorkingHoursFragment;
import app.workinghours2.WorkingHoursDialogListener;
import strings.StringDecoder;

/**
 * Stand-alone screen for my working hours, opened from pushes (types 15 and 16) and after the
 * what's-up flow: it hosts WorkingHoursFragment with its detail tabs under a toolbar.
 */
public class WorkingHoursDetailTabsActivity extends BaseActivity implements WorkingHoursDialogListener {

    private GenericContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        if (savedInstanceState == null) {
            // showDetail true makes the fragment call setupToolbar once its view exists.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, WorkingHoursFragment.newInstance(true, this))
                    .commit();
        }
    }

    /**
     * Called by WorkingHoursFragment: the toolbar becomes the action bar with a tinted back arrow.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawHome = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (drawHome != null) {
                drawHome.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawHome);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDialogClosed() {
    }

    /**
     * A clock in or out made from this screen is the result the opener gets back, under the key
     * WhatsupActivity reads.
     */
    @Override
    public void onWorkingHoursUpdated(WorkingDayStatus workingHours) {
        setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode(1689724697674960190L), workingHours));
    }
}
