/*
 * Builds a form on screen from a FormFields model, one FormSection per top-level GenericField, and
 * links those sections to the hosting activity. Sections call back through SectionListener to add,
 * remove or answer items. They also open a file picker whose file goes to UploadTask and returns
 * through onComplete. Conditional fields are shown and hidden as triggers are added to and removed
 * from conditionalTriggers. buildValidation walks the model's fields, skips conditional ones
 * without a trigger and gathers answers and an error string. Nothing appears until loadForm is
 * called.
 */
package app.form;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TriggerConditionalField;

import app.requests2.SubmitRequest;

import app.model2.AttachedFile;
import app.model2.FormFields;
import app.model2.UserSession;

import events.UploadEvent;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.feed3.ViewCallbacks;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ShortcutConstants;
import app.util.TranslationManager;

import app.resources.BaseActivity;

import strings.StringDecoder;

import dialogs.DialogUtils;

import app.storage.UploadTask;

import app.binding.GenericContainerFormBinding;

public class FormView extends LinearLayout implements SectionListener, ViewCallbacks, UploadTask.UploadListener {
    /**
     * Its getFormFields list sets both the sections loadForm builds and the order of answers in
     * buildValidation, and onFormChanged reads getCanValidate.
     */
    private FormFields form;
    /**
     * May be null; then file removals and uploads are skipped and getSessionId returns a fixed
     * default.
     */
    private UserSession session;

    /**
     * One FormSection per top-level field, in model order; every lookup by id or type scans this
     * list.
     */
    private final ArrayList<FormSection> fieldViews = new ArrayList<>();
    /**
     * Handed to sections through getViewColor; defaults to the app's primary colour unless
     * setColorView is called.
     */
    private int colorView = com.valtevel.woworker.utils.AppUtils.colorPrimary;

    private Activity activity;
    private FormEvents formEvents;
    private GenericContainerFormBinding binding;
    /**
     * The section whose document field opened the picker, set in onFieldAction before launch.
     * attachDocument adds the uploaded document to this section when onComplete fires, so the
     * section must be set before any upload completes.
     */
    private FormSection currentFieldView;
    private Uri screenshotUri;
    /**
     * Defaults to 1; only the value 3 makes getContainer choose its second container name.
     */
    private int deliveryType = 1;
    /**
     * Used only for confidential uploads, where it is passed to UploadTask.
     */
    private String guid;
    /**
     * Keyed by the dependent field that a trigger makes visible. Each value lists the parent field
     * and chosen option pairs recorded for it. isFieldAllowed, and so buildValidation, count a
     * conditional field only while it has an entry here.
     */
    private final HashMap<GenericField, ArrayList<TriggerConditionalField>> conditionalTriggers = new HashMap<>();
    private TicketListener listener;
    /**
     * Names of files to delete on the server. It takes documents uploaded through onComplete and
     * documents removed from type 4 fields. The discard methods add images and videos to it and
     * take out the documents to keep before sending.
     */
    DataRemoveFiles removedFiles = new DataRemoveFiles();

    /**
     * Inflates the container layout at once but builds no sections; loadForm does that.
     */
    public FormView(Activity activity, FormFields form, UserSession session, TicketListener listener) {
        super(activity);
        this.activity = activity;
        this.form = form;
        this.session = session;
        this.listener = listener;
        inflateLayout();
    }

    public void setColorView(int colorView) {
        this.colorView = colorView;
    }

