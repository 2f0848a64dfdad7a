/*
 * Feeds the vacations RecyclerView a fixed layout: a calendar at position 0, one row per ResumeRow
 * after it, and a footer at the end, so each list position is one more than its row index. The
 * calendar row is bound from a CalendarIndex built from the calendar response. Its month-change
 * and day-click events go to the CalendarView listener, which may load another year, show a
 * message, or open a dialog of requested days. updateData swaps in new data, rebuilds the index
 * and clears firstLoad, so the start-date range is applied only while the constructor's data is
 * bound.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AwardsFooterBinding;
import app.binding.CalendarEventsBinding;
import app.binding.HeaderCalendarBinding;
import app.binding.VacationItemBinding;
import app.model2.CalendarResponse;
import app.util.AppUtils;
import app.util.DateUtils;
import calendar.CellTag;
import calendar.OnDayClickListener;
import calendar2.CalendarIndex;
import calendar2.CalendarView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

public class VacationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private CalendarResponse calendarData;
    /**
     * Rows shown between the calendar and the footer; getItemCount adds two to its size for those
     * fixed rows.
     */
    private ArrayList<VacationsPresenter.ResumeRow> vacations;
    /**
     * An empty filter colors the calendar with the vacations color; any other value uses the
     * incidences color.
     */
    private final String filter;
    private final CalendarView listener;
    /**
     * Rebuilt whenever calendarData changes, so the calendar view always reads the current
     * response.
     */
    private CalendarIndex calendarModel;
    private String startDate;
    /**
     * True until updateData first runs; while it is true, binding gives the calendar the
     * start-date range.
     */
    private boolean firstLoad = true;

    public VacationsAdapter(Activity activity, CalendarResponse calendarData,
                            ArrayList<VacationsPresenter.ResumeRow> vacations,
                            String filter, String startDate, CalendarView listener) {
        this.activity = activity;
        this.calendarData = calendarData;
        this.vacations = vacations;
        this.filter = filter;
        this.startDate = startDate;
        this.listener = listener;
        this.calendarModel = new CalendarIndex(calendarData.getCalendar());
    }

    public void updateData(CalendarResponse calendarData, ArrayList<VacationsPresenter.ResumeRow> vacations) {
        this.calendarData = calendarData;
        this.vacations = vacations;
        this.calendarModel = new CalendarIndex(calendarData.getCalendar());

        firstLoad = false;

        // Full refresh, because the row count and each row's type may change along with the data.
        notifyDataSetChanged();
    }

    // 0: calendar header, 1: section title, 2: resume item, 3: footer
    @Override
    public int getItemViewType(int position) {
        // Example: with three rows the count is 5. Position 0 is the calendar, positions 1 to 3
        // are rows 0 to 2, and position 4 is the footer.
        if (position == 0) {
            return 0;
        } else if (position == vacations.size() + 1) {
            return 3;
        } else {
            // Rows whose type is 1 are shown as section titles and all other rows as items; row i
            // sits at list position i + 1.
            return (vacations.get(position - 1).getType() == 1) ? 1 : 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;

            Display display = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();

            display.getSize(size);

            // Calendar width is the screen width less 24 dp; for example, a 1080-pixel screen at
            // density 3 gives 1080 - 72 = 1008 pixels.
            int width = size.x - AppUtils.dpToPx(24);

            if (TextUtils.isEmpty(filter)) {
                calendarViewHolder.calendarView.setColor(activity.getResources().getColor(R.color.vacations_1));
            } else {
                calendarViewHolder.calendarView.setColor(activity.getResources().getColor(R.color.profile_incidences_1));
            }

            // Listeners are set again on every bind and replace those from earlier binds of this
            // holder.
            calendarViewHolder.calendarView.setClickChangeMonth(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> years = calendarData.getYears();
                    // getYearShowing gives the year after the month change. Years in the response
                    // are strings, so the year is converted before the lookup; a listed year is
                    // loaded, and otherwise the month offset is restored.
                    int newYear = calendarViewHolder.calendarView.getYearShowing();

                    if (years.contains(String.valueOf(newYear))) {
                        listener.loadYear(newYear);
                    } else {
                        calendarViewHolder.calendarView.restoreMonthOffset();
                    }
                }
            });

            calendarViewHolder.calendarView.setClickCell(new OnDayClickListener() {
                @Override
                public void onDayClick(int row, int column, int position, CellTag tag) {
                    // The cell's items are split by isRequest. Approved entries produce one
                    // message and requested entries open the day dialog; a cell with both does
                    // both.
                    ArrayList<CalendarDay> requested = new ArrayList<>(),
                            approved = new ArrayList<>();

                    for (CalendarDay day : tag.getItems()) {
                        if (day.isRequest()) {
                            requested.add(day);
                        } else {
                            approved.add(day);
                        }
                    }

                    if (approved.size() > 0) {
                        String message;
                        // Only the first approved entry is shown, by its name, or by its title
                        // when the name is empty.
                        if (!TextUtils.isEmpty(approved.get(0).getName())) {
                            message = approved.get(0).getName();
                        } else {
                            message = approved.get(0).getTitle();
                        }

                        listener.showMessage(message);
                    }

                    if (requested.size() > 0) {
                        listener.showDays(requested, tag.getDay(), tag.getMonth());
                    }
                }
            });

            calendarViewHolder.calendarView.setWidth(width);
            calendarViewHolder.calendarView.setData(calendarModel);

            // The range from now to the parsed start date is set only on the first bind of the
            // constructor's data, and only when a start date was given.
            if (firstLoad && !TextUtils.isEmpty(startDate)) {
                Date initDate = Calendar.getInstance().getTime();

                Date lastDate =
                        DateUtils.parseDate(startDate, StringDecoder.decode(1689959378982980926L));

                calendarViewHolder.calendarView.setDateRange(initDate, lastDate);
            }

            // Refresh comes after the data and any range are set, so the redraw uses them.
            calendarViewHolder.calendarView.refreshCalendar();

        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

            // position - 1 maps the list position back to the row index, skipping the calendar
            // row.
            VacationsPresenter.ResumeRow row = vacations.get(position - 1);

            titleViewHolder.textView.setText(row.getName());

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            VacationsPresenter.ResumeRow row = vacations.get(position - 1);

            itemViewHolder.titleText.setText(row.getLabel());
            itemViewHolder.subtitleText.setText(row.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType; any value other than 0, 1 or 2 gets the footer.
        if (viewType == 0) {
            CalendarEventsBinding itemBinding =
                    CalendarEventsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new CalendarViewHolder(itemBinding);
        } else if (viewType == 1) {
            HeaderCalendarBinding itemBinding =
                    HeaderCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new TitleViewHolder(itemBinding);
        } else if (viewType == 2) {
            VacationItemBinding itemBinding =
                    VacationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new ItemViewHolder(itemBinding);
        } else {
            AwardsFooterBinding itemBinding =
                    AwardsFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new FooterViewHolder(itemBinding);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the calendar and the footer, so an empty list still shows both.
        return vacations.size() + 2;
    }

    /**
     * Wraps the calendar events layout; its calendarView is set up again on every bind.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        CalendarEvents calendarView;

        public CalendarViewHolder(CalendarEventsBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            calendarView = binding.calendarView;
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextViewCF textView;

        public TitleViewHolder(HeaderCalendarBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            textView = binding.headerCalendar;
        }
    }

    /**
     * Shows a row's label and value.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextView titleText, subtitleText;
        LinearLayout container;

        public ItemViewHolder(VacationItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            titleText = binding.name;
            subtitleText = binding.value;
            container = binding.container;
        }
    }

    /**
     * Inflated from its own layout; onBindViewHolder gives it no data.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        ImageView icon;
        TextView label;

        public FooterViewHolder(AwardsFooterBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            container = binding.rootLayout;
            icon = binding.coinImage;
            label = binding.coinName;
        }
    }
}
