/*
 * Draws a month grid of day cells for a month chosen as an offset from a base date, where the base
 * date is a stored millisecond time or the current time when that time is 0. Callers pick one data
 * source through an overload of setData, which sets dataMode, and then call refreshCalendar.
 * refreshCalendar clears the grid, writes the title and seven header labels, and adds 35 or 42
 * cells, each built by the cell method that matches the mode. The previous and next buttons change
 * monthOffset and then either redraw or hand off to the month-change listener. The optional year
 * picker turns a chosen year back into a new monthOffset.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tickets.CalendarDayIndex;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import calendar.CellDecorator;
import calendar.CellTag;
import calendar.CalendarDayView;
import calendar.DayNumberView;
import calendar.OnDayClickListener;
import calendar.YearPickerView;

import app.util.DateUtils;
import app.screen2.DisplayUtils;
import app.util.TranslationManager;

import calendar2.CalendarIndex;

import app.calendar.FieldAvailability;

import app.binding.CalendarViewBinding;

import strings.StringDecoder;

/**
 * Compound view whose state is the month offset, the base date and the active data mode; every
 * redraw reads these three values again.
 */
public class CalendarEvents extends LinearLayout {

    // Data modes selecting which kind of cell is drawn
    private static final int MODE_EVENT = 100;
    private static final int MODE_DAY = 101;
    private static final int MODE_PICKER = 102;
    private static final int MODE_COLOR = 103;

    /**
     * Only read when dataMode is MODE_DAY or still 0.
     */
    private CalendarIndex dataSource;
    /**
     * Only read when dataMode is MODE_COLOR.
     */
    private CalendarDayIndex colorDataSource;
    protected CalendarViews viewHolder;

    /**
     * Offset that was in effect before the last button press, so restoreMonthOffset can undo that
     * press.
     */
    private int savedMonthOffset;
    private int monthOffset = 0;
    /**
     * Width of one cell in pixels; setWidth replaces it with a seventh of a given width. Cell
     * height is derived from it.
     */
    protected int cellWidth = DisplayUtils.dpToPx(40);

    /**
     * Lists of stories keyed only by day of month (1 to 31), built by setData(ArrayList) for a
     * single month.
     */
    private HashMap<Integer, ArrayList<Story>> eventsByDay = new HashMap<>();
    protected int themeColor = AppUtils.colorPrimary;
    /**
     * 0 means no setData call has been made yet; refreshCalendar then draws plain day cells, as in
     * MODE_DAY.
     */
    protected int dataMode = 0;
    /**
     * 0 is a sentinel meaning "use the current time" as the base date, in every method that reads
     * it.
     */
    private long dateMillis = 0;
    private boolean showNavigation = true;
    private boolean highlightToday = true;
    private boolean showEmptyCells = true;
    private boolean yearSelectorOpen = false;
    private boolean yearSelectorEnabled = false;
    private String titleFormat = StringDecoder.decode(1689469787070975294L);
    private FieldAvailability eventChecker;
    private View.OnClickListener changeMonthListener;
    protected OnDayClickListener cellClickListener;
    /**
     * Year of the month last drawn by refreshCalendar; isYearChanged compares against it and
     * MODE_EVENT clicks report it.
     */
    private int displayedYear;

    /**
     * Holds the four child views taken from the inflated binding, so the drawing code does not
     * look them up again.
     */
    public class CalendarViews {
        GridLayout dayGrid;
        TextView titleView;
        ImageView previousButton;
        ImageView nextButton;

        public CalendarViews(CalendarViewBinding binding) {
            dayGrid = binding.grid;
            titleView = binding.name;
            previousButton = binding.back;
            nextButton = binding.next;
        }
    }

