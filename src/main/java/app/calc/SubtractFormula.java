/*
 * Subtracts within the pair that pairWithConstant builds: the last answer minus the constant, or
 * defaultVal minus the last answer when the constant is null, so argument order decides the sign.
 */
package app.calc;

import app.form.FieldItem;
import com.valtevel.woworker.customviews.NamedPair;

import java.util.ArrayList;

public class SubtractFormula extends FormulaBase {

    @Override
    public float compute(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        NamedPair result = this.pairWithConstant(items, constant, defaultVal);
        if (result != null) {
            float first = super.parseDecimal(result.getFirst());
            float second = super.parseDecimal(result.getSecond());
            return first - second;
        }
        return 0.0f;
    }
}
