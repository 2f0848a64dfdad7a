/*
 * Shows three tabs with translated, upper-cased titles and swaps a WallFragment for the selected
 * tab into the content container. onCreateView builds the tab strip and registers the selection
 * listener. It then adds the tabs unselected and selects the first one, so the listener loads the
 * first WallFragment. Each tab's Integer tag becomes the index passed to WallFragment.newInstance.
 * showMessage, finishLoading and showAlert map the view contract onto BaseFragment's blocking
 * progress and DialogUtils.
 */
package app.tabs2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import app.util.Logger2;
import app.util.TranslationManager;

import app.binding.MySurveysFragmentBinding;
import app.binding.OptionTabBinding;

import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.feed5.WallFragment;

import dialogs.DialogUtils;

public class TabsFragment extends BaseFragment
        implements TabsView {

    private static final String TAG = StringDecoder.decode(1689899915160767806L);
    private TabsPresenter presenter;

    private MySurveysFragmentBinding binding;

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MySurveysFragmentBinding.inflate(inflater, container, false);

        // The presenter is created with this fragment as its view and reaches the Context through
        // it.
        presenter = new TabsPresenterImpl(this);

        binding.tabs.setSelectedTabIndicatorColor(AppUtils.colorPrimary);
        // Selected tab text and the indicator use AppUtils.colorPrimary. Unselected text uses a
        // colour parsed from a decoded string.
        binding.tabs.setTabTextColors(Color.parseColor(StringDecoder.decode(1689900610945469758L)), AppUtils.colorPrimary);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tabLayout) {
                // The custom title view is recoloured by hand here and in onTabUnselected,
                // switching between colorPrimary and R.color.tabs_text.
                if (tabLayout.getCustomView() != null)
                    ((TextViewCF) tabLayout.getCustomView().findViewById(R.id.tabTitle)).setTextColor(AppUtils.colorPrimary);
                // The tag is the Integer set in addTab. For example, the second tab has tag 1 and
                // loads WallFragment.newInstance(1).
                Integer index = (Integer) tabLayout.getTag();
                showTabFragment(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    ((TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle))
                            .setTextColor(getResources().getColor(R.color.tabs_text));
            }
        });

        addTab(0, TranslationManager
                .getTranslation(StringDecoder.decode(1689900576585731390L)).toUpperCase(), 0);
        addTab(1, TranslationManager
                .getTranslation(StringDecoder.decode(1689900507866254654L)).toUpperCase(), 1);
        addTab(2, TranslationManager
                .getTranslation(StringDecoder.decode(1689900434851810622L)).toUpperCase(), 2);

        // The tabs were added with setSelected false, so none is selected yet. Calling select() on
        // tab 0 fires onTabSelected and loads the first WallFragment.
        binding.tabs.getTabAt(0).select();

        return binding.getRootView();
    }

    public static BaseFragment newInstance() {
        return new TabsFragment();
    }

    @Override
    public void showAlert(String title, String message) {
        // getActivity() is cast to BaseActivity, so this fragment must be attached to one.
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    private void showTabFragment(Integer index) {
        // The fragment is built before the isAdded check. When this fragment is not attached, it
        // is discarded and nothing changes.
        BaseFragment fragmentToSet = WallFragment.newInstance(index);
        if (isAdded()) {
            // The activity's fragment manager is used, so the WallFragment replaces whatever
            // occupies R.id.contentFragment in the activity layout.
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();

            fm.replace(R.id.contentFragment, fragmentToSet);
            try {
                // commit() throws IllegalStateException once state has been saved. When resumed is
                // false, commitAllowingStateLoss is used instead, accepting that the change may be
                // lost on restore. Any IllegalStateException that still escapes is logged and
                // swallowed.
                if (resumed) {
                    Logger2.info(StringDecoder.decode(1689900353247431998L),
                            StringDecoder.decode(1689900280232987966L) + resumed);
                    fm.commit();
                } else {
                    Logger2.info(StringDecoder.decode(1689900194333642046L),
                            StringDecoder.decode(1689900121319198014L));
                    fm.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Logger2.error(StringDecoder.decode(1689900039714819390L),
                        StringDecoder.decode(1689899966700375358L), e);
            }
        }
    }

    private void addTab(int position, String tabName, int index) {
        TabLayout.Tab tab = binding.tabs.newTab();
        // position becomes the tag read by onTabSelected, and index is the insertion slot. The
        // three calls pass equal values.
        tab.setTag(position);

        // The root is inflated without a parent and gets no layout params from one, so they are
        // set explicitly to full width and wrap-content height.
        OptionTabBinding tabBinding = OptionTabBinding.inflate(getLayoutInflater(), null, false);
        tabBinding.tabTitle.setText(tabName);
        tabBinding.tabTitle.setTextColor(getResources().getColor(R.color.tabs_text));
        tabBinding.tabTitle.setMaxLines(3);
        tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(tabBinding.getRoot());

        // setSelected false keeps addTab from selecting, which leaves the first selection to
        // onCreateView.
        binding.tabs.addTab(tab, index, false);
    }
}
