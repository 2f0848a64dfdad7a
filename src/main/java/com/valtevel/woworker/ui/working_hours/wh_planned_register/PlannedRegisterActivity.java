/*
 * Hosts a five-field form that a presenter fills, submits and reports on. onCreate sets up the
 * toolbar, creates the presenter, passes it the intent extras and asks it to reload. loadForm
 * builds the fields, partly from presenter data, and adds a FormView under a fixed id. The apply
 * button makes the presenter submit, and the presenter reads the input back through
 * getFormValidation, which looks up that view by the same id. Progress, alerts, errors and success
 * come back through the IncidenceFormView methods.
 */
package com.valtevel.woworker.ui.working_hours.wh_planned_register;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.binding.ActivityFilterBinding;
import dialogs.DialogUtils;
import app.form.FormView;
import app.incidence.IncidenceFormPresenter;
import app.incidence.IncidenceFormView;
import app.incidence.IncidenceView;
import app.model2.FormFields;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class PlannedRegisterActivity extends BaseActivity implements IncidenceFormView {

    /**
     * These five intent extra keys are decoded once, when the class is initialised, and other
     * classes can read them.
     */
    public static final String EXTRA_KEY_1 = StringDecoder.decode(1689928236175117630L);
    public static final String EXTRA_KEY_2 = StringDecoder.decode(1689928193225444670L);
    public static final String EXTRA_KEY_3 = StringDecoder.decode(1689928150275771710L);
    public static final String EXTRA_KEY_4 = StringDecoder.decode(1689928107326098750L);
    public static final String EXTRA_KEY_5 = StringDecoder.decode(1689928064376425790L);

    private IncidenceView presenter;
    private ActivityFilterBinding binding;

    private void setupToolbar() {
        // Inicializar toolbar
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689928927664852286L)));

            Drawable drawNav = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);

            if (drawNav != null) {
                drawNav.setColorFilter(AppUtils.colorPrimary,
                    PorterDuff.Mode.SRC_ATOP);
            }

            // When the drawable is found, it has been tinted with the primary colour. If it is
            // null, setHomeAsUpIndicator(null) falls back to the theme's default indicator.
            actionBar.setHomeAsUpIndicator(drawNav);
            actionBar.setDisplayShowHomeEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds the fields in a fixed list order: the planned-hours label, then the two date fields,
     * the incidence field and the observations field. The numeric arguments and decoded strings go
     * to GenericField as they stand.
     */
    private FormFields buildFormFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // The first field shows text from presenter.getPlannedHoursText() rather than a
        // translation. Unlike the date and incidence fields, it is built without a trailing list
        // argument.
        GenericField shiftFieldLabel = new GenericField(
            StringDecoder.decode(1689928751571193150L),
            presenter.getPlannedHoursText(), 999, 0, 1,
            StringDecoder.decode(1689928708621520190L),
            StringDecoder.decode(1689928704326552894L), null
        );

        // Each date field takes its extra argument from its own call to
        // presenter.getDefaultFields(), while the incidence field takes
        // presenter.getIncidenceFields().
        GenericField firstDateField = new GenericField(
            StringDecoder.decode(1689928700031585598L),
            TranslationManager.getTranslation(StringDecoder.decode(1689928657081912638L)),
            7,
            1, 1,
            StringDecoder.decode(1689928614132239678L),
            StringDecoder.decode(1689928609837272382L), null,
            presenter.getDefaultFields()
        );

        GenericField lastDateField = new GenericField(
            StringDecoder.decode(1689928605542305086L),
            TranslationManager.getTranslation(StringDecoder.decode(1689928562592632126L)),
            7,
            1, 1,
            StringDecoder.decode(1689928528232893758L),
            StringDecoder.decode(1689928523937926462L), null,
            presenter.getDefaultFields()
        );

        GenericField incidenceField = new GenericField(
            StringDecoder.decode(1689928519642959166L),
            TranslationManager.getTranslation(StringDecoder.decode(1689928476693286206L)),
            5, 1, 1,
            StringDecoder.decode(1689928330664398142L),
            StringDecoder.decode(1689928326369430846L),
            null, presenter.getIncidenceFields()
        );

        GenericField observationsField = new GenericField(
            StringDecoder.decode(1689928322074463550L),
            TranslationManager.getTranslation(StringDecoder.decode(1689928279124790590L)),
            1, 1, 1,
            StringDecoder.decode(1689928244765052222L),
            StringDecoder.decode(1689928240470084926L), null
        );

        fields.add(shiftFieldLabel);
        fields.add(firstDateField);
        fields.add(lastDateField);
        fields.add(incidenceField);
        fields.add(observationsField);

        // Wraps the list so that FormView receives it as one FormFields object.
        FormFields formFields = new FormFields();
        formFields.setFormFields(fields);
        return formFields;
    }


    /**
     * Re-tints the back arrow with the primary colour each time the activity resumes. The
     * indicator is replaced only when the drawable resolves, so a missing drawable leaves the
     * current indicator in place.
     */
    private void setBackArrowColor() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawHome = ResourcesCompat.getDrawable(getResources(),
                com.ecoveritas.veritaspeople.R.drawable.ic_action_back,
                null);
            if (drawHome != null) {
                drawHome.setColorFilter(AppUtils.colorPrimary,
                    PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawHome);
            }
        }
    }

    @Override
    public void loadForm() {
        FormFields formFields = buildFormFields();
        // getFormValidation searches for this same id 254194947, so both places must change
        // together.
        FormView formView = new FormView(this, formFields, null, null);
        formView.setId(254194947);
        formView.setColorView(AppUtils.colorPrimary);
        formView.loadForm();

        // Cargo layout cn form
        binding.content.addView(formView);

        // Only the apply button stays visible. It is recoloured, relabelled and wired to
        // onSaveClicked, which hands the submit to the presenter.
        binding.buttonCancel.setVisibility(View.GONE);
        binding.buttonApply.setColorButton(AppUtils.colorPrimary);
        binding.buttonApply.setText(TranslationManager.getTranslation(StringDecoder.decode(1689928811700735294L)));
        binding.buttonApply.setClickListener(this::onSaveClicked);
    }

    @Override
    public void showMessage(String message) {
        // Sets the progress text and blocks the screen until finishLoading hides the progress.
        setProgressMessage(message);
        showBlockingProgress();
    }

// #######################################################################################
// # BASE ACTIVITY METHODS                                                               #
// #######################################################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        // The presenter is created after the binding and toolbar are ready. restoreState runs
        // before reload, so the state from the extras is in place when reloading starts.
        presenter = new IncidenceFormPresenter(this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.reload();
    }

    /**
     * Cuando se regresa a la actividad.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackArrowColor();
    }

    private void onSaveClicked(View view) {
        presenter.submitForm();
    }

// #######################################################################################
// # END OF BASE ACTIVITY METHODS                                                        #
// #######################################################################################
// # INTERFACE METHODS                                                                   #
// #######################################################################################

    @Override
    public void showAlert(String title, String message) {
        // The cast holds because getActivity returns this activity, which extends BaseActivity.
        DialogUtils.showMessageDialog((BaseActivity)getActivity(),
            title, message);
    }

    @Override
    public void showSuccessScreen() {
        // Success is shown by closing the screen; no separate success view is opened here.
        finish();
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // Valid only after loadForm has added the FormView. Before that, findViewById returns null
        // and the buildValidation call would throw a NullPointerException.
        FormView formView = binding.content
            .findViewById(254194947);

        return formView.buildValidation();
    }

// #######################################################################################
// # END OF INTERFACE METHODS                                                            #
// #######################################################################################
}
