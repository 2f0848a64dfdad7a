/*
 * Drives a screen listing a field's options, reading the field, its parent, a colour and earlier
 * answers from AppCache in the constructor, so those entries must be stored before it is built.
 * Tapping an option with sub-options opens another picker; a leaf in a type 11 field toggles its
 * selection within the field's min and max; any other leaf opens as a single field. Searches
 * filter the parent's options by name or description, and submit hands the selected fields back to
 * the view once the minimum is met.
 */
package app.fields;

import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.cache.AppCache;
import strings.StringDecoder;
import app.util.TranslationManager;

public class FieldPickerPresenter implements FieldPicker {
    private final FieldPickerView view;
    /**
     * Read from AppCache, or the profile_incidences_1 resource colour when absent; it tints the
     * title and adapter icons.
     */
    private int color;

    private GenericField field;
    /**
     * Supplies the options shown; falls back to field when the cache has no parent.
     */
    private GenericField parentField;

    /**
     * Fields returned on submit; preselected answers add their original field here even when no
     * matching option is found.
     */
    private final ArrayList<GenericField> selectedFields = new ArrayList<>();
    /**
     * Options currently checked; its size is what the min and max limits are tested against.
     */
    private final ArrayList<GenericField> selectedOptions = new ArrayList<>();
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    private GenericFieldAdapter adapter;

    public FieldPickerPresenter(FieldPickerView view) {
        this.view = view;

        // Must run first, since setColor, setTitle and the option list all use what it loads.
        loadArguments();

        view.setColor(color);

        view.setTitle(parentField.getName());

        // Runs before showOptions so the adapter draws earlier answers as checked.
        preselectAnswers();

        showOptions(parentField.getOptions());
    }

    /**
     * Returns the position of the first selected field with this id, or 0 when none matches.
     */
    private int indexOfField(String id) {
        int index = 0;

        for (int i = 0; selectedFields.size() > i; i++) {
            if (selectedFields.get(i).getId().equals(id)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Searches the full parent option list and returns null when the id is absent.
     */
    private GenericField findOption(String id) {
        GenericField field = null;

        for (GenericField o : parentField.getOptions()) {
            if (o.getId().equals(id)) {
                field = o;
                break;
            }
        }

        return field;
    }

    private void onItemClick(View view) {
        // The adapter stores each row's GenericField as its view tag on bind.
        GenericField field = (GenericField) view.getTag();

        // An option with sub-options always opens a nested picker, passing the current answers
        // along.
        if (field.getOptions().size() > 0) {
            this.view.openOptions(this.field, field, answers);
        } else {
            // 11 is the same type value isPickerType tests.
            if (this.field.getType() == 11) {
                toggleOption(field);
            } else {
                this.view.openField(field);
            }
        }
    }

    private void showOptions(ArrayList<GenericField> options) {
        // A non-empty list gets a new adapter each time, replacing whatever the recycler held.
        if (options.size() > 0) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689456459787455806L)), false);

            adapter = new GenericFieldAdapter(
                    view.getActivity(),
                    options,
                    color,
                    FieldPickerPresenter.this::onItemClick
            );
            view.getRecycler().setAdapter(adapter);
        } else {
            // On an empty result the no-options message is flagged true and any existing adapter
            // is emptied.
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689456382478044478L)), true);

            if (adapter != null) {
                adapter.setData(options);
            }
        }
    }

    private void toggleOption(GenericField option) {
        if (selectedOptions.contains(option)) {
            selectedFields.remove(indexOfField(option.getId()));
            selectedOptions.remove(option);

            // Flips the flag on the matching option in the parent's list, which the adapter draws
            // as the check.
            findOption(option.getId()).setSelected(!option.isSelected());
        } else {
            // Example: with max 2 and two options checked, tapping a third shows a toast naming
            // the limit and changes nothing.
            if (selectedOptions.size() == field.getMax()) {
                view.showToast(TranslationManager.getTranslation(StringDecoder.decode(1689456202089418046L)) +
                        StringDecoder.decode(1689456111895104830L) + field.getMax());
            } else {
                selectedFields.add(option);
                selectedOptions.add(option);

                findOption(option.getId()).setSelected(!option.isSelected());
            }
        }

        // The adapter is reset to the full option list, so any search filter is cleared after a
        // toggle.
        adapter.setData(parentField.getOptions());
    }

    private void loadArguments() {
        // AppCache.getOrDefault returns the fallback colour when the key is missing.
        color = (Integer) AppCache.getOrDefault(StringDecoder.decode(1689456670240853310L), view.getContext().getResources().getColor(R.color.profile_incidences_1));

        field = (GenericField) AppCache.get(StringDecoder.decode(1689456644471049534L));
        parentField = (GenericField) AppCache.get(StringDecoder.decode(1689456597226409278L));

        if (parentField == null) {
            parentField = field;
        }

        // May be null; preselectAnswers checks before use.
        answers = (ArrayList<GenericFieldAnswer>) AppCache.get(StringDecoder.decode(1689456537096867134L));
    }

    private void preselectAnswers() {
        if (answers != null && answers.size() > 0) {
            for (GenericFieldAnswer answer : answers) {
                selectedFields.add(answer.getOriginalField());

                GenericField option = findOption(answer.getOptionId());

                if (option != null) {
                    selectedOptions.add(option);
                    option.setSelected(true);
                }
            }
        }
    }

    @Override
    public void submit() {
        // Example: with min 1 and nothing checked a toast is shown and nothing is returned.
        if (selectedOptions.size() < field.getMin()) {
            view.showToast(TranslationManager.getTranslation(StringDecoder.decode(1689456305168633150L)));
        } else {
            this.view.returnSelected(selectedFields);
        }
    }

    @Override
    public void filter(String query, boolean submit) {
        if (adapter != null) {
            // Passes this picker's field and the matching option as parent when opening options.
            if (adapter.getItemCount() == 1 && submit) {
                // Unlike onItemClick, this path never toggles; a single leaf always opens as a
                // field.
                if (adapter.getFields().get(0).getOptions().size() > 0) {
                    view.openOptions(
                            this.field,
                            adapter.getFields().get(0),
                            answers
                    );
                } else {
                    view.openField(adapter.getFields().get(0));
                }
            } else {
                ArrayList<GenericField> filtered = new ArrayList<>();

                // Matching is case-insensitive on name or description and always starts from the
                // full parent list, not the last filtered one.
                for (GenericField field : parentField.getOptions()) {
                    if (field.getName().toLowerCase().contains(query.toLowerCase()) ||
                            field.getDescription().toLowerCase().contains(query.toLowerCase())) {
                        filtered.add(field);
                    }
                }

                showOptions(filtered);
            }
        }
    }

    @Override
    public boolean isPickerType() {
        // Same type test onItemClick uses to decide between toggling and opening a field.
        return field.getType() == 11;
    }
}
