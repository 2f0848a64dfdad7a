/*
 * Multiplies the pair that pairWithConstant builds: the last answer times the constant, or
 * defaultVal times the last answer. Example: answer "2,5" with constant 4 gives 10.
 */
package app.calc;

import app.form.FieldItem;
import com.valtevel.woworker.customviews.NamedPair;

import java.util.ArrayList;

public class MultiplyFormula extends FormulaBase {

    @Override
    public float compute(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        NamedPair data = super.pairWithConstant(items, constant, defaultVal);
        if (data != null) {
            float first = super.parseDecimal(data.getFirst());
            float second = super.parseDecimal(data.getSecond());
            return first * second;
        }
        return 0.0f;
    }
}
