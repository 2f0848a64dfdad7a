/*
 * Shows the tickets of one ticket type as tabs; selecting a tab puts a new TicketListFragment in
 * the content area. The activity implements TicketsView for TicketTypePresenter, built in onCreate
 * from the launching intent. addTab builds the tabs, and showTabs wires the selection listener and
 * selects the first tab, or shows an empty state when there are none. layoutTabs picks fixed or
 * scrollable mode from measured widths. The toolbar, tab indicator and options icon take their
 * color from tabColor, and selection mode changes the toolbar colors and the back behavior.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import app.binding.TabsTicketsFragmentBinding;
import app.resources.BaseActivity;
import app.screen2.DisplayUtils;
import app.tickets.TicketListFragment;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.util.ArrayList;

public class TabsTicketsActivity extends BaseActivity
        implements TicketsView {

    private static final String TAG = StringDecoder.decode(1689879264958008638L);
    private TicketsListener presenter;
    /**
     * Kept so showTabs can remove the previous listener before adding a new one; otherwise
     * repeated calls would stack listeners and one selection would build several fragments.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    private TabsTicketsFragmentBinding binding;
    /**
     * Handed to each fragment created afterwards; setAnswers swaps the list.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    private TicketListFragment fragment;
    /**
     * True while the options item is visible; only setOptionsVisible sets it, and updateToolbar
     * and onBackPressed read it.
     */
    private boolean selectionMode = false;
    /**
     * The primary color until setTabColor changes it; toolbar, tab and menu tinting read it at the
     * time they run.
     */
    private int tabColor = com.valtevel.woworker.utils.AppUtils.colorPrimary;
    /**
     * The id given to addTab for the selected tab, not its position, passed to each new fragment.
     */
    private int selectedTab;
    /**
     * Assigned only in onPrepareOptionsMenu, so setOptionsVisible must not run before the menu is
     * prepared.
     */
    private MenuItem optionsMenu;

    /**
     * onBackPressed calls this before leaving when the presenter reports a selection.
     */
    private void resetToolbar() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(
                    com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(back);
        }
    }

    /**
     * A new fragment is built on every call, but it replaces the container only while isAlive
     * holds. A commit after the activity state is saved throws IllegalStateException, which is
     * logged and dropped, leaving the old content in place.
     */
    private void showTicketsFragment(TypeTicket type) {
        fragment = TicketListFragment.newInstance(selectedTab, type, answers, tabColor);
        fragment.setTabsActivity(this);
        if (isAlive()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentWallNotif,
                    fragment);
            try {
                fragmentTransaction.commit();
            } catch (IllegalStateException ex) {
                Logger2.error(StringDecoder.decode(1689879471116438846L), StringDecoder.decode(1689879385217092926L), ex);
            }
        }
    }

    /**
     * Reuses an EmptyView already under the root, or adds one that fills it. The tab strip and
     * content area are hidden while the empty message shows, and shown again, with the empty view
     * removed, when not empty.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            EmptyView emptyView = findEmptyView(binding.getRoot());
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                binding.getRoot().addView(emptyView);
            }
            emptyView.showEmptyMessage(
                    TranslationManager.getTranslation(StringDecoder.decode(1689879333677485374L)),
                    R.drawable.wow_icon_empty_state_docs);
            binding.tabs.tabs.setVisibility(View.GONE);
            binding.tabs.contentWall.setVisibility(View.GONE);
        } else {
            removeEmptyView(binding.getRoot());
            binding.tabs.tabs.setVisibility(View.VISIBLE);
            binding.tabs.contentWall.setVisibility(View.VISIBLE);
        }
    }

    public void setOptionsVisible(boolean visible) {
        if (visible) {
            optionsMenu.setVisible(true);
            selectionMode = true;
        } else {
            optionsMenu.setVisible(false);
            selectionMode = false;
        }
    }

    /**
     * Rebuilds the action bar from selectionMode and tabColor each time, so call it again after
     * either changes.
     */
    @Override
    public void updateToolbar(String title) {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            // Selection mode uses a white bar with tab-colored icons; otherwise the colors are
            // inverted.
            if (selectionMode) {
                ab.setTitle(Html.fromHtml(StringDecoder.decode(1689879831893691710L) + title + StringDecoder.decode(1689879733109443902L)));
                back.setColorFilter(tabColor, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
                ab.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            } else {
                ab.setTitle(Html.fromHtml(StringDecoder.decode(1689879698749705534L) + title + StringDecoder.decode(1689879599965457726L)));
                back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
                // Masking with 0xffffff keeps only the red, green and blue bits: tabColor
                // 0x80FF5722 yields 0xFF5722 before it is formatted and parsed back to a color.
                String hexColor = String.format(StringDecoder.decode(1689879565605719358L), (0xffffff & tabColor));
                ab.setBackgroundDrawable(new ColorDrawable(
                        Color.parseColor(hexColor)));
            }
            setStatusBarColor(tabColor);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Needs tabs added through addTab first; with none, the empty state is shown and no fragment
     * is created.
     */
    @Override
    public void showTabs(TypeTicket type) {
        if (binding.tabs.tabs.getTabCount() > 0) {
            setEmptyState(false);
            binding.tabs.tabs.setSelectedTabIndicatorColor(tabColor);
            binding.tabs.tabs.setTabTextColors(Color.parseColor(StringDecoder.decode(1689879539835915582L)), tabColor);
            binding.tabs.tabs.setSmoothScrollingEnabled(true);
            if (tabListener != null)
                binding.tabs.tabs.removeOnTabSelectedListener(tabListener);
            tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    TextViewCF title = (TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle);
                    title.setTextColor(tabColor);
                    // The tag holds the id that addTab boxed as an Integer, so this cast needs
                    // every tab to come from addTab.
                    selectedTab = (Integer) tab.getTag();
                    // Ends selection mode in the outgoing fragment before it is replaced.
                    if (fragment != null)
                        fragment.exitSelectionMode();
                    showTicketsFragment(type);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextViewCF title = (TextViewCF) tab.getCustomView().findViewById(R.id.tabTitle);
                    title.setTextColor(Color.parseColor(StringDecoder.decode(1689879179058662718L)));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            binding.tabs.tabs.addOnTabSelectedListener(tabListener);
            // addTab adds each tab unselected, so selecting the first tab here fires onTabSelected
            // on the listener just registered and shows its fragment.
            binding.tabs.tabs.getTabAt(0).select();
        } else  {
            setEmptyState(true);
        }
    }

    /**
     * The tag is the id. The custom view is the option_tab layout, which must hold a TextViewCF
     * with id tabTitle; it is inflated without a parent, so its layout params are set by hand.
     */
    @Override
    public void addTab(int position, String title, int id) {
        TabLayout.Tab tab = binding.tabs.tabs.newTab();
        tab.setTag(id);
        View tabView = getLayoutInflater().inflate(R.layout.option_tab, null);
        TextViewCF tabTitle = tabView.findViewById(R.id.tabTitle);
        tabTitle.setText(title);
        tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(1689879505476177214L)));
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setCustomView(tabView);
        binding.tabs.tabs.addTab(tab, position, false);
    }

    @Override
    public void onBackPressed() {
        // In selection mode back leaves it and stays on the screen.
        if (selectionMode)
            fragment.exitSelectionMode();
        else {
            if (presenter.hasSelection())
                resetToolbar();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsTicketsFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // The presenter receives this view and the launching intent.
        presenter = new TicketTypePresenter(TabsTicketsActivity.this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click goes to the current fragment with the item's on-screen view and then still
        // reaches super.
        if (item.getItemId() == R.id.options_icon) {
            View v = findViewById(R.id.options_icon);
            fragment.onAddClick(v);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared: the item is re-tinted with the current tabColor and
     * hidden again, so visibility set by setOptionsVisible lasts only until the next preparation.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isShow = super.onPrepareOptionsMenu(menu);
        optionsMenu = menu.findItem(R.id.options_icon);
        optionsMenu.getIcon().setColorFilter(tabColor, PorterDuff.Mode.SRC_ATOP);
        optionsMenu.setVisible(false);
        return isShow;
    }

    public void setToolbarTitle(String title) {
        updateToolbar(title);
    }

    /**
     * Affects the fragments created by later calls to showTicketsFragment.
     */
    public void setAnswers(ArrayList<GenericFieldAnswer> answers) {
        this.answers = answers;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Call before showTabs and updateToolbar for the color to reach them, since both read tabColor
     * when they run.
     */
    @Override
    public void setTabColor(int color) {
        tabColor = color;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * After this, showTabs shows the empty state unless addTab is called first.
     */
    @Override
    public void clearTabs() {
        binding.tabs.tabs.removeAllTabs();
    }

    /**
     * Measures after the next layout pass, when the tab views have real widths; the listener
     * removes itself so it runs once.
     */
    @Override
    public void layoutTabs() {

        binding.tabs.tabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.tabs.tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The budget is 85% of screen width: for 1080 px, percentage is 162 and
                // screenWidth is 918.
                int percentage = (AppUtils.getScreenWidth(getContext()) * 15) / 100;
                int screenWidth = AppUtils.getScreenWidth(getContext()) - percentage;
                int tabsWidth = 0;
                for (int i = 0; i < binding.tabs.tabs.getTabCount(); i++) {
                    // Each tab counts its custom view width plus 20dp; if that is 60 px, three 280
                    // px tabs total 1020 px.
                    tabsWidth = tabsWidth + binding.tabs.tabs.getTabAt(i).getCustomView().getWidth() + DisplayUtils.dpToPx(getContext(), 20);
                }
                // Tabs that fit the budget become fixed and stretch across the bar. With no tabs
                // the total is 0, so this branch is taken and the division below never sees a zero
                // count.
                if (tabsWidth < screenWidth) {
                    binding.tabs.tabs.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = binding.tabs.tabs.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.tabs.tabs.setLayoutParams(params);
                } else {
                    // With 1020 px of tabs on a 1080 px screen the gap is 60, so each of three
                    // tabs grows by 20 px; any remainder of the integer division is left unused.
                    binding.tabs.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Spread the remaining screen width evenly over the tabs
                    if (tabsWidth < AppUtils.getScreenWidth(getContext())) {
                        int dif = AppUtils.getScreenWidth(getContext()) - tabsWidth;
                        int addMore = dif / binding.tabs.tabs.getTabCount();
                        for (int i = 0; i < binding.tabs.tabs.getTabCount(); i++) {
                            // The cast needs the root of option_tab to be a LinearLayout.
                            LinearLayout pb = (LinearLayout)  binding.tabs.tabs.getTabAt(i).getCustomView();
                            ViewGroup.LayoutParams params = pb.getLayoutParams();
                            params.width = binding.tabs.tabs.getTabAt(i).getCustomView().getWidth() + addMore;
                            binding.tabs.tabs.getTabAt(i).getCustomView().setLayoutParams(params);
                        }
                    }
                }
            }
        });
    }
}
