/*
 * Lays out one form section described by a GenericField and hosts its field views in a container
 * from the inflated binding. bindSection must run first, because it stores the field and the
 * SectionListener that later methods read. populateFields then creates field views through
 * FormFieldFactory, wires the photo uploader, adds document rows, replays saved answers and
 * updates the add button. Field views are kept both in the fieldViews list and as children of
 * sectionContainer, and counting and answer collection walk the children by their FieldItem tag.
 * The section's type number chooses the behavior: 2 and 3 use one photo or media view, 4 lists
 * documents, and 11 shares one view.
 */
package app.form;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.GenericSectionBinding;
import app.form2.ImageGalleryField;
import app.form2.MediaFieldView;
import strings.StringDecoder;
import app.util.ShortcutConstants;
import app.util.TranslationManager;

public class FormSection extends LinearLayout {

    private GenericSectionBinding binding;
    /**
     * Section description stored by bindSection; almost every method dereferences it, so none of
     * them may run before that call.
     */
    private GenericField genericField;
    /**
     * Field views in insertion order; for types 2 and 3, index 0 holds the view that contains the
     * AddPhotoView.
     */
    private ArrayList<FieldItem> fieldViews;
    /**
     * Host callbacks stored by bindSection and read when wiring photos, building the add button
     * and reporting the delivery type.
     */
    private SectionListener listener;

    /**
     * Inflates the layout at once, so binding and fieldViews exist before bindSection is called.
     */
    public FormSection(Context context) {
        super(context);
        initBinding();
    }

    /**
     * For types 2 and 3, connects the first field view's AddPhotoView to the host's activity,
     * session id, screenshot uri and photo callbacks; it relies on populateFields having already
     * added that view.
     */
    private void bindPhotoView() {
        if (genericField.getType() == 2 || genericField.getType() == 3) {
            FieldItem fieldItem = fieldViews.get(0);
            ((AddPhotoView) fieldItem.getView().findViewById(R.id.addPhotoView)).initUploader(listener.getActivity(), listener.getSessionId());
            ((AddPhotoView) fieldItem.getView().findViewById(R.id.addPhotoView)).addImageFromUri(listener.getUriScreenshot());
            ((AddPhotoView) fieldItem.getView().findViewById(R.id.addPhotoView)).setIAddPhoto(listener.getIAddPhoto());
        }
    }

    /**
     * Only type 2 keeps an ImageGalleryField at index 0, so every other type returns an empty
     * list.
     */
    private ArrayList<String> getImagesDefault() {
        ArrayList<String> file = new ArrayList<>();
        if (genericField.getType() == 2) {
            file = ((ImageGalleryField)fieldViews.get(0)).getUploadedUrls();
        }
        return file;
    }

    /**
     * The section name replaces the decoded default title when it is present. The description is
     * appended after a separator, which is added only when the title is non-empty.
     */
    private SpannableString getTextTitle() {
        String title = StringDecoder.decode(1689527769129471294L);
        String description = StringDecoder.decode(1689527764834503998L);
        if (!TextUtils.isEmpty(genericField.getName())) {
            title = genericField.getName();
        }
        if (!TextUtils.isEmpty(genericField.getDescription())) {
            if (!TextUtils.isEmpty(title)) {
                description += StringDecoder.decode(1689527760539536702L);
            }
            description += genericField.getDescription();
        }
        return buildTitleSpan(title, description);
    }

    /**
     * Type 3 yields a one-element list holding the media view's uploaded url; other types yield an
     * empty list.
     */
    private ArrayList<String> getVideosDefault() {
        ArrayList<String> file = new ArrayList<>();

        if (genericField.getType() == 3) {
            MediaFieldView mediaFieldView = (MediaFieldView)fieldViews.get(0);
            file.add(mediaFieldView.getUploadedUrl());
        }

        return file;
    }

    /**
     * Linear search by id that returns the first match, or null when none matches;
     * setPreviousAnswers stores that result as the answer's original field.
     */
    private GenericField findFieldById(ArrayList<GenericField> fields, String id) {
        for (GenericField field : fields) {
            if (field.getId().equals(id)) {
                return field;
            }
        }
        return null;
    }

