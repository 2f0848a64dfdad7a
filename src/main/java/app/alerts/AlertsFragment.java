/*
 * Shows the alerts screen: a two-tab bar, a filter icon and an options menu above a child
 * NotificationsFragment, with state and decisions held in an AlertsPresenterImpl created in
 * onCreateView. The presenter's showLoading calls back setupTabListener and then setupTabs, so the
 * listener is attached before the first tab is selected. A selection stores the tab's tag as the
 * filter and swaps in a new child through replaceContent. Between onStart and onStop the fragment
 * sits in ValidatorChain, whose validate callback reloads the child on the main thread, and
 * onResume applies cached data through the presenter.
 */
package app.alerts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.FragmentNotificationsBinding;
import app.notifications.NotificationsFragment;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.TranslationManager;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import validator.Validator;
import validator.ValidatorChain;

import com.ecoveritas.veritaspeople.R;

public class AlertsFragment extends BaseFragment implements AlertsView, TabbedView, Validator {
    private static final String TAG = StringDecoder.decode(1689904034034404670L);

    private FragmentNotificationsBinding binding;

    private AlertsPresenter presenter;

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    /**
     * Click handler for the filter icon, wired in setFilterVisible; it asks the presenter to open
     * the detail for the last applied response.
     */
    private void onFilterClick(View view) {
        presenter.openDetail();
    }

    /**
     * Current child list, created only by replaceContent; reloadContent and refreshContent call it
     * directly, so a tab must have been selected before they run.
     */
    private NotificationsFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true);

        // A new presenter and model are built each time the view is created, and showLoading then
        // builds the tabs on the new binding.
        presenter = new AlertsPresenterImpl(this);
        presenter.showLoading();

        return view;
    }

    private void replaceContent() {
        // A new child is built for every selection, carrying the filter just stored, and this
        // fragment is registered as its callback.
        contentFragment = NotificationsFragment.newInstance(presenter.getSelectedFilter());
        contentFragment.setCallback(this);

        // getChildFragmentManager needs the fragment attached, so nothing is committed before
        // then, though the child is still kept for later reloads.
        if (isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.replace(R.id.contentWallNotif, contentFragment);
            try {
                // resumed is inherited from BaseFragment; when it is false the state may already
                // be saved, and commitAllowingStateLoss lets the swap go through where a plain
                // commit could throw.
                if (resumed) {
                    transaction.commit();
                } else {
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                // Estado inválido
                Logger2.error(StringDecoder.decode(1689904476416036158L), StringDecoder.decode(1689904381926755646L), e);
            }
        }
    }

    // -----------------------------------------------------------------
    // Tabs
    // -----------------------------------------------------------------

    private void addTab(int position, String text, int index) {
        // position becomes the tab's tag and later the presenter filter, while index is the place
        // in the bar; tabs are added unselected so setupTabs decides the selection.
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(position);
        tab.setText(text);
        binding.tabs.addTab(tab, index, false /*setSelected*/);
    }

    @Override
    public void setupTabs() {
        String firstTabName = AppUtils.replaceTokens(
                TranslationManager.getTranslation(StringDecoder.decode(1689904210128063806L)),
                StringDecoder.decode(1689904124228717886L));
        // Tags are swapped against positions: the first tab (index 0) carries filter 1 and the
        // second (index 1) carries filter 0.
        addTab(1, firstTabName, 0);

        String secondTabName = TranslationManager.getTranslation(StringDecoder.decode(1689904115638783294L));
        addTab(0, secondTabName, 1);

        // Selecting index 0 reaches the listener from setupTabListener, which sets filter 1 and
        // builds the first child; the null check covers an empty bar.
        TabLayout.Tab selected = binding.tabs.getTabAt(0);
        if (selected != null) {
            selected.select();
        }
    }

    @Override
    public void setupTabListener() {
        // Indicator and selected text use the primary colour; unselected text uses a fixed parsed
        // colour.
        binding.tabs.setSelectedTabIndicatorColor(AppUtils.colorPrimary);
        binding.tabs.setTabTextColors(
                Color.parseColor(StringDecoder.decode(1689904244487802174L)),
                AppUtils.colorPrimary
        );

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs carrying a tag, as addTab gives them, change the filter; the tag is
                // unboxed to an int.
                if (tab.getTag() != null) {
                    int position = (int) tab.getTag();
                    presenter.setSelectedFilter(position);

                    replaceContent();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void showMessage(String message) {
        // Sets the text before showing the blocking progress; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        // Errors go to the host activity, which must be a BaseActivity; when the fragment is
        // detached the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public boolean validate(String operation, String response, int requestCode) {
        final AlertsFragment self = this;

        // Posting to the main looper runs the reload on the UI thread whichever thread calls
        // validate, and only after validate has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                self.reloadContent();
            }
        });

        // Returns false for every call, having only scheduled the reload.
        return false;
    }

    private void reloadContent() {
        contentFragment.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(
                R.menu.menu_alerts,
                menu
        );

        // The menu resource must hold at least one item; the first gets the primary tint and a
        // translated title.
        menu.getItem(0).getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        menu.getItem(0).setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689904068394143038L)));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.options_icon) {
            if (getActivity() != null) {
                // The activity view with the menu item's id anchors the popup; the presenter
                // builds the options and calls showPopup back.
                View iconView = getActivity().findViewById(R.id.options_icon);
                presenter.showOptions(iconView);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the chain here pairs with joining in onStart, so validation reaches the fragment
        // only while it is started.
        ValidatorChain.remove(this);
    }

    @Override
    public void reload() {
        // The presenter syncs only on its first refresh, so later reloads do nothing.
        presenter.refresh();
    }

    @Override
    public int getTab() {
        // The stored value read in showLoading, or 1 or 2 once chosen from the options popup.
        return presenter.getSelectedTab();
    }

    @Override
    public void refreshContent() {
        // Called after an options choice; it updates the existing child rather than replacing it.
        contentFragment.update();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        ValidatorChain.add(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached data is applied on every resume, so the filter icon follows the last stored
        // response.
        presenter.loadCached();
    }

    @Override
    public void showPopup(ArrayList<PopupItem> options, View parent) {
        // The fragment's context must be an Activity; parent is the anchor view.
        PopupViewImpl popUp = new PopupViewImpl((Activity) getContext(), parent);
        popUp.showOptions(options);
    }

    @Override
    public void setFilterVisible(boolean isVisible) {
        // When shown, the icon is tinted and its click opens the detail; when hidden it takes no
        // layout space.
        if (isVisible) {
            binding.whatsupIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.whatsupIcon.setVisibility(View.VISIBLE);
            binding.whatsupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterClick(v);
                }
            });
        } else {
            binding.whatsupIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBadgeCount(int count) {
        // The first tab's label is rebuilt from a translated template filled through
        // AppUtils.replaceTokens with the count as text, for example count 3 passes "3"; with no
        // tabs yet nothing changes.
        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) {
            String cropped = TranslationManager.getTranslation(StringDecoder.decode(1689904330387148094L));
            tab.setText(AppUtils.replaceTokens(cropped, String.valueOf(count)));

        }
    }
}
