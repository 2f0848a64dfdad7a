/*
 * Opens one ExternalContent item passed in the launching intent: the toolbar shows its name and
 * the content area gets either a section list or a web page fragment. onCreate reads the
 * serialized extra, picks the fragment and keeps it in currentFragment, so that onBackPressed can
 * step back through web history before leaving. If the extra is missing, no toolbar is set up and
 * the content area stays empty.
 */
package com.valtevel.woworker.ui.external_content;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.AppBarMainBinding;
import app.resources.BaseActivity;
import app.webcontent.ExternalContentFragment;
import app.webcontent.WebContentFragment;

import strings.StringDecoder;

public class ExternalContentActivity extends BaseActivity  {

    private AppBarMainBinding binding;

    Fragment currentFragment = null;

    /**
     * Must run after binding is inflated, because it attaches binding.toolbar as the action bar.
     * The back icon is tinted with AppUtils.colorPrimary, and the elevation is set to zero so no
     * shadow is drawn under the bar.
     */
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar mActionBar;
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(title);

            Drawable backDraw;
            backDraw = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backDraw != null) {
                backDraw.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                mActionBar.setHomeAsUpIndicator(backDraw);
            }

            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setElevation(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a WebContentFragment has web history. The section list fragment, and the null case
        // when no extra was passed, fall through to the default back handling.
        if (currentFragment instanceof WebContentFragment) {
            if (((WebContentFragment) currentFragment).canGoBackInWeb()) {
                ((WebContentFragment) currentFragment).goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppBarMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ExternalContent externalContent = (ExternalContent) getIntent().getSerializableExtra(StringDecoder.decode(1689767930815761726L));

        if (externalContent != null) {
            setToolbarTitle(externalContent.getName());

            // Content without its own URL but with several sections is shown as a section list
            if (TextUtils.isEmpty(externalContent.getUrl()) && externalContent.getSections() != null && externalContent.getSections().size() > 1) {
                currentFragment = ExternalContentFragment.newInstance(externalContent);
            } else {
                // Used in every other case: a URL with sections, or no URL with zero or one
                // section. The fragment gets the id, URL, fullscreen position and the rotation and
                // open-in-browser flags.
                currentFragment = WebContentFragment.newInstanceFromUrl(externalContent.getId(), externalContent.getUrl(),
                        externalContent.getFullscreenPosition(), externalContent.isAllowRotation(),
                        externalContent.isOpenInBrowser());
            }

            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever is already in contentMain instead of stacking a second
            // fragment on it.
            t.replace(R.id.contentMain, currentFragment);
            t.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen, not only home; the super call just supplies the return
        // value.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