    public void setDeliveryTpe(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setFormEvents(FormEvents formEvents) {
        this.formEvents = formEvents;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUriScreenshot(Uri uriScreenshot) {
        this.screenshotUri = uriScreenshot;
    }

    /**
     * Each call appends a new section for every model field to both fieldViews and the container.
     */
    public void loadForm() {
        addFieldViews(form);
    }

    /**
     * A field counts as allowed only while TriggerConditions finds a trigger key for it.
     */
    @Override
    public boolean isFieldAllowed(GenericField field) {
        return TriggerConditions.hasTriggerKey(conditionalTriggers, field);
    }

    /**
     * Sends one removal request only when there is data and a session. The body uses getContainer,
     * the app version and the stored session, and a null callback means the outcome is not
     * observed here.
     */
    private void uploadRemovedFiles(DataRemoveFiles removedFiles) {

        if (removedFiles.hasData()) {
            if (session != null) {
                SubmitRequest.removeFileUpload(RequestBodyBuilder.buildRemoveFilesBody(
                        removedFiles,
                        session.getSessionId(),
                        getContainer(),
                        AppUtils.getVersionCode(activity),
                        AppUtils.getStoredSession(activity)
                ), null);
            }
        }
    }

    /**
     * Each server error is matched first to a section by field id, then to an item in it by alias.
     * Errors whose section or item is not found are dropped without notice.
     */
    public void setApiValidation(ArrayList<GenericFieldAnswer> errors) {

        for (GenericFieldAnswer answer : errors) {
            FormSection item = findFieldView(answer.getFieldId());
            if (item != null) {
                FieldItem section = item.findFieldViewById(answer.getAlias());
                if (section != null) {
                    section.showApiError(answer.getValidationApiMsg());
                    section.showApiBadge(answer.getBadge());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Do nothing
    }

    @Override
    public void showMessageRes(int res_id) {
        // Passes the resource id on as a step change; does nothing without a listener.
        if (this.listener != null) this.listener.onStepChanged(res_id);
    }

    @Override
    public void onDismiss() {
        // The blocking progress is hidden before the listener confirms, whether or not a listener
        // is set.
        dismissProgress();
        if (this.listener != null) this.listener.onConfirm();
    }

    public void onFailure(String error) {
        if (this.listener != null) this.listener.onFailure(error);
    }

    @Override
    public void onComplete(UploadEvent result) {
        // A result carrying a real file is attached to the section that opened the picker. Its
        // name also goes into removedFiles, so it is deleted later unless the caller of
        // discardRemovedFiles lists it to keep. A missing or empty file shows a translated error
        // dialog instead.
        if (result.getFile() != null && !result.getFile().hasNoFile()) {
            AttachedFile file = result.getFile();
            attachDocument(file.getFileName(), null, file.getFileUrl(), file.getUri());
            removedFiles.addDocument(result.getFile().getFileName());
        } else {
            showErrorDialog(TranslationManager.getTranslation(StringDecoder.decode(1689525922293534014L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689525896523730238L)));
        }
    }

    @Override
    public void onAccept() {

    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public String getSessionId() {
        // Used when there is no session; otherwise the session's id replaces it.
        String session_id = StringDecoder.decode(1689525802034449726L);
        if (session != null) {
            session_id = session.getSessionId();
        }
        return session_id;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * A cancelled pick or one with no uri starts no upload; the confidential flag is carried
     * through from openFilePicker.
     */
    private void onPickResult(ActivityResult result, boolean isConfidential) {
        Intent intent = result.getData();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                startUpload(uri, isConfidential);
            }
        }
    }

    /**
     * Expects the activity to be a BaseActivity; the cast throws ClassCastException otherwise.
     */
    public void dismissProgress() {
        ((BaseActivity) activity).hideBlockingProgress();
    }

    @Override
    public int getViewColor() {
        return colorView;
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public ViewCallbacks getIAddPhoto() {
        return this;
    }

    @Override
    public Uri getUriScreenshot() {
        return screenshotUri;
    }

    @Override
    public void refreshSection() {

        // Clears the answer of every item in every type 12 section. showDependentField and
        // refreshField call it whenever a dependent field is shown or a type 12 item is reset.
        ArrayList<FieldItem> logicViews = getFieldsByType(12);
        for (FieldItem logicView : logicViews) {
            logicView.clearAnswer();
        }
    }

    @Override
    public void onFormChanged() {
        // A change is reported as onCancel only when the model's getCanValidate is 1 and a
        // listener exists.
        if (form.getCanValidate() == 1 &&
                listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFieldRemoved(FormSection sectionView, FieldItem field) {
        // An answered item may have shown a dependent field through its chosen option. That
        // trigger is unwound first, while the item's answer is still readable.
        if (field.getAnswer() != null) {
            refreshDependentField(field.getField(), field.getAnswer().getOriginalField());
        }

        // Type 11 sections may not become empty: when the last item goes, a fresh item for the
        // same field is added and shown.
        if (field.getField().getType() == 11) {
            sectionView.removeField(field);
            // La sección conserva siempre al menos un campo
            if (sectionView.getNumFieldsInSection() == 0) {
                FieldItem section = sectionView.addFieldView(field.getField(), this, false);
                section.getSection().setSectionShown(true);
            }
        } else {
            // Other types only refresh the add button after removal. For type 4 the field's image
            // name is also queued for deletion on the server.
            sectionView.removeField(field);
            sectionView.updateAddButton();

            if (field.getField().getType() == 4) {
                removedFiles.addDocument(field.getField().getImage());
            }
        }
    }

    @Override
    public void onSelectedAnswers(ArrayList<GenericField> fields, FieldItem fieldView) {
        // Adds one new item per selected field to the originating item's section. Each item is
        // shown and answered with that field as its original field. For example, three selections
        // add three items, and an empty list adds none.
        for (int i = 0; fields.size() > i; i++) {
            FieldItem field = fieldView.getSection().addFieldView(fieldView.getField(), this, true);
            field.getSection().setSectionShown(true);

            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setOriginalField(fields.get(i));
            applyAnswer(fieldView.getSection(), field, answer);
        }
    }

    @Override
    public void openField(GenericField field) {
        // Does nothing until setFormEvents has been called.
        if (formEvents != null) formEvents.onFieldChanged(field);
    }

    @Override
    public Intent buildIntent(GenericField field) {
        return formEvents != null ? formEvents.buildIntent(field) : null;
    }

    @Override
    public void showMessage(String text) {
        // Treats the text as a field id and removes every item of every section with that id.
        ArrayList<FieldItem> fields = findFieldsById(text);
        for (FieldItem field : fields) {
            field.getSection().removeField(field);
        }
    }

    @Override
    public ArrayList<FieldItem> findFieldsById(String id) {
        // Collects the items of every section whose field id matches, so sections sharing an id
        // all contribute. The list is empty when none match.
        ArrayList<FieldItem> fieldsViews = new ArrayList<>();
        ArrayList<FormSection> items = getFieldViewsById(id);
        for (FormSection item : items) {
            if (item != null) {
                fieldsViews.addAll(item.getFields());
            }
        }
        return fieldsViews;
    }

    @Override
    public void onFieldAction(FormSection section, GenericField field, GenericFieldAnswer answer) {
        // A type 4 field adds no item here: the section is remembered and the picker opened, and
        // the document item appears later through attachDocument.
        if (field.getType() == 4) {
            currentFieldView = section;
            openFilePicker(field.getConfidential() == 1);
        } else {

            FieldItem actionField = section.addFieldView(field, this, true);
            // A new item for a codeG field starts blank and skips updateAddButton; other types
            // take the given answer or start blank, then refresh the add button.
            if (field.getType() == ShortcutConstants.codeG.intValue()) {
                actionField.clearAnswer();
            } else {
                // Se aplica la respuesta al nuevo campo generado
                if (answer != null) {
                    actionField.setAnswer(answer);
                } else {
                    actionField.clearAnswer();
                }

                section.updateAddButton();
            }
        }
    }

    @Override
    public void onFieldsSelected(GenericField field, ArrayList<GenericField> subfields) {
        // A null subfields does nothing; an empty list can still remove triggers but shows
        // nothing.
        if (subfields != null) {

            // Quitar los disparadores que ya no proceden y ocultar sus campos
            HashMap<GenericField, ArrayList<TriggerConditionalField>> removedTriggers = TriggerConditions.copyTriggersExcluding(conditionalTriggers, field, subfields);
            // copyTriggersExcluding decides which of this parent's triggers no longer apply to the
            // new selection.
            if (removedTriggers.size() > 0) {

                for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : removedTriggers.entrySet()) {
                    GenericField section = entry.getKey();
                    ArrayList<TriggerConditionalField> triggerFields = entry.getValue();

                    for (TriggerConditionalField triggerField : triggerFields) {
                        // Each trigger is removed from the live map. Only when removeTrigger
                        // reports a removal is the first item of its dependent section hidden and
                        // reset, which also cascades to fields that item had shown.
                        boolean removed = TriggerConditions.removeTrigger(conditionalTriggers, section, triggerField.getSection(), triggerField.getField());
                        if (removed) {
                            ArrayList<FieldItem> fieldViews = findFieldsById(section.getId());
                            if (fieldViews.size() > 0) {
                                refreshField(fieldViews.get(0));
                            }
                        }
                    }
                }
            }

            // Agregar o actualizar la lista de campos por mostrar
            for (GenericField subfield : subfields) {
                // Options with no show-conditional id make nothing visible.
                if (!TextUtils.isEmpty(subfield.getShowConditional())) {
                    showDependentField(field, subfield);
                }
            }
        }
    }

    /**
     * Same flattening as findFieldsById, but it matches on the section field's type code.
     */
    public ArrayList<FieldItem> getFieldsByType(int type) {
        ArrayList<FieldItem> fieldsViews = new ArrayList<>();
        ArrayList<FormSection> items = getFieldViewsByType(type);
        for (FormSection item : items) {
            if (item != null) {
                fieldsViews.addAll(item.getFields());
            }
        }
        return fieldsViews;
    }

    public void setFieldValue(String id, String value) {
        // Updates only the first section whose id matches, renames it and rebuilds its items.
        // findFieldView, by contrast, keeps the last match.
        for (FormSection field : fieldViews) {
            GenericField f = field.getGenericField();
            if (f.getId().equals(id)) {
                field.updateName(value);
                field.refreshFields();
                break;
            }
        }
    }

    /**
     * Replaces the options on the model field, forces the section visible and rebuilds it from the
     * new options.
     */
    public void setFieldOptions(String id, ArrayList<GenericField> options) {
        for (FormSection field : fieldViews) {
            GenericField f = field.getGenericField();
            if (f.getId().equals(id)) {
                f.setOptions(options);
                field.setVisibility(VISIBLE);
                field.refreshFields();
                break;
            }
        }
    }

    public void setFieldOptionsAndValues(String id, ArrayList<GenericField> options, ArrayList<GenericFieldAnswer> values) {
        for (FormSection field : fieldViews) {
            GenericField f = field.getGenericField();
            // The order matters: options and values go onto the model first, the section is
            // rebuilt, and only then are previous answers applied to the fresh items.
            if (f.getId().equals(id)) {
                f.setOptions(options);
                f.setValues(values);
                field.setVisibility(VISIBLE);
                field.refreshFields();
                field.setPreviousAnswers(this);
                break;
            }
        }
    }

    public void setFieldValues(String id, ArrayList<GenericFieldAnswer> values) {
        for (FormSection field : fieldViews) {
            GenericField f = field.getGenericField();
            // Like setFieldOptionsAndValues but keeps the existing options.
            if (f.getId().equals(id)) {
                f.setValues(values);
                field.setVisibility(VISIBLE);
                field.refreshFields();
                field.setPreviousAnswers(this);
                break;
            }
        }
    }

    /**
     * Hides only the first section with the id, by way of setSectionVisibility.
     */
    public void hideField(String id) {
        for (FormSection view : fieldViews) {
            GenericField field = view.getGenericField();
            if (field.getId().equals(id)) {
                view.setSectionVisibility(GONE);
                break;
            }
        }
    }


    private void addFieldViews(FormFields model) {
        for (GenericField field : model.getFormFields()) {

            // bindSection runs before populateFields, so the section knows its field and listener
            // when it creates its items, and false is passed on to populateFields.
            FormSection section = new FormSection(activity);
            section.bindSection(field, this);
            section.populateFields(this, false);

            fieldViews.add(section);
            binding.container.addView(section);
        }
    }

    /**
     * Scans the whole list and returns the last section with the id, or null when none match.
     */
    private FormSection findFieldView(String fieldId) {
        FormSection selected = null;
        for (FormSection field : fieldViews) {
            GenericField genericField = field.getGenericField();
            if (genericField.getId().equals(fieldId)) {
                selected = field;
            }
        }
        return selected;
    }

    /**
     * Shows the first item whose id is the option's show-conditional target, records the trigger
     * and clears type 12 answers. If that item already holds an answer whose option names its own
     * dependent, it recurses. For example, option A shows field B and B's saved answer C shows
     * field D, so choosing A shows both B and D. Nothing happens if no item has the target id.
     */
    private void showDependentField(GenericField parentField, GenericField cachedField) {
        ArrayList<FieldItem> dependingFields = findFieldsById(cachedField.getShowConditional());
        if (dependingFields.size() > 0) {
            FieldItem field = dependingFields.get(0);
            field.getSection().setSectionShown(true);

            TriggerConditions.addTriggerCondition(conditionalTriggers, field.getField(), parentField, cachedField);

            refreshSection();

            if (field.getAnswer() != null && field.getAnswer().getOriginalField() != null) {
                String conditionalId = field.getAnswer().getOriginalField().getShowConditional();
                if (!TextUtils.isEmpty(conditionalId)) {
                    showDependentField(field.getField(), field.getAnswer().getOriginalField());
                }
            }
        }
    }

    /**
     * deliveryType 3 selects the second decoded name, and every other value keeps the first. The
     * name goes into removal requests and uploads.
     */
    private String getContainer() {
        String container = StringDecoder.decode(1689525995307978046L);
        if (deliveryType == 3) {
            container = StringDecoder.decode(1689525960948239678L);
        }
        return container;
    }

    private void refreshField(FieldItem field) {
        // Hiding comes first, so a field whose trigger is gone leaves the screen even when it has
        // no answer.
        field.getSection().setSectionShown(false);

        if (field.getField().getType() == 12) {
            // Restablecer el valor del campo y refrescar los campos de este tipo
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setValue(StringDecoder.decode(1689525797739482430L));
            field.setAnswer(answer);

            refreshSection();
        }

        // Si alguno de sus subcampos tiene un trigger asociado,
        // entonces también se remueve.
        if (field.getAnswer() != null && field.getAnswer().getOriginalField() != null) {
            String triggerConditionId = field.getAnswer().getOriginalField().getShowConditional();
            if (!TextUtils.isEmpty(triggerConditionId)) {
                // Each level calls refreshDependentField, which calls back into refreshField. The
                // walk stops at an item with no answer or whose option names no dependent.
                refreshDependentField(field.getField(), field.getAnswer().getOriginalField());
            }
        }
    }

    private void refreshDependentField(GenericField parentField, GenericField triggerCachedData) {
        // Finds which dependent field this parent and option pair shows. If there is none, or no
        // item carries its id, nothing changes.
        GenericField trigger = TriggerConditions.findTriggerSection(conditionalTriggers, parentField, triggerCachedData);


        if (trigger != null) {
            ArrayList<FieldItem> fieldsToRemove = findFieldsById(trigger.getId());
            if (fieldsToRemove.size() > 0) {
                // The field is hidden and reset only when removeTrigger reports that it removed
                // the pair.
                boolean removeTrigger = TriggerConditions.removeTrigger(conditionalTriggers, trigger,
                        parentField, triggerCachedData);
                if (removeTrigger) {
                    FieldItem removeField = fieldsToRemove.get(0);
                    refreshField(removeField);
                }
            }
        }
    }

    /**
     * Matches on the type of each section's top-level field, in list order.
     */
    private ArrayList<FormSection> getFieldViewsByType(int fieldType) {
        ArrayList<FormSection> selected = new ArrayList<>();
        for (FormSection field : fieldViews) {
            GenericField component = field.getGenericField();
            if (component.getType() == fieldType) {
                selected.add(field);
            }
        }
        return selected;
    }

    private ArrayList<FormSection> getFieldViewsById(String id) {
        ArrayList<FormSection> selected = new ArrayList<>();
        for (FormSection field : fieldViews) {
            GenericField f = field.getGenericField();
            if (f.getId().equals(id)) {
                selected.add(field);
            }
        }
        return selected;
    }

    public void inflateLayout() {
        // The layout is attached to this view (third argument true), and binding.container then
        // receives the sections.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689527614510648638L));
        binding = GenericContainerFormBinding.inflate(inflater, this, true);
    }

    public void openFilePicker(boolean isConfidential) {
        // Sets the static AndroidApplication.counter to 1 before launching. The result returns
        // through launchIntent's callback to onPickResult, carrying the confidential flag.
        AndroidApplication.counter = 1;
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(1689526347495296318L));
        intent.setAction(StringDecoder.decode(1689526330315427134L));
        intent.addCategory(StringDecoder.decode(1689526175696604478L));
        ((BaseActivity) activity).launchIntent(intent, result -> onPickResult(result, isConfidential));
    }
    /**
     * Rebuilds only the first section with the id.
     */
    public void resetField(String id) {
        for (FormSection view : fieldViews) {
            GenericField field = view.getGenericField();
            if (field.getId().equals(id)) {
                view.refreshFields();
                break;
            }
        }
    }

    public void resetAllFields() {
        for (FormSection view : fieldViews) {
            view.refreshFields();
        }
    }

    /**
     * The form becomes invalid as soon as any section reports photo content. The translated
     * message is then shown through showError, which raises the blocking progress view.
     */
    public boolean isFormValid() {
        boolean isValid = true;
        for (FormSection section : fieldViews) {
            if (section.hasPhotoContent()) {
                isValid = false;
                break;
            }
        }

        if (!isValid) {
            String msg = TranslationManager.getTranslation(StringDecoder.decode(1689526420509740350L));
            showError(msg);
        }

        return isValid;
    }

    /**
     * Elimina la lista de archivos marcados para borrar.
     */
    public void discardCanceledFiles() {
        // Each section's cancelled images and videos join removedFiles, and its default documents
        // are gathered. Those defaults are then taken out of the pending documents, so they stay
        // on the server, before the request goes out.
        ArrayList<String> defaultDocuments = new ArrayList<>();
        for (FormSection section : fieldViews) {
            DataRemoveFiles removeFiles = section.getFilesForRemoveCanceled();
            if (removeFiles != null) {
                removedFiles.addImages(removeFiles.getImages());
                removedFiles.addVideos(removeFiles.getVideo());
            }

            ArrayList<String> data = section.getDefaultDocuments();
            defaultDocuments.addAll(data);
        }

        if (!defaultDocuments.isEmpty()) {
            for (String document : defaultDocuments) {
                removedFiles.getDocuments().remove(document);
            }
        }

        uploadRemovedFiles(removedFiles);
    }

    /**
     * Elimina la lista de archivos marcados para borrar, excepto los documentos indicados.
     */
    public void discardRemovedFiles(ArrayList<String> documents) {

        // Same as discardCanceledFiles, but it uses each section's getFilesForRemove, and the
        // caller decides which documents to keep. Names not in the list are simply not found by
        // remove.
        for (FormSection section : fieldViews) {
            DataRemoveFiles removeFiles = section.getFilesForRemove();
            if (removeFiles != null) {
                removedFiles.addImages(removeFiles.getImages());
                removedFiles.addVideos(removeFiles.getVideo());
            }
        }

        if (!documents.isEmpty()) {
            for (String document : documents) {
                removedFiles.getDocuments().remove(document);
            }
        }

        uploadRemovedFiles(removedFiles);
    }

    private void startUpload(Uri uri, boolean isConfidential) {
        // Without a session nothing is uploaded and no callback fires. Confidential uploads use
        // the constructor that also takes the guid, and both paths pass the container from
        // getContainer.
        if (session != null) {
            UploadTask uploadTask;
            if (isConfidential) {
                uploadTask = new UploadTask(activity, this, session.getSessionId(), AppUtils.getVersionCode(activity), true, guid);
            } else {
                uploadTask = new UploadTask(activity, this, session.getSessionId(), AppUtils.getVersionCode(activity));
            }

            uploadTask.execute(uri, StringDecoder.decode(1689526033962683710L), getContainer());
        }
    }

    /**
     * Shows the message inside the activity's blocking progress view, not a dialog;
     * dismissProgress hides it again.
     */
    @Override
    public void showError(String msg) {
        ((BaseActivity) activity).setProgressMessage(msg);
        ((BaseActivity) activity).showBlockingProgress();
    }

    private void showErrorDialog(String title, String message) {
        // Skipped while the activity is finishing or destroyed, so a late upload result raises no
        // dialog.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogUtils.showMessageDialog((BaseActivity) activity, title, message);
        }
    }

    /**
     * Walks the model's fields in order and gathers, from each field's filled items, answers and
     * one error string. Every error fragment ends with a terminator. The last character of the
     * built string is dropped before setErrors, and errors stays unset when nothing failed.
     */
    public GenericFormValidation buildValidation() {

        GenericFormValidation validation = new GenericFormValidation();

        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        StringBuilder errors = new StringBuilder();

        ArrayList<GenericField> formFields = form.getFormFields();
        for (GenericField field : formFields) {

            // No recoger información de ese campo porque fue omitido
            if (field.getConditional() == 1 && !isFieldAllowed(field)) continue;

            FormSection section = findFieldViewById(field.getId());
            ArrayList<FieldItem> items = filledFieldsOf(section);

            collectFieldAnswers(field, items, answers, errors);
        }

        if (!TextUtils.isEmpty(errors.toString())) {
            errors.setLength(errors.length() - 1);
            validation.setErrors(errors.toString());
        }

        validation.setGenericFieldAnswers(answers);
        return validation;
    }


    /**
     * With no path given, the display name is read from the uri through DocumentFile, with a fixed
     * default as fallback. The document is then added to currentFieldView, the section
     * onFieldAction recorded.
     */
    public void attachDocument(String guid, String filePath, String url, Uri uri) {
        String fileName = StringDecoder.decode(1689526351790263614L);
        if (activity != null) {
            if (TextUtils.isEmpty(filePath)) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
                if (documentFile != null) {
                    filePath = documentFile.getName();
                } else {
                    filePath = fileName;
                }
            }
        }

        currentFieldView.addDocument(guid, filePath, url, this);
        currentFieldView.updateAddButton();
    }

    public void applyAnswer(FormSection sectionView, FieldItem field, GenericFieldAnswer answer) {
        if (answer != null) {
            // A null answer clears the item instead; either way the add button is refreshed
            // afterwards.
            field.setAnswer(answer);
        } else {
            field.clearAnswer();
        }
        sectionView.updateAddButton();
    }

    private ArrayList<FieldItem> filledFieldsOf(FormSection section) {
        return section.getFilledFields();
    }

    /**
     * Same scan as findFieldView: the last section with the id wins, and null is returned when
     * there is none.
     */
    private FormSection findFieldViewById(String fieldId) {
        FormSection fieldSelected = null;
        for (FormSection fields : fieldViews) {
            if (fields.getGenericField().getId().equals(fieldId)) {
                fieldSelected = fields;
            }
        }
        return fieldSelected;
    }

    private void collectFieldAnswers(GenericField field, ArrayList<FieldItem> items,
                                     ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {

        // Dispatches by the field's type code: 2 to collectGroupAnswers, 3 to
        // collectSelectAnswers, 4 to collectFileAnswers, 5 to collectChoiceAnswers, 11 to
        // collectRepeatableAnswers, and any other type to collectTextAnswers. A null items list
        // adds nothing.
        if (items != null) {
            if (field.getType() == 2) {
                collectGroupAnswers(field, items, answers, errors);
            } else if (field.getType() == 3) {
                collectSelectAnswers(field, items, answers, errors);
            } else if (field.getType() == 4) {
                collectFileAnswers(field, items, answers, errors);
            } else if (field.getType() == 5) {
                collectChoiceAnswers(field, items, answers, errors);
            } else if (field.getType() == 11) {
                collectRepeatableAnswers(field, items, answers, errors);
            } else {
                collectTextAnswers(field, items, answers, errors);
            }
        }
    }

    private void collectFileAnswers(GenericField field, ArrayList<FieldItem> items,
                                    ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        // Only the count is checked. For example, min 2 with one upload adds one error, while
        // meeting the count keeps every item's answer with no per-item check.
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689526918725946686L));
            appendError(errors, errorMsg, field.getMin(), field.getName());
        } else {
            if (items.size() > 0) {
                for (FieldItem item : items) {
                    answers.add(item.getAnswer());
                }
            }
        }
    }

    private void collectSelectAnswers(GenericField field, ArrayList<FieldItem> items,
                                      ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689527150654180670L));
            appendError(errors, errorMsg, field.getMin(), field.getName());
        } else {
            if (items.size() > 0) {
                for (FieldItem item : items) {
                    // Beyond the count check, an item with an empty value is kept only when min is
                    // 0 or less. With min 1, each empty item adds its own error.
                    if (!TextUtils.isEmpty(item.getAnswer().getValue()) || field.getMin() <= 0) {
                        answers.add(item.getAnswer());
                    } else {
                        String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689527034690063678L));
                        appendError(errors, errorMsg, field.getMin(), field.getName());
                    }
                }
            }
        }
    }

    private void collectGroupAnswers(GenericField field, ArrayList<FieldItem> items,
                                     ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689527382582414654L));
            appendError(errors, errorMsg, field.getMin(), field.getName());
        } else {
            if (items.size() > 0) {
                for (FieldItem item : items) {
                    // Each item must itself hold at least min answers. For example, with min 2 an
                    // item holding one answer adds an error, and an item holding none adds nothing
                    // when min is 0.
                    if (item.getAnswers().size() < field.getMin()) {
                        String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689527266618297662L));
                        appendError(errors, errorMsg, field.getMin(), field.getName());
                    } else if (item.getAnswers().size() > 0) {
                        answers.addAll(item.getAnswers());
                    }
                }
            }
        }
    }

    private void collectRepeatableAnswers(GenericField field, ArrayList<FieldItem> items, ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689527545791171902L));
            appendError(errors, errorMsg, field.getMin(), field.getName());
        } else {
            if (items.size() > 0) {
                for (FieldItem item : items) {
                    // An invalid item adds its own error, wrapped between two fixed fragments,
                    // instead of the count message.
                    if (item.isValid()) {
                        answers.addAll(item.getAnswers());
                    } else {
                        errors.append(StringDecoder.decode(1689527429827054910L));
                        errors.append(item.getError());
                        errors.append(StringDecoder.decode(1689527416942153022L));
                    }
                }
            }
        }
    }

    private void collectChoiceAnswers(GenericField field, ArrayList<FieldItem> items,
                                      ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689526802761829694L));
            appendError(errors, errorMsg, field.getMin(), field.getName());
        } else {
            if (items.size() > 0) {
                for (FieldItem item : items) {
                    // Same as the repeatable case, but a valid item gives one answer rather than a
                    // list.
                    if (item.isValid()) {
                        answers.add(item.getAnswer());
                    } else {
                        errors.append(StringDecoder.decode(1689526686797712702L));
                        errors.append(item.getError());
                        errors.append(StringDecoder.decode(1689526673912810814L));
                    }
                }
            }
        }
    }

    private void collectTextAnswers(GenericField field, ArrayList<FieldItem> items,
                                    ArrayList<GenericFieldAnswer> answers, StringBuilder errors) {
        // Uses getFieldLabel, so an unnamed field still gets a label in the count message. An
        // invalid item appends its own error and a separator.
        if (items.size() < field.getMin()) {
            String errorMsg = TranslationManager.getTranslation(StringDecoder.decode(1689526665322876222L));
            appendError(errors, errorMsg, field.getMin(), getFieldLabel(field));
        } else {
            for (FieldItem item : items) {
                if (item.isValid()) {
                    answers.add(item.getAnswer());
                } else {
                    errors.append(item.getError());
                    errors.append(StringDecoder.decode(1689526549358759230L));
                }
            }
        }
    }

    private void appendError(StringBuilder errors, String errorMsg, int min, String name) {
        // Builds message, fragment, min, fragment, name, fragment; buildValidation later drops the
        // final character of the whole string.
        errors.append(errorMsg);
        errors.append(StringDecoder.decode(1689527408352218430L));
        errors.append(min);
        errors.append(StringDecoder.decode(1689527399762283838L));
        errors.append(name);
        errors.append(StringDecoder.decode(1689527391172349246L));
    }

    private String getFieldLabel(GenericField field) {
        // Falls back to a translated generic label when the field has no name.
        String label = field.getName();
        if (TextUtils.isEmpty(label)) {
            label = TranslationManager.getTranslation(StringDecoder.decode(1689526540768824638L));
        }
        return label;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On a touch down outside the focused EditText's visible bounds, focus is cleared and the
        // soft keyboard hidden. Other actions and other focused views are not touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(1689527670345223486L));
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        // The event is always passed on, so a tap that closes the keyboard still reaches the child
        // views.
        return super.dispatchTouchEvent(event);
    }
}
