/*
 * Hosts an AlertsFragment in a container under a toolbar that has a translated title and a tinted
 * back arrow, and reacts to results delivered through ResultListener. Only request code 149 with a
 * non-empty string extra produces output: a message dialog whose body is that string.
 */
package com.valtevel.woworker.ui.notifications;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.alerts.AlertsFragment;
import app.binding.GenericContainerBinding;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;
import app.whatsup.ResultListener;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

public class NotificationsActivity extends BaseActivity implements ResultListener {

    private GenericContainerBinding binding;

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // Elevation 0 removes the toolbar shadow. The home indicator is replaced by the back
            // icon, tinted with AppUtils.colorPrimary.
            actionBar.setElevation(0.0F);
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689906490755697982L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

    }

    @Override
    public void deliverResult(int requestCode, Intent data) {

        // Other request codes and a null intent are ignored. TextUtils.isEmpty also rejects a
        // missing extra, because it treats null and empty text the same way.
        if (requestCode == 149 && data != null) {

            String url = data.getStringExtra(StringDecoder.decode(1689906430626155838L));
            if (!TextUtils.isEmpty(url)) {

                DialogUtils.showMessageDialog(this,
                        TranslationManager.getTranslation(StringDecoder.decode(1689906366201646398L)),
                        url);

            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        // setupToolbar reads binding.toolbar, so it has to run after the binding is inflated and
        // set as content.
        setContentView(binding.getRootView());

        setupToolbar();

        if (savedInstanceState == null) {
            AlertsFragment frag = AlertsFragment.newInstance();
            // Added only on first creation; a recreated activity keeps the restored fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.container, frag).commit();
        }

    }

}
