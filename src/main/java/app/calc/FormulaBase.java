/*
 * Holds shared helpers for field-based formulas. Subclasses turn field answers into a NamedPair of
 * strings, parse each side to a float with parseDecimal and combine the two in compute. The base
 * compute returns 0 for any formula that does not override it.
 */
package app.calc;

import android.text.TextUtils;

import app.form.FieldItem;
import com.valtevel.woworker.customviews.NamedPair;

import java.util.ArrayList;

public class FormulaBase {
    /**
     * Accepts a comma as the decimal separator, so "3,5" becomes "3.5" and parses to 3.5f;
     * non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    protected float parseDecimal(String value) {
        String normalized = value.replace(",", ".");
        return Float.parseFloat(normalized);
    }

    /**
     * Returns the first two answers only when the list has at least two items and both answers are
     * non-empty; any further items are ignored, and every other case gives null.
     */
    protected NamedPair firstTwoPair(ArrayList<FieldItem> items) {
        if (items.size() >= 2) {
            String first = items.get(0).getAnswer().getValue();
            String second = items.get(1).getAnswer().getValue();
            if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                return new NamedPair(first, second);
            }
        }
        return null;
    }

    /**
     * Each loop pass replaces result, so the pair comes from the last item, and a null item or
     * empty answer counts as "0". Example: last answer "4" with constant 2 gives ("4", "2.0");
     * with no constant and defaultVal 10 it gives ("10.0", "4").
     */
    protected NamedPair pairWithConstant(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        NamedPair result = null;
        if (items.size() > 0) {
            for (FieldItem item : items) {
                String value;
                if (item == null || TextUtils.isEmpty(item.getAnswer().getValue())) {
                    value = "0";
                } else {
                    value = item.getAnswer().getValue();
                }
                if (constant != null) {
                    result = new NamedPair(value, String.valueOf(constant));
                } else {
                    result = new NamedPair(String.valueOf(defaultVal), value);
                }
            }
        } else {
            // An empty list pairs defaultVal with the constant's string form, or "0" without one.
            result = new NamedPair(String.valueOf(defaultVal), constant != null ? String.valueOf(constant) : "0");
        }
        return result;
    }

    /**
     * Result for a formula that does not override compute; FormulaRegistry reaches subclasses
     * through this signature.
     */
    public float compute(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        return 0.0f;
    }
}
