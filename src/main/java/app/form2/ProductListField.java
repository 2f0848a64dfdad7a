/*
 * Extends ProductQuantityField to collect several product choices as a list of answers instead of
 * a single value. clearAnswer puts the field, the section's current answers and the host colour
 * into AppCache and starts a product list activity. onProductsResult reads the selection back from
 * AppCache and passes it to host callbacks. Each setAnswer call appends an answer, fills in its
 * ids and alias, and rewrites the summary text in view id 1. isValid checks the value in view id 2
 * against the bounds of each range option. binding, error and formAlias are used here but not
 * declared in this class.
 */
package app.form2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import java.util.ArrayList;

import app.form.FormSection;
import app.form.SectionListener;

import app.cache.AppCache;
import app.resources.BaseActivity;
import app.util.TranslationManager;
import strings.StringDecoder;

/**
 * Registrar una lista de productos
 */
public class ProductListField extends ProductQuantityField {

    /**
     * Kept here as well as in the superclass, because the methods below use these references
     * directly.
     */
    private final SectionListener host;
    private final FormSection section;
    private GenericField field;
    /**
     * Grows in setAnswer order and is emptied only by clear. getAnswers returns this same list, so
     * callers see later changes.
     */
    private final ArrayList<GenericFieldAnswer> answers;

    public ProductListField(Context context, SectionListener host, FormSection section) {
        super(context, host, section);
        this.host = host;
        this.section = section;
        answers = new ArrayList<>();
    }

    private void onProductsResult(ActivityResult result) {
        // Only result code 151 is handled. Any other code, or a null or empty cached selection,
        // does nothing.
        if (result.getResultCode() == 151) {
            ArrayList selected = (ArrayList) AppCache.get(StringDecoder.decode(1689521292318788926L));
            if (selected != null && selected.size() > 0) {
                // Host callbacks run in a fixed order: message, selected answers, fields selected,
                // then openField.
                host.showMessage(getField().getId());
                host.onSelectedAnswers(selected, this);
                host.onFieldsSelected(this.getField(), selected);
                host.openField(getField());
            }
        }
    }

    private StringBuilder joinNames() {
        // A separator goes before every name except the first, so answers A, B, C give "A" + sep +
        // "B" + sep + "C". setAnswer only adds answers whose original field is non-null, so option
        // is never null here.
        StringBuilder names = new StringBuilder();
        for (GenericFieldAnswer ga : answers) {
            GenericField option = ga.getOriginalField();
            if (!TextUtils.isEmpty(names)) {
                names.append(StringDecoder.decode(1689521215009377598L));
            }
            names.append(option.getName());
        }
        return names;
    }

    @Override
    public boolean isValid() {
        // An empty list is always invalid, even if no option is a range option.
        if (answers.isEmpty()) {
            return false;
        }

        // The loop does not stop at the first failure, so error ends up holding the message of the
        // last failing option.
        boolean valid = true;
        for (GenericFieldAnswer ga : answers) {
            GenericField option = ga.getOriginalField();
            if (isRangeField(option)) {

                // Every range option reads the same quantity view, id 2. For example, quantity 5
                // fails an option with min 10 and another with max 3. parseInt throws on text that
                // is not an integer.
                EditText quantity = binding.container.findViewById(2);
                if (TextUtils.isEmpty(quantity.getText().toString())) {
                    // An empty quantity sets error but shows no toast, unlike the out-of-range
                    // cases below.
                    error = TranslationManager.getTranslation(StringDecoder.decode(1689521202124475710L)) + StringDecoder.decode(1689521116225129790L) + option.getMin() + StringDecoder.decode(1689521107635195198L) + option.getName();
                    valid = false;
                } else {
                    if (Integer.parseInt(quantity.getText().toString()) < option.getMin()) {
                        error = TranslationManager.getTranslation(StringDecoder.decode(1689521099045260606L)) + StringDecoder.decode(1689521013145914686L) + option.getMin() + StringDecoder.decode(1689521004555980094L) + option.getName();
                        Toast.makeText(binding.getRootView().getContext(), error, Toast.LENGTH_SHORT).show();
                        valid = false;
                    } else if (Integer.parseInt(quantity.getText().toString()) > option.getMax()) {
                        error = TranslationManager.getTranslation(StringDecoder.decode(1689520995966045502L)) + StringDecoder.decode(1689520910066699582L) + option.getMax() + StringDecoder.decode(1689520901476764990L) + option.getName();
                        Toast.makeText(binding.getRootView().getContext(), error, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    @Override
    public boolean isFilled() {
        return !answers.isEmpty();
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return answers;
    }

    @Override
    public void clear() {
        // The base clear runs first. Then the list is emptied and every option of field is
        // deselected, which needs setField to have run.
        super.clear();
        answers.clear();
        for (GenericField opt : field.getOptions()) {
            opt.setSelected(false);
        }
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        GenericField option = answer.getOriginalField();
        if (option != null) {
            // An answer with no original field is ignored entirely: it is not added, the text does
            // not change and no change is reported.
            answers.add(answer);

            TextView value = binding.container.findViewById(1);
            value.setText(joinNames());
            value.setTextColor(binding.getRootView().getResources().getColor(R.color.text_normal));
            value.setGravity(Gravity.START);
            value.setMaxLines(1);
            value.setEllipsize(TextUtils.TruncateAt.END);

            //Alimentamos la respuesta con los datos del campo y de la opción seleccionada
            answer.setFieldId(field.getId());
            answer.setOptionId(option.getId());
            answer.setOriginalField(option);
            answer.setAlias(formAlias);
            host.onFormChanged();
        }
    }

    @Override
    public void setField(GenericField field) {
        // The superclass setup runs first, and this class keeps its own copy for clear and
        // clearAnswer.
        super.setField(field);
        this.field = field;
    }

    @Override
    public void clearAnswer() {
        // Despite the name, this opens the product list. AppCache.clear removes every cached entry
        // before the three new values are stored for the activity to read.
        Intent intent = new Intent(this.binding.getRootView().getContext(), GenericListProductsActivity.class);
        AppCache.clear();
        AppCache.put(StringDecoder.decode(1689521442642644286L), field);
        AppCache.put(StringDecoder.decode(1689521395398004030L), section.getFieldAnswersInSection());
        AppCache.put(StringDecoder.decode(1689521318088592702L), host.getViewColor());
        ((BaseActivity) binding.getRootView().getContext()).launchIntent(intent, this::onProductsResult);
    }
}