    private void initBinding() {
        // The layout inflater is looked up as a system service, and the layout is attached to this
        // view as its parent.
        binding = GenericSectionBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689527876503653694L)), this, true);
        fieldViews = new ArrayList<>();
    }

    private void addDocumentFiles() {
        if (genericField.getFiles().size() > 0) {
            for (DocumentTicket file : genericField.getFiles()) {
                addDocument(file.getFilename(), file.getName(), file.getUrl(), null);
            }
        }
    }

    /**
     * The clicked view is ignored; the host receives the section and the field with a null answer
     * and decides what to add.
     */
    private void onAddClicked(final SectionListener listener, final GenericField field, View v) {
        listener.onFieldAction(this, field, null);
    }

    private void setAddButtonVisible(boolean visible) {
        if (visible) {
            binding.addButton.setVisibility(VISIBLE);
        } else {
            binding.addButton.setVisibility(GONE);
        }
    }

    /**
     * Bold always covers the title range, and the primary color is added over that same range only
     * when the field's color is non-zero. The hint color covers the rest. For a 6-character title
     * and a 10-character description, the title spans run from 0 to 6 and the hint span from 6 to
     * 16.
     */
    private SpannableString buildTitleSpan(String title, String description) {

        String fullText = title + description;
        SpannableString spannable = new SpannableString(fullText);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (genericField.getColor() != 0) {
            spannable.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_hint)), title.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // Public methods
    public void addDocument(String filename, String name, String url, SectionListener listener) {
        // Each document gets its own type 4 field that shares the section's id and carries a
        // single DocumentTicket; it is then added through addFieldView with isRequired true.
        GenericField genericField = new GenericField();
        genericField.setId(this.genericField.getId());
        genericField.setType(4);
        genericField.setImage(filename);
        genericField.setName(name);
        ArrayList<DocumentTicket> files = new ArrayList<>();

        files.add(new DocumentTicket(filename, name, url));

        genericField.setFiles(files);

        // Add view
        addFieldView(genericField, listener, true);
    }

    public FieldItem addFieldView(GenericField field, SectionListener listener, boolean isRequired) {

        // Type 11 fields reuse the first existing field view of the section.
        FieldItem fieldView;
        if (field.getType() == 11 && !fieldViews.isEmpty()) {
            // The shared view is returned without setRequired or init being called again.
            fieldView = fieldViews.get(0);
        } else {
            // When the factory returns null, nothing is added and the caller receives null.
            FormFieldFactory fieldFactory = new FormFieldFactory(getContext(), listener, this);
            fieldView = fieldFactory.getFieldHandler(field);
            if (fieldView != null) {
                fieldView.setRequired(isRequired);
                binding.sectionContainer.addView(fieldView.getView());
                fieldViews.add(fieldView);
                // init runs last, after the view is both in the container and in fieldViews.
                fieldView.init();
            }
        }
        return fieldView;
    }

    /**
     * Sums count times the parsed price of each answer's original field; a price that
     * Float.parseFloat cannot read throws NumberFormatException. Answers with count 2 at "1.5" and
     * count 1 at "3" give 6.0, which is shown after the translated label; a total of 0 hides the
     * label.
     */
    public void updateTotalPrice() {
        float totalPrice = 0;
        for (GenericFieldAnswer answer : getFieldAnswersInSection()) {
            if (!TextUtils.isEmpty(answer.getOriginalField().getPrice())) {
                totalPrice += answer.getCount() * Float.parseFloat(answer.getOriginalField().getPrice());
            }
        }
        if (totalPrice == 0) {
            binding.totalPrice.setVisibility(GONE);
        } else {
            binding.totalPrice.setVisibility(VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(TranslationManager.getTranslation(StringDecoder.decode(1689527751949602110L))).append(StringDecoder.decode(1689527726179798334L)).append(String.format(Locale.getDefault(), StringDecoder.decode(1689527713294896446L), totalPrice));
            binding.totalPrice.setText(builder);
        }
    }

    /**
     * For type 998 sections, every field view also receives an answer whose value depends on
     * whether the new visibility is VISIBLE.
     */
    public void setSectionVisibility(int visibility) {
        setVisibility(visibility);
        if (genericField.getType() == 998) {
            for (FieldItem view : fieldViews) {
                GenericFieldAnswer answer = new GenericFieldAnswer(
                        genericField.getId(),
                        StringDecoder.decode(visibility == VISIBLE ? 1689527691820059966L : 1689527683230125374L),
                        0,
                        StringDecoder.decode(1689527678935158078L),
                        StringDecoder.decode(1689527674640190782L)
                );
                view.setAnswer(answer);
            }
        }
    }

    // -- Add button --//
    public void updateAddButton() {
        // Uses the tagged child count, not fieldViews. With max 3, one field shows the button;
        // with zero fields of an ordinary type, a first non-required field is added instead. When
        // the count differs from max and max is 0 or less, the button keeps its current
        // visibility.
        if (getNumFieldsInSection() == genericField.getMax() || genericField.getType() == 11) {
            setAddButtonVisible(false);
        } else if (genericField.getMax() > 0) {
            if (binding.sectionContainer.getChildCount() == 0 && genericField.getType() != 4 && genericField.getType() != ShortcutConstants.primeModulus.intValue()) {
                // If there are no fields yet, add the first immediately.
                addFieldView(genericField, listener, false);
            } else {
                setAddButtonVisible(true);
            }
        }
    }

    public ArrayList<String> getDefaultDocuments() {
        ArrayList<String> file = new ArrayList<>();
        // Only type 4 sections report filenames, and these come from the saved values, not from
        // the displayed rows.
        if (genericField.getType() == 4) {
            for (GenericFieldAnswer answer : genericField.getValues()) {
                file.add(answer.getFilename());
            }
        }
        return file;
    }

    // Get a collection of filled answers within this section.
    public ArrayList<GenericFieldAnswer> getFieldAnswersInSection() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        // Walks the container children rather than fieldViews, so only children tagged with a
        // FieldItem contribute. Type 11 items add all of their answers; every other item adds its
        // single answer when it is non-null.
        for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View v = binding.sectionContainer.getChildAt(i);

            if (v.getTag() instanceof FieldItem) {
                FieldItem field = (FieldItem) v.getTag();
                if (11 == field.getField().getType()) {
                    answers.addAll(field.getAnswers());
                } else {
                    GenericFieldAnswer answer = field.getAnswer();
                    if (answer != null) {
                        answers.add(answer);
                    }
                }
            }
        }
        return answers;
    }

    public DataRemoveFiles getFilesForRemove() {
        // Types 2 and 3 delegate to the AddPhotoView inside the first field view; every other type
        // returns null.
        if (genericField.getType() == 2 || genericField.getType() == 3) {
            AddPhotoView addPhotoView = fieldViews.get(0).getView().findViewById(R.id.addPhotoView);
            return addPhotoView.getFilesForRemove();
        } else {
            return null;
        }
    }

    public DataRemoveFiles getFilesForRemoveCanceled() {
        DataRemoveFiles dataRemoveFiles = null;
        // The default image urls and video url are passed to removeFileEntries before the removal
        // set is read, so the returned set reflects that call; every other type returns null.
        if (genericField.getType() == 2 || genericField.getType() == 3 ) {
            ArrayList<String> imagesDefaultFiles = getImagesDefault();
            ArrayList<String> videosDefaultFiles = getVideosDefault();
            AddPhotoView addPhotoView = fieldViews.get(0).getView().findViewById(R.id.addPhotoView);
            addPhotoView.removeFileEntries(imagesDefaultFiles, videosDefaultFiles, null);
            dataRemoveFiles= addPhotoView.getFilesForRemove();
        }
        return dataRemoveFiles;
    }

    public ArrayList<FieldItem> getFilledFields() {
        ArrayList<FieldItem> filledFields = new ArrayList<>();
        // Keeps the order of fieldViews.
        for (FieldItem view : fieldViews) {
            if (view.isFilled()) {
                filledFields.add(view);
            }
        }
        return filledFields;
    }

    /**
     * Counts only children tagged with a FieldItem, so the result can differ from
     * fieldViews.size(); updateAddButton compares this count with max.
     */
    public int getNumFieldsInSection() {
        int count = 0;
        for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View v = binding.sectionContainer.getChildAt(i);

            if (v.getTag() instanceof FieldItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * Order matters. Views are created before bindPhotoView wires index 0, and saved answers are
     * replayed before updateAddButton, so the button sees the restored fields.
     */
    public void populateFields(SectionListener listener, boolean match) {
        if (genericField.getType() == 4) {
            // DOCUMENT
            if (genericField.getFiles().size() > 0) {
                for (DocumentTicket file : genericField.getFiles()) {
                    addDocument(file.getFilename(), file.getName(), file.getUrl(), listener);
                }
            }
        } else if (genericField.getType() != ShortcutConstants.primeModulus.intValue()) {
            int i = 0;
            // The do-while always adds at least one view and then continues up to min, except for
            // types 11, 2 and 3. A min of 3 gives three views; a min of 0 still gives one.
            do {
                addFieldView(genericField, listener, match);
                i++;
            } while (i < genericField.getMin()
                    && genericField.getType() != 11
                    && genericField.getType() != 2
                    && genericField.getType() != 3);
        }
        bindPhotoView();
        if (genericField.getType() != 4) {
            // Files attached to non-document sections are still shown as extra document rows.
            addDocumentFiles();
        }
        setPreviousAnswers(listener);
        if (genericField.getType() != 11 && genericField.getType() != 2 && genericField.getType() != 3) {
            updateAddButton();
        }
    }

    /**
     * Removes the item from both the list and the container so that counts and answer collection
     * stay in step. Type 11 views are also cleared, because addFieldView hands that same view to
     * later type 11 fields.
     */
    public void removeField(FieldItem field) {
        fieldViews.remove(field);
        binding.sectionContainer.removeView(field.getView());
        if (field.getField().getType() == 11) {
            field.clear();
        }
    }

    /**
     * Scans every view and keeps the last match, so the most recently added view wins when ids
     * repeat; returns null when nothing matches.
     */
    public FieldItem findFieldViewById(String id) {
        FieldItem fieldFound = null;
        for (FieldItem view : fieldViews) {
            if (view.getFieldId().equals(id)) {
                fieldFound = view;
            }
        }
        return fieldFound;
    }

    /**
     * Only types 2 and 3 can return true, and the result comes from the first view's AddPhotoView.
     */
    public boolean hasPhotoContent() {
        if (genericField.getType() == 2 || genericField.getType() == 3) {
            return ((AddPhotoView) fieldViews.get(0).getView().findViewById(R.id.addPhotoView)).markPendingReset();
        }
        return false;
    }

    /**
     * Must come before the other public calls, since they read genericField and listener. The
     * field name must be non-null because it is lower-cased for the add button text.
     */
    public void bindSection(final GenericField genericField, final SectionListener listener) {
        this.genericField = genericField;
        this.listener = listener;
        SpannableString title = getTextTitle();
        if (TextUtils.isEmpty(title)) {
            binding.sectionTitle.setVisibility(GONE);
        } else {
            binding.sectionTitle.setText(title);
            binding.sectionTitle.setVisibility(VISIBLE);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(1689527807784176958L)).append(TranslationManager.getTranslation(StringDecoder.decode(1689527794899275070L))).append(StringDecoder.decode(1689527777719405886L)).append(genericField.getName().toLowerCase());
        binding.addButton.setText(builder);
        binding.addButton.setTextColor(listener.getViewColor());
        binding.addButton.setOnClickListener(view -> onAddClicked(listener, genericField, view));
    }

    /**
     * Hides the title whenever the new name is empty, even if a description exists; otherwise it
     * rebuilds the styled title.
     */
    public void updateName(String name) {
        genericField.setName(name);
        if (TextUtils.isEmpty(genericField.getName())) {
            binding.sectionTitle.setVisibility(GONE);
        } else {
            binding.sectionTitle.setText(getTextTitle());
            binding.sectionTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Each view is cleared before it is bound again to the section's current field.
     */
    public void refreshFields() {
        for (FieldItem view : fieldViews) {
            view.clear();
            view.setField(genericField);
        }
    }

    /**
     * A null answer clears the view. In both cases the add button is recomputed, because the
     * filled state may have changed.
     */
    public void applyAnswer(FieldItem view, GenericFieldAnswer answer) {
        if (answer != null) {
            view.setAnswer(answer);
        } else {
            view.clearAnswer();
        }
        updateAddButton();
    }

    /**
     * Replays the saved values in order. Type 4 values become new document rows, types 2 and 3
     * send every value to the first view, and other types use the view at the same index. When
     * there are more values than views, get throws IndexOutOfBoundsException and a new required
     * view is created for that value; three values with one view add two views.
     */
    public void setPreviousAnswers(SectionListener listener) {
        // Handle populating fields with previous data
        ArrayList<GenericFieldAnswer> answers = genericField.getValues();

        for (int i = 0; answers.size() > i; i++) {
            GenericFieldAnswer answer = answers.get(i);
            // Write previous answer to field
            if (genericField.getType() == 4) {
                addDocument(answer.getFilename(), answer.getValue(), answer.getUrl(), listener);
            } else {
                FieldItem view;
                try {
                    view = genericField.getType() == 2 || genericField.getType() == 3 ? fieldViews.get(0) : fieldViews.get(i);
                } catch (IndexOutOfBoundsException e) {
                    view = addFieldView(genericField, listener, true);
                }
                // Types 5 and 11 link each answer to its option by optionId; the link stays null
                // when no option matches.
                if (genericField.getType() == 5 || genericField.getType() == 11) {
                    answer.setOriginalField(findFieldById(genericField.getOptions(), answer.getOptionId()));
                }
                applyAnswer(view, answer);
            }
        }
    }

    /**
     * Unlike setSectionVisibility, this writes no answers for type 998 sections.
     */
    public void setSectionShown(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    // Getters

    public GenericField getGenericField() {
        return genericField;
    }

    /**
     * Returns the live list, so changes made by callers alter this section's state.
     */
    public ArrayList<FieldItem> getFields() {
        return fieldViews;
    }

    /**
     * Delegates to the listener stored by bindSection.
     */
    public int getDeliveryType() {
        return listener.getDeliveryType();
    }
}
