/*
 * Hosts the working-hours screen: a tab strip kept in step with a ViewPager whose pages the
 * presenter builds, plus a settings menu item. onCreateView creates the binding before the
 * presenter, because the presenter's constructor calls addTab straight away. onResume asks the
 * presenter to push stored config into existing pages. Selecting a tab moves the pager, and
 * swiping the pager selects the matching tab. Loading and error callbacks from the presenter
 * become the blocking progress and the host activity's error handler.
 */
package app.workinghours.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.OptionTabBinding;
import app.binding.WorkingHoursDetailBinding2;
import app.mvp.FormMessageView;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.TranslationManager;
import app.workinghours2.WorkingHoursDialogListener;
import strings.StringDecoder;

public class WorkingHoursFragment extends BaseFragment implements FormMessageView {

    /* Arguments */
    private static final String SHOW_DETAIL_ARG = StringDecoder.decode(1689916807267142974L);
    private static final String REMINDER_HIDDEN_EXTRA = StringDecoder.decode(1689916455079824702L);
    private static final String SHOW_DETAIL_KEY = StringDecoder.decode(1689916734252698942L);

    private WorkingHoursDetailBinding2 binding;
    /**
     * Read from the arguments in onCreateView and then used to tell the detail activity to set up
     * its toolbar.
     */
    private boolean showDetailOnCreate;
    private boolean reminderHidden;
    private WorkingHoursPresenterImpl presenter;
    /**
     * Set directly by newInstance rather than through the arguments bundle, and passed on to the
     * presenter and its pages.
     */
    private WorkingHoursDialogListener source;

    /**
     * Stays null until the options menu is created, which is why onOptionsItemSelected checks it
     * first.
     */
    MenuItem settingsItem;

    /**
     * Only showDetail goes into the arguments bundle; the listener is stored on this instance.
     */
    public static WorkingHoursFragment newInstance(boolean showDetail, WorkingHoursDialogListener src) {
        WorkingHoursFragment fragment = new WorkingHoursFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_DETAIL_ARG, showDetail);
        fragment.setSource(src);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the presenter once it has built the adapter, which holds at most three pages.
     */
    public void setupPager(final WorkingHoursPagerAdapter pagerAdapter) {
        binding.pager.setAdapter(pagerAdapter);
        // With at most three pages, a limit of two keeps every page alive while the user swipes.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int position) {}

            // Keeps the tab strip in step with swipes. The comparison avoids reselecting a tab
            // that is already current, and selecting a tab moves the pager to the page it already
            // shows.
            @Override
            public void onPageSelected(int position) {
                binding.tabs.getSelectedTabPosition();
                /* If swipe change page to selected page */
                if(position != binding.tabs.getSelectedTabPosition()) {
                    TabLayout.Tab tab = binding.tabs.getTabAt(position);
                    if(tab != null) tab.select();
                }
            }
        });
        // The pager always starts on the first page.
        binding.pager.setCurrentItem(0);
    }

    /**
     * The presenter's startLoading ends up here, so a loading message is always shown as blocking
     * progress.
     */
    @Override
    public void showMessage(String msg) {
        setProgressMessage(msg);
        showBlockingProgress();
    }

    /**
     * Does nothing once the fragment is detached; otherwise the host activity is cast to
     * BaseActivity and handles the error.
     */
    public void errorService(HappyException exception) {
        if (getActivity() != null) ((BaseActivity) getActivity()).handleError(exception);
    }

    /**
     * Adds a tab only if none exists at that position and the fragment is attached, so repeated
     * calls with the same index are ignored. The index is stored as the tab's tag, and
     * onTabSelected reads it back. For example, if only tab 0 exists, addTab(2) finds no tab at
     * position 2 and appends one at position 1 with tag 2.
     */
    public void addTab(int index, String tab, boolean select) {
        if(binding.tabs.getTabAt(index) == null && isAdded()) {
            TabLayout.Tab tabView = binding.tabs.newTab();
            tabView.setTag(index);
            OptionTabBinding tabBinding = OptionTabBinding.inflate(getLayoutInflater(), null, false);
            tabBinding.tabTitle.setText(tab.toUpperCase());
            tabBinding.tabTitle.setTextColor(getResources().getColor(R.color.tabs_text));
            tabBinding.tabTitle.setMaxLines(3);
            tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabView.setCustomView(tabBinding.getRoot());
            binding.tabs.addTab(tabView, select);
            updateTabVisibility();
        }
    }

    /**
     * Hides the strip while there is one tab or none. With only tab 0 it is GONE; adding a second
     * tab makes it VISIBLE. Visibility is set only when it actually changes.
     */
    private void updateTabVisibility() {
        int visibility = binding.tabs.getTabCount() > 1 ? View.VISIBLE : View.GONE;
        if(visibility != binding.tabs.getVisibility()) binding.tabs.setVisibility(visibility);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title given here is replaced further down by a second translated title that is
        // tinted in the primary colour.
        settingsItem = menu.add(Menu.NONE, 1, 1, TranslationManager.getTranslation(StringDecoder.decode(1689916626878516542L)));
        SpannableString title = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689916540979170622L)));
        title.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, title.length(), 0);
        settingsItem.setIcon(R.drawable.menu_icon_settings);
        settingsItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        settingsItem.setTitle(title);
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the item by its id (1). The reminder flag last set by the presenter is passed to
        // the settings screen, and the event counts as handled even when there is no activity to
        // start from.
        if(settingsItem != null && item.getItemId() == settingsItem.getItemId()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(REMINDER_HIDDEN_EXTRA, reminderHidden);
            if(getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class).putExtras(bundle));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkingHoursDetailBinding2.inflate(getLayoutInflater(), container, false);
        // Without this, onCreateOptionsMenu is never called and the settings item never appears.
        setHasOptionsMenu(true);
        // The arguments are read with SHOW_DETAIL_ARG, the same key newInstance writes.
        if(getArguments() != null) showDetailOnCreate = getArguments().getBoolean(SHOW_DETAIL_ARG);
        // Must come after the binding exists. The constructor adds tab 0 and starts fetching the
        // config.
        presenter = new WorkingHoursPresenterImpl(this, source);
        if(showDetailOnCreate) notifyDetailActivity();
        // Relies on tab 0 existing already, which the presenter constructor has just added through
        // addTab.
        binding.tabs.getTabAt(0).select();
        binding.tabs.setSelectedTabIndicatorColor(AppUtils.colorPrimary);
        // Unselected tab text uses a colour parsed from a decoded string; selected tab text uses
        // the primary colour.
        binding.tabs.setTabTextColors(Color.parseColor(StringDecoder.decode(1689916661238254910L)), AppUtils.colorPrimary);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(AppUtils.colorPrimary);
                // The tag is the Integer set in addTab; its value is used directly as the pager
                // page index.
                selectTab((Integer) tab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() != null) ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(getResources().getColor(R.color.tabs_text));
            }
        });

        return binding.getRoot();
    }

    private void notifyDetailActivity() {
        if(getActivity() != null && getActivity() instanceof WorkingHoursDetailTabsActivity) {
            ((WorkingHoursDetailTabsActivity) getActivity()).setupToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Has no effect until the presenter has built its pages after the first successful load.
        presenter.onRefresh();
    }

    private void selectTab(int index) {
        binding.pager.setCurrentItem(index);
    }

    public void setSource(WorkingHoursDialogListener source) {
        this.source = source;
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Updated by the presenter on each load and read when the settings screen is opened.
     */
    public void setReminderHidden(boolean reminderHidden) {
        this.reminderHidden = reminderHidden;
    }
}
