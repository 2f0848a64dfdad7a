/*
 * Maps small integer indexes to formula instances created once in the constructor, and forwards
 * each compute call to the matching formula with items, constant and defaultVal unchanged.
 */
package app.calc;

import app.form.FieldItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FormulaRegistry {

    private HashMap<Integer, FormulaBase> formulas;

    public FormulaRegistry() {
        this.registerFormulas();
    }

    private void registerFormulas() {
        formulas = new HashMap<>();
        formulas.put(0, new AddFormula());
        formulas.put(1, new SubtractFormula());
        formulas.put(2, new MultiplyFormula());
        formulas.put(3, new DivideFormula());
        formulas.put(4, new PowerFormula());
        formulas.put(5, new RootFormula());
    }

    /**
     * An index with no registered formula, meaning anything outside 0 to 5, returns defaultVal
     * itself instead of a computed value.
     */
    public float compute(int index, ArrayList<FieldItem> items, Float constant, float defaultVal) {
        FormulaBase formula = formulas.get(index);
        float result = defaultVal;
        if (formula != null) {
            result = formula.compute(items, constant, defaultVal);
        }
        return result;
    }
}
