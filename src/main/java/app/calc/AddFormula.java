/*
 * Adds the two values that pairWithConstant builds from the field answers: the last answer plus
 * the constant, or defaultVal plus the last answer when no constant is given.
 */
package app.calc;

import app.form.FieldItem;
import com.valtevel.woworker.customviews.NamedPair;

import java.util.ArrayList;

public class AddFormula extends FormulaBase {

    @Override
    public float compute(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        NamedPair result = super.pairWithConstant(items, constant, defaultVal);
        if (result != null) {
            float first = super.parseDecimal(result.getFirst());
            float second = super.parseDecimal(result.getSecond());
            return first + second;
        }
        return 0.0f;
    }
}