    /**
     * The layout is inflated and the buttons wired at construction, so viewHolder is ready before
     * any setter is called.
     */
    public CalendarEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Event-mode cell. Only cells in the displayed month read eventsByDay, because its keys are
     * day numbers alone and would match days of the neighbouring months too. Here currentDay is
     * the cell's DAY_OF_WEEK as refreshCalendar passes it, and it is used for weekend styling.
     */
    protected void addMonthCell(final int day, final int month, boolean today, int currentMonth, int currentDay) {
        DayNumberView dayView = new DayNumberView(getContext());
        dayView.setColor(themeColor);
        if (currentMonth == month) {
            boolean active = false;
            int color = 0;
            // A day is active and clickable only if it has at least one story; the colour comes
            // from getEventColor and the tag carries that day's stories.
            if (eventsByDay.containsKey(day) && eventsByDay.get(day).size() > 0) {
                active = true;
                color = getEventColor(eventsByDay.get(day));
                dayView.setTag(new CellTag(eventsByDay.get(day), day, month));
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellClickListener != null)
                            cellClickListener.onDayClick(displayedYear, month, day, (CellTag) v.getTag());
                    }
                });
            }
            dayView.bindDay(day, active, color, isWeekend(currentDay), today, getContext().getResources().getColor(R.color.text_normal), true);
        } else if (showEmptyCells) {
            dayView.bindDayDimmed(day, false, 0, getContext().getResources().getColor(R.color.text_normal));
        }
        // Height is width divided by 1.3, rounded; for example a width of 130 px gives a height of
        // 100 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3));
        dayView.setLayoutParams(layoutParams);
        viewHolder.dayGrid.addView(dayView);
    }

    /**
     * Header cell: bold text in the theme colour on a 10% alpha tint of that colour, 40 dp tall
     * and one cell wide.
     */
    private void addWeekdayHeader(String name) {
        TextView textView = new TextView(getContext());
        textView.setText(name);
        textView.setTextColor(themeColor);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setBackgroundColor(AppUtils.withAlpha(themeColor, 0.1f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, DisplayUtils.dpToPx(40));
        textView.setLayoutParams(layoutParams);
        viewHolder.dayGrid.addView(textView);
    }

    /**
     * Day-source cell. Without a dataSource the tag stays unset, so the click listener, which is
     * attached to every cell including dimmed ones, passes a null CellTag. The weekend flag is
     * always false here.
     */
    private void addDayCell(int day, int month, int year, boolean isToday, int currentMonth) {
        CalendarDayView dayView = new CalendarDayView(getContext());
        dayView.setColor(themeColor);
        CellDecorator decorator = new CellDecorator();
        int color = getContext().getResources().getColor(R.color.text_normal);
        if (dataSource != null) {
            ArrayList<CalendarDay> events = dataSource.getDaysForMonth(day, month, year);
            decorator.setEvents(events);
            decorator.setDay(day);
            // The data source chooses the text colour from the day's entries, with the normal text
            // colour as its fallback.
            color = dataSource.getDayColor(events, getContext().getResources().getColor(R.color.text_normal));
            dayView.setTag(new CellTag(events, day, month));
        }
        dayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cellClickListener != null) {
                    cellClickListener.onDayClick(year, month, day, (CellTag) v.getTag());
                }
            }
        });
        if (currentMonth == month) {
            dayView.bindDay(day, decorator, cellWidth, false, isToday, color);
        } else if (showEmptyCells) {
            dayView.bindDayDimmed(day, decorator, cellWidth, color);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3));
        dayView.setLayoutParams(layoutParams);
        viewHolder.dayGrid.addView(dayView);
    }

    /**
     * Same flow as addDayCell, but backed by colorDataSource, and in-month cells get weekend
     * styling from the DAY_OF_WEEK passed in as currentDay.
     */
    private void addColoredCell(int day, int month, final int year, boolean isToday, int currentMonth, int currentDay) {
        CalendarDayView dayView = new CalendarDayView(getContext());
        dayView.setColor(themeColor);
        CellDecorator decorator = new CellDecorator();
        int color = getContext().getResources().getColor(R.color.text_normal);
        if (colorDataSource != null) {
            ArrayList<CalendarDay> events = colorDataSource.getDaysFor(day, month, year);
            decorator.setEvents(events);
            decorator.setDay(day);
            color = colorDataSource.getDayColor(events, getContext().getResources().getColor(R.color.text_normal));
            dayView.setTag(new CellTag(events, day, month));
        }
        final int finalDay = day;
        final int finalMonth = month;
        dayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = finalDay;
                int month = finalMonth;
                if (cellClickListener != null) {
                    cellClickListener.onDayClick(year, month, day, (CellTag) v.getTag());
                }
            }
        });
        if (currentMonth == month) {
            boolean weekend = isWeekend(currentDay);
            dayView.bindDay(day, decorator, cellWidth, weekend, isToday, color);
        } else if (showEmptyCells) {
            dayView.bindDayDimmed(day, decorator, cellWidth, color);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3));
        dayView.setLayoutParams(layoutParams);
        viewHolder.dayGrid.addView(dayView);
    }

    /**
     * Reached for MODE_COLOR and MODE_PICKER only; any mode other than MODE_COLOR gets an
     * availability-checked cell.
     */
    private void addCellByMode(int day, int month, int year, boolean isToday, int currentMonth, int currentDay) {
        if (dataMode == MODE_COLOR) {
            addColoredCell(day, month, year, isToday, currentMonth, currentDay);
        } else {
            addTaggedCell(day, month, year, isToday, currentMonth, currentDay);
        }
    }

    /**
     * Picker-mode cell. A day is active and clickable only when eventChecker reports it as
     * available. Its tag has no events, only the day and month. Out-of-month days can be clickable
     * too, because the check does not depend on the displayed month.
     */
    private void addTaggedCell(final int day, final int month, final int year, boolean isToday, int currentMonth, int currentDay) {
        DayNumberView dayView = new DayNumberView(getContext());
        dayView.setColor(themeColor);
        boolean active = false;
        if (eventChecker != null) {
            if (eventChecker.isAvailable(day, month, year)) {
                active = true;
                dayView.setTag(new CellTag(null, day, month));
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellClickListener != null) {
                            cellClickListener.onDayClick(year, month, day, (CellTag) v.getTag());
                        }
                    }
                });
            }
        }
        if (currentMonth == month) {
            dayView.bindDay(day, false, 0, isWeekend(currentDay), isToday, getContext().getResources().getColor(R.color.text_normal), active);
        } else if (showEmptyCells) {
            dayView.bindDayDimmed(day, false, 0, getContext().getResources().getColor(R.color.text_normal));
        }
        LinearLayout.LayoutParams paramsColored = new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3));
        dayView.setLayoutParams(paramsColored);
        viewHolder.dayGrid.addView(dayView);
    }

    /**
     * Opens at most one picker at a time. The picker is added to the grid's parent, which this
     * cast requires to be a RelativeLayout, sized to this view's current width and height and
     * placed below the title.
     */
    private void showYearPicker() {
        if (!yearSelectorOpen) {
            yearSelectorOpen = true;
            final YearPickerView yearPicker = new YearPickerView(getContext());
            yearPicker.setup();
            RelativeLayout.LayoutParams yearParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
            yearParams.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId());
            yearPicker.setLayoutParams(yearParams);
            RelativeLayout rLayout = (RelativeLayout) viewHolder.dayGrid.getParent();
            rLayout.addView(yearPicker);

            // Selecting a year removes the picker and clears yearSelectorOpen again (see
            // onYearSelected).
            yearPicker.setOnItemClickListener((parent, view, position, id) -> onYearSelected(yearPicker, parent, view, position, id));
        }
    }

    /**
     * Recomputes the year the current offset points at and compares it with the year last drawn.
     * After a button press but before any redraw, this shows whether the press crossed a year
     * boundary.
     */
    private boolean isYearChanged() {
        Calendar tmpCal = Calendar.getInstance();
        if (dateMillis != 0)
            tmpCal.setTimeInMillis(dateMillis);
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        tmpCal.add(Calendar.MONTH, monthOffset);
        return tmpCal.get(Calendar.YEAR) != displayedYear;
    }

    /**
     * Takes a Calendar DAY_OF_WEEK value, not a day of month.
     */
    private boolean isWeekend(int day) {
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    private void onTitleClick(View v) {
        showYearPicker();
    }

    public void restoreMonthOffset() {
        this.monthOffset = this.savedMonthOffset;
    }

    /**
     * Maps DAY_OF_WEEK to a column with Monday as column 0 and Sunday as 6; the final return is
     * only a fallback for any other value.
     */
    private int getWeekdayIndex(Calendar calendar) {
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            return 0;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            return 1;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            return 2;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            return 3;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            return 4;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return 5;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return 6;
        }
        return 0;
    }

    /**
     * Returns the colour of the first story if every story shares it. Otherwise it returns the
     * first colour that differs and stops. For example red, red, blue gives blue, and red, red
     * gives red. An empty list gives 0.
     */
    private int getEventColor(ArrayList<Story> stories) {
        int color = 0;
        for (Story event : stories) {
            int newColor = Color.parseColor(event.getEventType().getColor());
            if (color == 0) {
                color = newColor;
            } else {
                if (color == newColor) {
                    //do nothing
                } else {
                    color = newColor;
                    break;
                }
            }
        }

        return color;
    }

    /**
     * Reduces monthOffset to a step within one year that keeps currentMonth + step in 0..11.
     * Example: offset -14 and month 1 give remainder 2, and since 1 - 2 < 0 the remainder becomes
     * -10 and then 10, so the month becomes 11. Offset 3 and month 10 give 10 + 3 > 11, so the
     * result is -9 and the month becomes 1.
     */
    private int wrapMonthOffset(int currentMonth) {
        int wrap = 0;
        int remainder = Math.abs(monthOffset);
        while (remainder >= 12) {
            remainder = remainder - 12;
        }
        wrap = remainder;
        if (monthOffset < 0) {
            if (currentMonth - wrap < 0) {
                wrap = wrap - 12;
            }
            wrap = wrap * (-1);
        } else {
            if (currentMonth + wrap > 11) {
                wrap = wrap - 12;
            }
        }
        return wrap;
    }

    /**
     * Keeps the month position the view already had relative to the base date, moves it into the
     * chosen year, and turns that into a new offset from the base date.
     */
    private void onYearSelected(YearPickerView yearPicker, AdapterView<?> parent, View view, int position, long id) {
        // Picker items are year strings and must parse as integers.
        String year = (String) parent.getItemAtPosition(position);
        Calendar newCal = Calendar.getInstance();
        if (dateMillis != 0)
            newCal.setTimeInMillis(dateMillis);
        // The base date is copied before the year is changed, so the months between the two dates
        // can be measured.
        Calendar baseCal = (Calendar) newCal.clone();
        newCal.set(Calendar.YEAR, Integer.parseInt(year));
        int currentMonth = newCal.get(Calendar.MONTH);
        int wrapOffscet = wrapMonthOffset(currentMonth);
        newCal.set(Calendar.MONTH, currentMonth + wrapOffscet);
        // The offset is measured from the base date, as refreshCalendar applies it.
        monthOffset = DateUtils.getMonthsBetween(baseCal.getTime(), newCal.getTime());
        refreshCalendar();
        RelativeLayout rLayout = (RelativeLayout) viewHolder.dayGrid.getParent();
        rLayout.removeView(yearPicker);
        yearSelectorOpen = false;
    }

    /**
     * The base date becomes startDate, but the offset is counted from the current time to endDate.
     */
    public void setDateRange(Date startDate, Date endDate) {
        monthOffset = DateUtils.getMonthsBetween(Calendar.getInstance().getTime(), endDate);
        dateMillis = startDate.getTime();
    }

    /**
     * Calendar.add clamps the day of month, so the month still comes out right even when the base
     * day is 31 and the target month is shorter.
     */
    public int getMonth() {
        Calendar tmpCal = Calendar.getInstance();
        if (dateMillis != 0)
            tmpCal.setTimeInMillis(dateMillis);
        tmpCal.add(Calendar.MONTH, monthOffset);
        return tmpCal.get(Calendar.MONTH);
    }

    public int getYear() {
        Calendar tmpCal = Calendar.getInstance();
        if (dateMillis != 0)
            tmpCal.setTimeInMillis(dateMillis);
        tmpCal.add(Calendar.MONTH, monthOffset);
        return tmpCal.get(Calendar.YEAR);
    }

    public int getYearShowing() {
        Calendar tmpCal = Calendar.getInstance();
        if (dateMillis != 0)
            tmpCal.setTimeInMillis(dateMillis);
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        tmpCal.add(Calendar.MONTH, monthOffset);
        return tmpCal.get(Calendar.YEAR);
    }

    /**
     * The new colour is stored for cells and the title on the next redraw; only the two arrow
     * icons are tinted now.
     */
    public void setColor(int color) {
        this.themeColor = color;
        viewHolder.previousButton.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        viewHolder.nextButton.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds one list per day of the month that lies monthOffset months from the current time;
     * this overload ignores dateMillis. A story is counted on a day if it starts that day, or if
     * it has a finish date, starts before the day and ends on or after it. Every day gets a list,
     * possibly an empty one. The map is replaced, so call this before refreshCalendar.
     */
    public void setData(ArrayList<Story> events) {
        dataMode = MODE_EVENT;
        this.eventsByDay = new HashMap<>();
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        tmpCal.add(Calendar.MONTH, monthOffset);
        int currentMonth = tmpCal.get(Calendar.MONTH);
        while (currentMonth == tmpCal.get(Calendar.MONTH)) {
            ArrayList<Story> items = new ArrayList<>();
            int currentDay = tmpCal.get(Calendar.DAY_OF_MONTH);
            for (Story event : events) {
                Date startDate = DateUtils.parseDate(event.getEventDateStart());
                Date endDate = DateUtils.parseDate(event.getEventDateFinish());
                boolean startEqual = DateUtils.isSameDayOfYear(startDate, tmpCal.getTime());
                boolean middleDay = !TextUtils.isEmpty(event.getEventDateFinish()) && DateUtils.isBefore(startDate, tmpCal.getTime()) && (DateUtils.isAfter(endDate, tmpCal.getTime()) || DateUtils.isSameDayOfYear(endDate, tmpCal.getTime()));
                if (startEqual || middleDay) {
                    // A story with the same event id as one already listed for this day is
                    // skipped.
                    boolean trueDuplicated = false;
                    for (int i = 0; i < items.size(); i++) {
                        Story item = items.get(i);
                        if (event.getEventId() == item.getEventId()) {
                            trueDuplicated = true;
                        }
                    }
                    if (!trueDuplicated) {
                        items.add(event);
                    }
                }
            }
            eventsByDay.put(currentDay, items);
            tmpCal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setData(CalendarIndex dataSource) {
        dataMode = MODE_DAY;
        this.dataSource = dataSource;
    }

    public void setData(CalendarDayIndex dataSource) {
        dataMode = MODE_COLOR;
        this.colorDataSource = dataSource;
    }

    public void setData(final FieldAvailability eventChecker) {
        dataMode = MODE_PICKER;
        this.eventChecker = eventChecker;
    }

    /**
     * Sets a new base date and moves back to its own month.
     */
    public void setDate(long date) {
        monthOffset = 0;
        dateMillis = date;
    }

    /**
     * Rebuilds the whole grid from scratch on every call, so all setters take effect only through
     * this method. "Today" means the base date, so with a dateMillis set, that date is the one
     * highlighted.
     */
    public void refreshCalendar() {
        viewHolder.dayGrid.removeAllViews();
        Calendar tmpCal = Calendar.getInstance();
        if (dateMillis != 0) {
            tmpCal.setTimeInMillis(dateMillis);
        }
        int currentDay = tmpCal.get(Calendar.DAY_OF_MONTH);
        int todayMonth = tmpCal.get(Calendar.MONTH);
        int todayYear = tmpCal.get(Calendar.YEAR);
        // Moving to day 1 before adding the offset makes the grid start from the first of the
        // target month.
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        tmpCal.add(Calendar.MONTH, monthOffset);
        int currentMonth = tmpCal.get(Calendar.MONTH);
        if (showNavigation) {
            viewHolder.previousButton.setVisibility(View.VISIBLE);
            viewHolder.nextButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.previousButton.setVisibility(View.GONE);
            viewHolder.nextButton.setVisibility(View.GONE);
        }
        String tmpTitle = DateUtils.formatLocalized(tmpCal.getTime(), titleFormat);
        // The formatted title must be at least one character long, because only its first
        // character is upper-cased.
        tmpTitle = tmpTitle.substring(0, 1).toUpperCase() + tmpTitle.substring(1);
        viewHolder.titleView.setText(tmpTitle);
        viewHolder.titleView.setTextColor(this.themeColor);
        if (yearSelectorEnabled) {
            // The listener is only set while the selector is enabled; an earlier listener is not
            // removed by this method.
            viewHolder.titleView.setOnClickListener(view -> onTitleClick(view));
        }
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469632452152638L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469563732675902L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469495013199166L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469426293722430L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469357574245694L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469288854768958L)));
        addWeekdayHeader(TranslationManager.getTranslation(StringDecoder.decode(1689469220135292222L)));
        // Must be set before cells are built, since MODE_EVENT click handlers report it.
        displayedYear = tmpCal.get(Calendar.YEAR);
        // Six rows are needed when the days left after the first row exceed four full weeks.
        // Example: a 31-day month starting on Saturday is in column 5, its first row holds 2 days,
        // and 31 - 2 = 29 > 28 gives 42 cells.
        int weekDayId = getWeekdayIndex(tmpCal);
        int numCells = 35;
        if ((tmpCal.getActualMaximum(Calendar.DAY_OF_MONTH) - (7 - weekDayId)) > 28)
            numCells = 42;
        // Steps back to the Monday of the first week, so the leading cells show days of the
        // previous month.
        tmpCal.add(Calendar.DAY_OF_MONTH, -weekDayId);
        for (int i = 0; i < numCells; i++) {
            boolean today = false;
            if (highlightToday && currentDay == tmpCal.get(Calendar.DAY_OF_MONTH) && todayMonth == tmpCal.get(Calendar.MONTH) && todayYear == tmpCal.get(Calendar.YEAR)) {
                today = true;
            }
            if (dataMode == MODE_EVENT) {
                addMonthCell(tmpCal.get(Calendar.DAY_OF_MONTH), tmpCal.get(Calendar.MONTH), today, currentMonth, tmpCal.get(Calendar.DAY_OF_WEEK));
            } else if (dataMode == MODE_DAY || dataMode == 0) {
                addDayCell(tmpCal.get(Calendar.DAY_OF_MONTH), tmpCal.get(Calendar.MONTH), tmpCal.get(Calendar.YEAR), today, currentMonth);
            } else {
                addCellByMode(tmpCal.get(Calendar.DAY_OF_MONTH), tmpCal.get(Calendar.MONTH), tmpCal.get(Calendar.YEAR), today, currentMonth, tmpCal.get(Calendar.DAY_OF_WEEK));
            }

            tmpCal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Runs from the constructor and tints both arrows with the default theme colour.
     */
    void initViews() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(StringDecoder.decode(1689469701171629374L));
        CalendarViewBinding binding = CalendarViewBinding.inflate(inflater, this, true);
        viewHolder = new CalendarViews(binding);

        viewHolder.previousButton.setColorFilter(themeColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        viewHolder.previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yearSelectorOpen) {
                    // Stores the old offset first so restoreMonthOffset can undo the step. Presses
                    // are ignored while the year picker is open.
                    savedMonthOffset = monthOffset;
                    monthOffset--;
                    // Event mode redraws first and then notifies the listener. In day mode a step
                    // into another year is handed to the listener without redrawing, while a step
                    // within the year redraws directly. Every other mode just redraws. Event and
                    // day modes call the listener without a null check, so setClickChangeMonth
                    // must be called first.
                    if (dataMode == MODE_EVENT) {
                        refreshCalendar();
                        changeMonthListener.onClick(v);
                    } else if (dataMode == MODE_DAY) {
                        if (isYearChanged()) {
                            changeMonthListener.onClick(v);
                        } else {
                            refreshCalendar();
                        }
                    } else {
                        refreshCalendar();
                    }
                }
            }
        });
        viewHolder.nextButton.setColorFilter(themeColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        viewHolder.nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yearSelectorOpen) {
                    // Mirror of the previous-button flow, one month forward.
                    savedMonthOffset = monthOffset;
                    monthOffset++;
                    if (dataMode == MODE_EVENT) {
                        refreshCalendar();
                        changeMonthListener.onClick(v);
                    } else if (dataMode == MODE_DAY) {
                        if (isYearChanged()) {
                            changeMonthListener.onClick(v);
                        } else {
                            refreshCalendar();
                        }
                    } else {
                        refreshCalendar();
                    }
                }
            }
        });
    }

    public void setClickCell(OnDayClickListener daySelector) {
        this.cellClickListener = daySelector;
    }

    public void setClickChangeMonth(OnClickListener changeListener) {
        this.changeMonthListener = changeListener;
    }

    public void setFormatTitle(String format) {
        this.titleFormat = format;
    }

    public void setShowYearSelector(boolean show) {
        this.yearSelectorEnabled = show;
    }

    /**
     * Integer division: a width of 1000 gives cells 142 px wide, and the 6 px left over stay
     * unused. Takes effect on the next refreshCalendar.
     */
    public void setWidth(int width) {
        this.cellWidth = width / 7;
    }
}
