/*
 * Shows a single URL in a WebContentFragment hosted in the container view, with a tinted back
 * arrow in the toolbar. onCreate takes the URL from one of two intent extras, and the first of
 * them also sets pauseOnBack, so leaving through back calls ListenerRegistry.pauseAll. Back and
 * the home button both go through onBackPressed, which steps back through web history first and
 * only then leaves the activity.
 */
package com.valtevel.woworker.ui.external_content;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.GenericContainerBinding;
import app.resources.BaseActivity;
import app.webcontent.WebContentFragment;

import strings.StringDecoder;

import lifecycle.ListenerRegistry;

public class ExternalContentWebviewActivity extends BaseActivity {
    
    private GenericContainerBinding binding;
    private String url;
    private WebContentFragment fragment;
    /**
     * Set only when the first extra checked in onCreate is present, and read in onBackPressed once
     * the activity itself handles back.
     */
    private boolean pauseOnBack = false;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) 
        {
            Drawable backDraw = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backDraw != null) {
                backDraw.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                mActionBar.setHomeAsUpIndicator(backDraw);
            }

            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // fragment stays null when onCreate finished early, so back then goes straight to the
        // default handling.
        if (fragment != null && fragment.canGoBackInWeb() ) 
        {
            fragment.goBack();
        } 
        else 
        {
            super.onBackPressed();

            if (pauseOnBack) 
            {
                // Runs after super.onBackPressed, so pauseAll follows the request to leave rather
                // than any web history step.
                ListenerRegistry.pauseAll();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setupToolbar();

        if (getIntent().hasExtra(StringDecoder.decode(1689767539973737790L))) 
        {
            pauseOnBack = true;
            url = getIntent().getStringExtra(StringDecoder.decode(1689767492729097534L));
        }

        // Checked after the first extra, so when both extras are present the URL from this one
        // wins.
        if (getIntent().hasExtra(StringDecoder.decode(1689767445484457278L))) 
        {
            url = getIntent().getStringExtra(StringDecoder.decode(1689767411124718910L));
        }

        // The screen closes only when the URL is empty and this other extra is present; an empty
        // URL without that extra still creates the fragment.
        if (TextUtils.isEmpty(url) && getIntent().hasExtra(StringDecoder.decode(1689767376764980542L))) 
        {
            finish();
        } 
        else 
        {
            // After recreation the fragment manager has already restored the fragment into
            // container, so a new one is only created and added when none is found.
            fragment = (WebContentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment == null) {
                fragment = WebContentFragment.newInstanceFromUrl(StringDecoder.decode(1689767329520340286L), url, 0, false, false);
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed so it also steps back through web history and
        // honours pauseOnBack.
        if (item.getItemId() == android.R.id.home) 
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
