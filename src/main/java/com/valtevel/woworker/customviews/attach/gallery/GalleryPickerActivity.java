/*
 * Hosts a gallery picker with a tab strip over a ViewPager. It reads selection limits and mode
 * flags from the launching intent and styles the toolbar and tabs with the app's primary colour
 * and white. It then passes the limits and flags to a GalleryPagerAdapter that supplies the pages.
 * Tabs and pager are linked both ways: swiping moves the tab indicator, and tapping a tab moves
 * the pager. The tab strip is hidden when the computed tab count is one.
 */
package com.valtevel.woworker.customviews.attach.gallery;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.utils.AppUtils;

import app.resources.BaseActivity;
import app.binding.GalleryPickerViewBinding;
import pager.GalleryPagerAdapter;
import strings.StringDecoder;
import app.util.TranslationManager;

public class GalleryPickerActivity extends BaseActivity {

    private boolean allowVideo = false;
    /**
     * Starts false like allowVideo and is overwritten from the intent in onCreate.
     */
    private boolean singleSelect;
    /**
     * Number of the two mode flags that are set, so 0, 1 or 2 after onCreate.
     */
    private int tabCount = 0;
    private int mediaLimit, sizeLimit;

    /**
     * Loads the back drawable, tints it white and sets it as the up indicator. It does nothing if
     * there is no support action bar or the drawable cannot be loaded.
     */
    public void applyBackIcon() {
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null){
            Drawable icon = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (icon != null){
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(icon);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass handling, so the white back icon is applied again once back
        // processing has finished.
        applyBackIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryPickerViewBinding binding = GalleryPickerViewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Both limits default to 0, and both flags below to false, when the intent does not carry
        // them.
        mediaLimit = getIntent().getIntExtra(StringDecoder.decode(1689501767397461310L), 0);
        sizeLimit = getIntent().getIntExtra(StringDecoder.decode(1689501720152821054L), 0);
        singleSelect = getIntent().getBooleanExtra(StringDecoder.decode(1689501672908180798L),false);
        allowVideo = getIntent().getBooleanExtra(StringDecoder.decode(1689501621368573246L),false);

        // For example, singleSelect true and allowVideo false gives a tabCount of 1, which hides
        // the tab strip further down.
        if (singleSelect) tabCount++;
        if (allowVideo) tabCount++;

        setStatusBarColor(AppUtils.colorPrimary);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null){

            ab.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689501569828965694L)));
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.colorPrimary));

            Drawable icon = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (icon != null){
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(icon);
            }
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(1.0f);
        }

        TabLayout tabLayout = binding.tabLayout;
        // Two tabs are always added, whatever tabCount is; their labels come from the translation
        // lookup.
        tabLayout.addTab(tabLayout.newTab().setText(TranslationManager.getTranslation(StringDecoder.decode(1689501535469227326L))));
        tabLayout.addTab(tabLayout.newTab().setText(TranslationManager.getTranslation(StringDecoder.decode(1689501505404456254L))));
        tabLayout.setSelectedTabIndicatorColor(AppUtils.colorPrimary);
        // Unselected tabs use a colour parsed from a decoded string; the selected tab uses the
        // primary colour.
        tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(1689501475339685182L)), AppUtils.colorPrimary);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // With a single tab there is nothing to switch between.
        if (tabCount == 1){
            tabLayout.setVisibility(View.GONE);
        }

        final ViewPager viewPager = binding.pager;
        // The adapter receives the same tab count, limits and flags read from the intent above.
        final GalleryPagerAdapter adapter = new GalleryPagerAdapter(getSupportFragmentManager(), tabCount, mediaLimit, sizeLimit, singleSelect, allowVideo);
        viewPager.setAdapter(adapter);
        // Keeps the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's index, which completes the two-way link with
                // the page listener.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }
}
