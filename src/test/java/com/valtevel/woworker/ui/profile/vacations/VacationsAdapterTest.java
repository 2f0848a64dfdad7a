/*
 * Checks that VacationsAdapter draws the calendar summary from VacationsPresenter.ResumeRow
 * objects. Each test builds a row list, an adapter given only a calendar and those rows, and a
 * themed FrameLayout parent. It then creates and binds holders through RecyclerView.Adapter's
 * public createViewHolder and bindViewHolder, which call the adapter's own onCreateViewHolder and
 * onBindViewHolder. The tests expect the first row at adapter position 1 and the next at position
 * 2. They also expect a row's last argument to pick its holder: 1 gives a TitleViewHolder and 2
 * gives an ItemViewHolder.
 */
package com.valtevel.woworker.ui.profile.vacations;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.CalendarResponse;

/** Vacations: the calendar's summary shows its title and, per item, the item's name and value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VacationsAdapterTest {

    @Test
    public void summaryItemRowShowsItsValue() {
        ArrayList<VacationsPresenter.ResumeRow> rows = new ArrayList<>();
        // Only the name and the value are checked on this holder; with type 2 it becomes an item
        // row, and the empty first argument is never read.
        rows.add(new VacationsPresenter.ResumeRow("", "Disfrutados", "12", 2));
        // Every argument except the calendar and the rows is null or empty, so binding summary
        // rows is expected to need neither the listener nor the strings.
        VacationsAdapter adapter = new VacationsAdapter(null, new CalendarResponse(), rows, "", "", null);
        // The theme wrapper lets row layouts inflated into this parent resolve their attributes
        // against the app theme.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // The view type comes from the row at position 1, so the cast in the assertion only holds
        // if type 2 maps to an ItemViewHolder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);

        assertEquals("12", ((VacationsAdapter.ItemViewHolder) holder).subtitleText.getText().toString());
    }

    @Test
    public void summaryRowsShowTheTitleAndTheItemName() {
        ArrayList<VacationsPresenter.ResumeRow> rows = new ArrayList<>();
        // The "x" values fill fields that the asserted views never read; a type of 1 with "Resumen
        // 2026" first should give a title row.
        rows.add(new VacationsPresenter.ResumeRow("Resumen 2026", "x", "", 1));
        rows.add(new VacationsPresenter.ResumeRow("x", "Disfrutados", "5", 2));
        VacationsAdapter adapter = new VacationsAdapter(null, new CalendarResponse(), rows, "", "", null);
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        RecyclerView.ViewHolder title = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(title, 1);
        RecyclerView.ViewHolder item = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(item, 2);

        assertEquals("Resumen 2026", ((VacationsAdapter.TitleViewHolder) title).textView.getText().toString());
        assertEquals("Disfrutados", ((VacationsAdapter.ItemViewHolder) item).titleText.getText().toString());
    }
}
