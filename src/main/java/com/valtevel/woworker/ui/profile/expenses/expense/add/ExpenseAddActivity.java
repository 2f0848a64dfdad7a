/*
 * Shows an expense entry form and acts as the view that an ExpenseFormPresenter drives. onCreate
 * builds the presenter, restores its state from the intent extras and starts it. The presenter's
 * onSaveSuccess callback then builds a FormView from a list of GenericField definitions and gives
 * it a fixed id. The other callbacks find the form by that id to hide fields, set values and
 * options, or reset them, so they require onSaveSuccess to have added the form first. Field
 * changes go back to the presenter through syncSelection, and the apply button calls submitForm.
 * getValidationRules builds validation from the live form, and finishScreen returns RESULT_OK.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.add;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expenseform.ExpenseFormPresenter;
import expenseform.FormValidationView;

import java.util.ArrayList;

import app.form.AbstractFormEvents;
import app.form.FieldItem;
import app.form.FormView;

import app.form2.NumericField;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.binding.ActivityFilterBinding;

import app.model2.FormFields;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class ExpenseAddActivity extends BaseActivity implements FormValidationView {

    /**
     * Public field keys, each decoded once when the class loads.
     */
    public static final String FIELD_KEY_1 = StringDecoder.decode(1689434744432807230L);
    public static final String FIELD_KEY_2 = StringDecoder.decode(1689434701483134270L);
    public static final String FIELD_KEY_3 = StringDecoder.decode(1689434658533461310L);
    public static final String FIELD_KEY_4 = StringDecoder.decode(1689434615583788350L);
    public static final String FIELD_KEY_5 = StringDecoder.decode(1689434572634115390L);
    public static final String FIELD_KEY_6 = StringDecoder.decode(1689434529684442430L);
    public static final String FIELD_KEY_7 = StringDecoder.decode(1689434486734769470L);
    public static final String FIELD_KEY_8 = StringDecoder.decode(1689434443785096510L);
    public static final String FIELD_KEY_9 = StringDecoder.decode(1689434400835423550L);
    public static final String FIELD_KEY_10 = StringDecoder.decode(1689434357885750590L);
    public static final String FIELD_KEY_11 = StringDecoder.decode(1689434314936077630L);
    public static final String FIELD_KEY_12 = StringDecoder.decode(1689434271986404670L);


    private ExpenseFormPresenter presenter;
    private ActivityFilterBinding binding;

    /**
     * Set by bindAmountWatcher to the first field matching its id; the numeric watcher overwrites
     * this item's answer on every edit.
     */
    private FieldItem amountField;

    /**
     * Sets the toolbar as action bar first; the title is the translated label wrapped in the
     * decoded strings and rendered as HTML. The arrow, status bar and background are styled only
     * when an action bar exists.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689437102369852734L) + TranslationManager.getTranslation(StringDecoder.decode(1689437003585604926L)) + StringDecoder.decode(1689436969225866558L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds the field definitions in the order they appear in the form, taking labels from
     * translations and answers, options and visibility from the presenter. It must run after
     * presenter state is ready, since each constructor argument is read from the presenter at this
     * moment.
     */
    private FormFields buildFormFields() {

        ArrayList<GenericField> fields = new ArrayList<>();

        fields.add(new GenericField(StringDecoder.decode(1689436397995216190L),
                TranslationManager.getTranslation(StringDecoder.decode(1689436355045543230L)),
                5,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(2),
                presenter.getOptionalAnswers(),
                presenter.getRequiredFields()));

        fields.add(new GenericField(StringDecoder.decode(1689436303505935678L),
                TranslationManager.getTranslation(StringDecoder.decode(1689436260556262718L)),
                5,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(1),
                presenter.getDependentAnswers(),
                presenter.getAllFields()));

        fields.add(new GenericField(StringDecoder.decode(1689436221901557054L),
                TranslationManager.getTranslation(StringDecoder.decode(1689436178951884094L)),
                7,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(1),
                presenter.getEditedAnswers(),
                presenter.getFields()));

        // Fields with null options pass no option list; the integer arguments are passed to
        // GenericField as written.
        fields.add(new GenericField(StringDecoder.decode(1689436123117309246L),
                TranslationManager.getTranslation(StringDecoder.decode(1689436080167636286L)),
                2,
                0,
                6,
                presenter.isFieldVisible(0),
                presenter.getValidAnswers(),
                null));

        fields.add(new GenericField(StringDecoder.decode(1689436050102865214L),
                TranslationManager.getTranslation(StringDecoder.decode(1689436007153192254L)),
                4,
                0,
                6,
                presenter.isFieldVisible(0),
                presenter.getDefaultAnswers(),
                null));

        fields.add(new GenericField(StringDecoder.decode(1689435964203519294L),
                presenter.getFormTitle(),
                10,
                0,
                1,
                presenter.isFieldVisible(0),
                presenter.getAnswersForReview(),
                null));

        // Built apart from the others so its validation rule and translated message can be set
        // before it is added.
        GenericField photoField = new GenericField(StringDecoder.decode(1689435921253846334L),
                presenter.getFormId(),
                10,
                0,
                1,
                presenter.isFieldVisible(0),
                presenter.getPendingAnswers(),
                null);
        photoField.setValidation(StringDecoder.decode(1689435878304173374L));
        photoField.setValidationMsg(TranslationManager.getTranslation(StringDecoder.decode(1689435852534369598L)));
        fields.add(photoField);

        // These two fields are built with the visibility argument fixed to false instead of
        // reading it from the presenter.
        fields.add(new GenericField(StringDecoder.decode(1689435749455154494L),
                TranslationManager.getTranslation(StringDecoder.decode(1689435706505481534L)),
                0,
                0,
                1,
                false,
                presenter.getSelectedAnswers(),
                null));

        fields.add(new GenericField(StringDecoder.decode(1689435659260841278L),
                TranslationManager.getTranslation(StringDecoder.decode(1689435616311168318L)),
                0,
                0,
                1,
                false,
                presenter.getHiddenAnswers(),
                null));

        // The options list is fetched once and used for both the answers and the options, so the
        // two come from the same list.
        ArrayList<GenericField> options = presenter.getOptionalFields();
        fields.add(new GenericField(StringDecoder.decode(1689435560476593470L),
                TranslationManager.getTranslation(StringDecoder.decode(1689435517526920510L)),
                5,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(1),
                presenter.buildAnswers(options),
                options));

        fields.add(new GenericField(StringDecoder.decode(1689435483167182142L),
                TranslationManager.getTranslation(StringDecoder.decode(1689435440217509182L)),
                0,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(1),
                presenter.getSubmittedAnswers(),
                null));

        fields.add(new GenericField(StringDecoder.decode(1689435401562803518L),
                TranslationManager.getTranslation(StringDecoder.decode(1689435358613130558L)),
                1,
                presenter.getFieldCount(),
                1,
                presenter.isFieldVisible(0),
                presenter.getRequiredAnswers(),
                null));

        FormFields formFields = new FormFields();
        formFields.setFormFields(fields);

        return formFields;
    }

    private void restoreToolbarIcon() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Picks one of three hiding sets. If the presenter reports the form as not editable, seven
     * fields are hidden. If it is editable and complete, three are hidden. Otherwise one is
     * hidden. Needs the form already added to binding.content.
     */
    private void updateVisibleFields() {
        FormView openForm = binding.content.findViewById(254194947);

        if (!presenter.isEditable()) {
            openForm.hideField(StringDecoder.decode(1689435302778555710L));
            openForm.hideField(StringDecoder.decode(1689435259828882750L));
            openForm.hideField(StringDecoder.decode(1689435216879209790L));
            openForm.hideField(StringDecoder.decode(1689435173929536830L));
            openForm.hideField(StringDecoder.decode(1689435130979863870L));
            openForm.hideField(StringDecoder.decode(1689435088030190910L));
            openForm.hideField(StringDecoder.decode(1689435045080517950L));
        } else if (presenter.isComplete()) {
            openForm.hideField(StringDecoder.decode(1689435002130844990L));
            openForm.hideField(StringDecoder.decode(1689434959181172030L));
            openForm.hideField(StringDecoder.decode(1689434916231499070L));
        } else {
            openForm.hideField(StringDecoder.decode(1689434873281826110L));
        }
    }


    /* Replaces the answer of the linked field whenever the numeric field's value changes */
    private void bindAmountWatcher() {
        FormView openForm = binding.content.findViewById(254194947);
        // Does nothing when no field matches the first id; otherwise it requires a numeric field
        // under the second id, since get(0) on an empty list throws.
        ArrayList items = openForm.findFieldsById(StringDecoder.decode(1689434830332153150L));

        if (!items.isEmpty()) {

            amountField = (FieldItem) items.get(0);
            ArrayList viewField = openForm.findFieldsById(StringDecoder.decode(1689434787382480190L));
            NumericField numericField = (NumericField) viewField.get(0);

            numericField.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = s.toString();
                    String label = StringDecoder.decode(1689432111617854782L);

                    if (!TextUtils.isEmpty(value)) {
                        try {
                            label = presenter.getFieldLabel(Integer.parseInt(value));
                        } catch (NumberFormatException e) {
                            // The label keeps its default value.
                        }
                    }

                    // Clears the item before setting the new answer, so only the latest one
                    // remains, then sets the field definition again from the same first match.
                    amountField.clear();
                    amountField.setAnswer(new GenericFieldAnswer(StringDecoder.decode(1689432107322887486L),
                            StringDecoder.decode(1689432064373214526L), 0,
                            label, StringDecoder.decode(1689432060078247230L)));
                    amountField.setField(((FieldItem) items.get(0)).getField());
                }
            });
        }
    }

    @Override
    public void setupSubmitButton() {
        binding.buttonApply.setText(TranslationManager.getTranslation(StringDecoder.decode(1689436934866128190L)));
        binding.buttonApply.setColorButton(getResources().getColor(R.color.profile_expenses_1));
        binding.buttonApply.setClickListener(view -> onSubmitClick(view));
        binding.buttonCancel.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed, since it has no usable
        // window then. Otherwise the progress is hidden first so it does not cover the message.
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void onCategoryChanged() {
        // When complete, one field gets the form title and three are hidden. Otherwise three
        // fields get the form id, the selected answers and the submit URL, and a different one is
        // hidden.
        FormView openForm = binding.content.findViewById(254194947);

        if (presenter.isComplete()) {
            openForm.setFieldValue(StringDecoder.decode(1689436784542272830L), presenter.getFormTitle());
            openForm.hideField(StringDecoder.decode(1689436741592599870L));
            openForm.hideField(StringDecoder.decode(1689436698642926910L));
            openForm.hideField(StringDecoder.decode(1689436655693253950L));
        } else {
            openForm.setFieldValue(StringDecoder.decode(1689436612743580990L), presenter.getFormId());
            openForm.setFieldValues(StringDecoder.decode(1689436569793908030L), presenter.getSelectedAnswers());
            openForm.setFieldValue(StringDecoder.decode(1689436526844235070L), presenter.getSubmitUrl());
            openForm.hideField(StringDecoder.decode(1689436483894562110L));
        }
    }

    @Override
    public void onCountryChanged() {
        FormView openForm = binding.content.findViewById(254194947);
        // Clears a single field so a value picked for the old country does not remain.
        openForm.resetField(StringDecoder.decode(1689436440944889150L));
    }

    @Override
    public void onSaveSuccess() {

        // Runs each time the presenter reports success and rebuilds the whole form from fresh
        // field definitions.
        FormFields formFields = buildFormFields();

        FormView form = new FormView(this, formFields, presenter.getUserData(), null);
        // This id is what every other callback passes to findViewById to get the form back.
        form.setId(254194947);
        form.setColorView(getResources().getColor(R.color.profile_expenses_1));
        form.setDeliveryTpe(3);
        form.loadForm();

        // Each field change makes the presenter sync its selection, which can lead to the change
        // callbacks above.
        form.setFormEvents(new AbstractFormEvents() {
            @Override
            public void onFieldChanged(GenericField genericField) {
                presenter.syncSelection();
            }
        });

        // The new form replaces any earlier one, and it is added before updateVisibleFields and
        // bindAmountWatcher because both look it up by id under binding.content.
        binding.content.removeAllViews();
        binding.content.addView(form);
        updateVisibleFields();

        bindAmountWatcher();
    }

    @Override
    public void onCostCenterChanged() {
        FormView openForm = binding.content.findViewById(254194947);

        // Fetches the categories once so that the options and their answers, built by
        // buildAnswers, come from the same list; afterwards another field is reset.
        openForm.setFieldOptions(StringDecoder.decode(1689436913391291710L), presenter.getAllFields());

        ArrayList<GenericField> categories = presenter.getOptionalFields();

        openForm.setFieldOptionsAndValues(StringDecoder.decode(1689436870441618750L), categories, presenter.buildAnswers(categories));
        openForm.resetField(StringDecoder.decode(1689436827491945790L));
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishScreen() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The super call runs first and the form's cleanup comes after; the null check covers a
        // back press before onSaveSuccess has built the form.
        super.onBackPressed();

        FormView openForm = binding.content.findViewById(254194947);

        if (openForm != null) {
            openForm.discardCanceledFiles();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before setupToolbar and before restoreState, and restoreState
        // runs before start, so start sees the extras passed in. Null extras are passed through as
        // they are.
        super.onCreate(savedInstanceState);
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpenseFormPresenter(this);
        setupToolbar();

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tints the back arrow white again on every resume.
        restoreToolbarIcon();
    }

    @Override
    public void showMissingFields(ArrayList<String> list) {

        // Forwards the list of names unchanged to the form's discardRemovedFiles; this requires
        // the form to exist.
        FormView openForm = binding.content.findViewById(254194947);
        openForm.discardRemovedFiles(list);
    }

    @Override
    public GenericFormValidation getValidationRules() {
        // Builds a new validation object from the form's current state on each call.
        FormView openForm = binding.content.findViewById(254194947);
        return openForm.buildValidation();
    }

    /**
     * Submitting asks the presenter to send the form; the view argument is unused.
     */
    private void onSubmitClick(View view) {
        presenter.submitForm();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

}
