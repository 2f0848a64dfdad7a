package calendar;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * List of years laid over the month grid; the items are the years as strings, the current one in
 * the middle and selected.
 */
public class YearPickerView extends ListView {

    private static final int YEARS_AROUND = 10;

    public YearPickerView(Context context) {
        super(context);
    }

    public void setup() {
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final ArrayList<String> years = new ArrayList<>();
        // Both ends are inclusive, so the list holds 2 × YEARS_AROUND + 1 = 21 years, and the
        // current year is at index YEARS_AROUND.
        for (int year = currentYear - YEARS_AROUND; year <= currentYear + YEARS_AROUND; year++) {
            years.add(String.valueOf(year));
        }
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years));
        // Selecting index YEARS_AROUND puts the current year in view, because the list starts
        // YEARS_AROUND years before it.
        setSelection(YEARS_AROUND);
    }
}
