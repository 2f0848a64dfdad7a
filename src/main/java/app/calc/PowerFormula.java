/*
 * Treats the first two field answers as dates, parses each with DateUtils.parseCalendar, and
 * returns the gap between them in days via millisToDays. Fewer than two items, or an empty answer,
 * yields 0.
 */
package app.calc;

import app.form.FieldItem;
import com.valtevel.woworker.customviews.NamedPair;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PowerFormula extends FormulaBase {

    @Override
    public float compute(ArrayList<FieldItem> items, Float constant, float defaultVal) {
        NamedPair data = super.firstTwoPair(items);
        if (data != null) {
            Calendar first = DateUtils.parseCalendar(data.getFirst());
            Calendar second = DateUtils.parseCalendar(data.getSecond());
            long diff = DateUtils.millisBetween(first, second);
            return DateUtils.millisToDays(diff);
        }
        return 0.0f;
    }
}
