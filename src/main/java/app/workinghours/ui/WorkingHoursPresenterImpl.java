/*
 * Drives the working-hours screen. On construction it creates the repository, registers itself as
 * that repository's listener, starts the config fetch and adds the first tab. When data loads, it
 * stores the data, saves the config, and records the reminder flag and the introduction flag. It
 * then adds the daily and weekly tabs unless they are hidden and builds the pages the first time.
 * Later, onRefresh reloads the stored config into the data and hands it to every page. Loading and
 * error callbacks pass straight through to the fragment.
 */
package app.workinghours.ui;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailFragment;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingDayStatus;
import app.workinghours2.WorkingHoursDialogListener;
import app.util.TranslationManager;
import app.prefs.SecurePrefs;
import strings.StringDecoder;

public class WorkingHoursPresenterImpl implements WorkingHoursDataListener, WorkingHoursLoadListener {

    private final WorkingHoursFragment fragmentHost;
    private final WorkingHoursRepository repository;
    private WorkingHoursPagerAdapter pagerAdapter;
    private WorkingDayStatus data;
    private WorkingHoursConfig config;
    private WorkingHoursDialogListener source;

    /**
     * Needs the fragment's context to be available, because the repository is built from it before
     * the fetch starts.
     */
    public WorkingHoursPresenterImpl(WorkingHoursFragment fragment, WorkingHoursDialogListener source) {
        this.fragmentHost = fragment;
        this.source = source;
        repository = new WorkingHoursRepositoryImpl(fragment.getContext());
        repository.attachListener(this);
        repository.fetchConfig();
        fragment.addTab(0, TranslationManager.getTranslation(StringDecoder.decode(1689916394950282558L)), true);
    }

    /**
     * Builds pages only while the fragment is attached. Page indexes 0, 1 and 2 are fixed, and
     * only the first page gets true. For example, with daily hidden and weekly shown, the adapter
     * holds two pages, with indexes 0 and 2.
     */
    private void setupPages() {
        if(fragmentHost.isAdded()) {
            pagerAdapter = new WorkingHoursPagerAdapter(fragmentHost.getChildFragmentManager());
            /* The first page is always added; the other two depend on the config */
            pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(TranslationManager.getTranslation(StringDecoder.decode(1689916377770413374L)), 0, true, data, source, this), TranslationManager.getTranslation(StringDecoder.decode(1689916360590544190L)));
            if(!data.getConfig().isHideDaily()) pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(TranslationManager.getTranslation(StringDecoder.decode(1689916343410675006L)), 1, false, data, source, this), TranslationManager.getTranslation(StringDecoder.decode(1689916317640871230L)));
            if(!data.getConfig().isHideWeekly()) pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(TranslationManager.getTranslation(StringDecoder.decode(1689916291871067454L)), 2, false, data, source, this), TranslationManager.getTranslation(StringDecoder.decode(1689916261806296382L)));
            fragmentHost.setupPager(pagerAdapter);
        }
    }

    /**
     * Runs after every successful load. addTab ignores tabs that already exist, so only the first
     * load adds tabs and builds the adapter; later loads just notify it.
     */
    private void refreshPages() {
        if(!data.getConfig().isHideDaily()) fragmentHost.addTab(1, TranslationManager.getTranslation(StringDecoder.decode(1689916111482441022L)), false);
        if(!data.getConfig().isHideWeekly()) fragmentHost.addTab(2, TranslationManager.getTranslation(StringDecoder.decode(1689916085712637246L)), false);
        if(pagerAdapter == null) setupPages(); else pagerAdapter.notifyDataSetChanged();
    }

    /**
     * pagerAdapter is created only after onDataLoaded has set data, so data is non-null here. The
     * cast holds for every page that setupPages adds.
     */
    @Override
    public void onRefresh() {
        if(pagerAdapter != null) {
            data.setConfig(repository.getConfig());
            for(Fragment fragment : pagerAdapter.getFragments()) {
                ((WorkingHoursDetailFragment) fragment).updateWorkingHours(data);
            }
        }
    }

    @Override
    public void onDataLoaded(WorkingDayStatus workingHours) {
        // A null result is ignored, and the repository still calls finishLoading afterwards.
        if(workingHours != null) {
            data = workingHours;
            fragmentHost.setReminderHidden(workingHours.getConfig().isHideReminderWorkingHours());
            // The stored flag is true only when the introduction value is exactly 1.
            SecurePrefs.putBoolean(fragmentHost.getActivity(), StringDecoder.decode(1689916231741525310L), workingHours.getIntroduction() == 1);
            config = workingHours.getConfig();
            repository.saveConfig(workingHours.getConfig());
            refreshPages();
        }
    }

    /**
     * Replaces the data without touching the pages; the next onRefresh passes the new data to
     * them.
     */
    @Override
    public void onDataReceived(WorkingDayStatus data) {
        this.data = data;
    }

    @Override
    public void errorService(HappyException exception) {
        fragmentHost.errorService(exception);
    }

    @Override
    public void finishLoading() {
        fragmentHost.finishLoading();
    }

    /**
     * The message is shown as blocking progress through the fragment's showMessage.
     */
    @Override
    public void startLoading(String message, boolean preload) {
        fragmentHost.showMessage(message);
    }
}
