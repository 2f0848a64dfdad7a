/*
 * Settings screen for working-hours notifications. onCreate reads whether the screen was opened
 * from the intro, then creates the presenter, which starts loading immediately. When the answer
 * comes, showSettings hides the loading layout and, unless the screen was opened from the intro,
 * rebuilds a single notification row. Toggling that row calls onSettingChanged, which saves
 * through the presenter and repository, and the save answer redraws the row through showSettings.
 * Alongside this, a popup switch is stored in SecurePrefs, a help entry is shown or hidden from a
 * stored flag, and three entries open the schedule, support-ticket and intro screens.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import notifications.NotificationListener;
import notifications.NotificationRowView;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import app.binding.WorkingHoursSettingsBinding;
import app.prefs.SecurePrefs;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursSettingsActivity extends BaseActivity implements SettingsView, NotificationListener {

    /**
     * Typed as the callback interface, which exposes saveSettings; the object behind it is a
     * SettingsPresenter.
     */
    private SettingsRepositoryCallback presenter;

    /**
     * Stays false unless the intent's extras set it. When it is true, showSettings never adds the
     * notification row.
     */
    private boolean openedFromIntro;

    private WorkingHoursSettingsBinding binding;

    /**
     * Tints the progress spinner and sets the popup switch from a stored flag. mutate() gives the
     * spinner drawable its own state, so the colour filter does not spread to other uses of the
     * same resource.
     */
    private void updateSwitchColor() {
        // Tint circular progress
        Drawable indeterminateDrawable = binding.pushProgress.getIndeterminateDrawable().mutate();

        indeterminateDrawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_IN);

        binding.pushProgress.setIndeterminateDrawable(indeterminateDrawable);

        // Tint popup switch
        boolean enabled = SecurePrefs.getBoolean(getContext(), StringDecoder.decode(1689914041308204350L));

        // The stored flag is the inverse of the switch: true leaves the switch unchecked and grey,
        // and false checks it and tints it with the primary colour.
        if (enabled) {
            binding.enablePopup.setCheckedSilently(false, false);
            AppUtils.tintSwitch(binding.enablePopup, 0xFF888888);
        } else {
            binding.enablePopup.setCheckedSilently(true, false);
            AppUtils.tintSwitch(binding.enablePopup, AppUtils.colorPrimary);
        }
    }

    /**
     * Inicializar colores de los títulos de las secciones.
     */
    private void applyTextColors() {
        binding.titleNotices.setTextColor(AppUtils.colorPrimary);
        binding.titleSchedule.setTextColor(AppUtils.colorPrimary);
        binding.titleOthers.setTextColor(AppUtils.colorPrimary);
    }


    /**
     * Configurar los listeners de los controles.
     */
    private void setupListeners() {

        // Checking the switch stores false and unchecking it stores true, again the inverse of the
        // switch, and the tint follows the new state.
        binding.enablePopup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SecurePrefs.putBoolean(getContext(), StringDecoder.decode(1689916055647866174L), false);
                    AppUtils.tintSwitch(binding.enablePopup, AppUtils.colorPrimary);
                } else {
                    SecurePrefs.putBoolean(getContext(), StringDecoder.decode(1689915909618978110L), true);
                    AppUtils.tintSwitch(binding.enablePopup, 0xFF888888);
                }
            }
        });

        // Mostrar actividad de cambio de horario predeterminado.
        binding.defaultSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkingHoursSettingsActivity.this,
                    WorkingHoursSettingsScheduleActivity.class);
                WorkingHoursSettingsActivity.this.startActivity(intent);
            }
        });

        // Mostrar actividad para crear un ticket de soporte
        binding.reportTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(WorkingHoursSettingsActivity.this, AddTicketActivity.class);
                intent.putExtra(StringDecoder.decode(1689915763590090046L), 3);
                intent.putExtra(StringDecoder.decode(1689915742115253566L), AppUtils.colorPrimary);
                WorkingHoursSettingsActivity.this.startActivity(intent);
            }
        });

        binding.showHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkingHoursSettingsActivity.this, WorkingHoursIntroductionActivity.class);
                intent.putExtra(StringDecoder.decode(1689915643331005758L), true);
                WorkingHoursSettingsActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Configurar ActionBar
     */
    public void setupToolbar() {
        // Inicializar toolbar
        setSupportActionBar(binding.toolbar);
        // Runs on every resume, so the title and the tinted back arrow are applied again each time
        // the activity returns. setElevation(0) removes the action bar shadow.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689913895279316286L)));

            Drawable drawNav = getResources().getDrawable(com.ecoveritas.veritaspeople.R.drawable.ic_action_back);
            drawNav.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            actionBar.setHomeAsUpIndicator(drawNav);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0f);
        }

    }

    /**
     * Oculta o muestra la opción de ayuda del módulo, dependendiendo de la configuración.
     */
    public void updateScheduleVisibility() {
        // The help entry is visible only when the stored flag is true; otherwise it is set to GONE
        // and takes no space in the layout.
        boolean showContainer = SecurePrefs.getBoolean(this, StringDecoder.decode(1689914161567288638L));

        if (showContainer) {
            binding.showHelp.setVisibility(View.VISIBLE);
        } else {
            binding.showHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSettings(NotificationType notificationType) {
        // The loading layout is hidden on every answer, even when the screen was opened from the
        // intro and no row is added.
        binding.layoutLoading.setVisibility(View.GONE);

        if (!openedFromIntro) {
            binding.pushContainer.setVisibility(View.VISIBLE);
            // Clearing first matters because this runs after each load and each save; without it,
            // every save would stack another row.
            binding.pushContainer.removeAllViews();
            NotificationRowView rowView = new NotificationRowView(this, notificationType);
            // The activity listens to the row, so the row's changes reach onSettingChanged and are
            // saved.
            rowView.setOnCheckedChanged(this);
            rowView.bind();
            binding.pushContainer.addView(rowView);
        }
    }

// #######################################################################################
// # BASE ACTIVITY METHODS                                                               #
// #######################################################################################

    @Override
    public void showMessage(String message) {
        // Blocks the screen with the given message until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkingHoursSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Obtener los extras del intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Must be read before the presenter is built, because the presenter starts loading in
            // its constructor and showSettings reads this flag when the answer arrives.
            openedFromIntro = extras.getBoolean(StringDecoder.decode(1689914221696830782L));
        }

        // Created after the binding is set, so an answer delivered through showSettings finds the
        // views in place.
        presenter = new SettingsPresenter(this, getIntent());
        applyTextColors();
        updateScheduleVisibility();

        setupListeners();
        // The switch gets its initial state after setupListeners has attached its change listener.
        updateSwitchColor();
    }

    /**
     * Cuando se regresa a la actividad.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

// #######################################################################################
// # END OF BASE ACTIVITY METHODS                                                        #
// #######################################################################################
// # NOTIFICATION LISTENER METHODS                                                       #
// #######################################################################################

    @Override
    public void onSettingChanged(NotificationType type, boolean checked, int periodType,
                                 String time) {
        // Forwards the row's new state to the presenter, which sends it and, on success, redraws
        // the row through showSettings.
        presenter.saveSettings(type, checked, periodType, time);
    }

    @Override
    public void onRowDisabled(NotificationType type, NotificationType morningType,
                              NotificationType afternoonType, NotificationType nightType) {

    }

    @Override
    public void onRowMuted(NotificationType type, NotificationType morningType,
                           NotificationType afternoonType, NotificationType nightType) {

    }


// #######################################################################################
// # END OF NOTIFICATION LISTENER METHODS                                                #
// #######################################################################################
// # INTERFACE METHODS                                                                   #
// #######################################################################################

    @Override
    public void errorService(HappyException error) {
        // Service errors are passed to BaseActivity's handleError.
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which SettingsPresenter uses to build the repository.
        return getApplicationContext();
    }

// #######################################################################################
// # END OF INTERFACE METHODS                                                            #
// #######################################################################################
}
