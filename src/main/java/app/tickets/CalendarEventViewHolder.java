/*
 * Holds the CalendarEvents view inflated from CalendarEventsBinding. Both ticket adapters use it
 * for their calendar row and bind its colour, width, tap handler and data.
 */
package app.tickets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import app.binding.CalendarEventsBinding;

public class CalendarEventViewHolder extends RecyclerView.ViewHolder {

    private final View view;

    protected CalendarEvents calendarEvents;


    public CalendarEventViewHolder(CalendarEventsBinding binding) {
        super(binding.getRoot());
        view = binding.getRoot();
        calendarEvents = binding.calendarView;
    }

}
