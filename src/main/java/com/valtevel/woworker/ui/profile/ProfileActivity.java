/*
 * Shows a wall fragment for one user, chosen from the launch intent, inside a generic container
 * with a toolbar. onCreate works out the user id and an optional shared chat draft from the intent
 * extras, then adds the fragment once. The up button routes into onBackPressed, so both ways out
 * behave alike. When the screen was opened through the link extra, leaving it also pauses every
 * registered listener. The back arrow is tinted and set on each resume.
 */
package com.valtevel.woworker.ui.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.binding.GenericContainerBinding;
import app.chat2.ChatDraft;
import app.model2.UserSession;
import app.profile.data.WallFragment;
import app.resources.BaseActivity;
import strings.StringDecoder;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import lifecycle.ListenerRegistry;

/**
 * Actividad para mostrar información general del perfil.
 */
public class ProfileActivity extends BaseActivity {

    // Params
    String userId;

    /**
     * Set only when the link extra is present; checked on back to pause the listeners.
     */
    private boolean fromLink = false;
    /**
     * Set only in the draft branch, otherwise null; it is handed to the fragment either way.
     */
    private ChatDraft sharedData;

    // Coworker
    Coworker coworker;

    // Binding
    private GenericContainerBinding binding;

    //Configura el icono de retroceso
    private void setupBackIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                // Configuración del drawable
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }

    }
    //Configura la toolbar
    public void setupToolbar(String title) {

        // The toolbar must become the action bar before getSupportActionBar can return it.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

        }
    }

    @Override
    public void onBackPressed(){
        // The activity starts finishing first; listeners are paused afterwards, and only for link
        // launches.
        super.onBackPressed();

        if(fromLink){
            ListenerRegistry.pauseAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        this.coworker = ((Coworker) getIntent().getSerializableExtra(StringDecoder.decode(1689941086717267262L)));
        // Extras are checked in order: coworker object, then link id, then shared draft, then the
        // session's own id. For example, an intent holding only a draft leaves userId null and
        // opens the fragment with that draft.
        if (this.coworker != null) {
            this.userId = coworker.getId();
        } else {
            if (getIntent().hasExtra(StringDecoder.decode(1689941048062561598L))) {
                fromLink = true;
                this.userId = getIntent().getStringExtra(StringDecoder.decode(1689941000817921342L));
            } else {
                if(getIntent().hasExtra(StringDecoder.decode(1689940953573281086L))) {
                    if(getIntent().getExtras() != null) {
                        this.sharedData = ((ChatDraft) getIntent().getSerializableExtra(StringDecoder.decode(1689940893443738942L)));
                    }
                }else {
                    UserSession session = UserSession.getInstance(getApplicationContext());
                    if (session != null) {
                        // With no session at all, userId stays null.
                        this.userId = session.getId();
                    }
                }
            }
        }

        // Only on first creation; after a recreate, the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            WallFragment fragment = WallFragment.newInstance(userId);
            fragment.onDraftReady(sharedData);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up goes through onBackPressed, so the link case also pauses the listeners.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupBackIcon();
    }
}
