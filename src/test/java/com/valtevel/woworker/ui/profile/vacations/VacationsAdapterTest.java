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

/** J25 (vacations): each item of the calendar's summary is a row that shows the item's value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VacationsAdapterTest {

    @Test
    public void summaryItemRowShowsItsValue() {
        ArrayList<VacationsPresenter.ResumeRow> rows = new ArrayList<>();
        rows.add(new VacationsPresenter.ResumeRow("", "Disfrutados", "12", 2));
        VacationsAdapter adapter = new VacationsAdapter(null, new CalendarResponse(), rows, "", "", null);
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);

        assertEquals("12", ((VacationsAdapter.ItemViewHolder) holder).subtitleText.getText().toString());
    }
}
