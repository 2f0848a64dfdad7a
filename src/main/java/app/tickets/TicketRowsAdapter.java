/*
 * Shows prebuilt TicketRow rows in a RecyclerView, optionally topped by a calendar row. When
 * calendar days are given, a CalendarDayIndex is built and position 0 becomes the calendar, which
 * shifts every row down by one. toRowPosition undoes that shift in getItemViewType and
 * onBindViewHolder. View types 0, 1 and 2 stand for calendar, header and ticket, so
 * onCreateViewHolder must stay in step with getItemViewType. Tapping a calendar day passes that
 * day's request entries to the TicketsView.
 */
package app.tickets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import calendar.CellTag;
import calendar.OnDayClickListener;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;
import wj.TicketViewHolder;
import app.binding.CalendarEventsBinding;
import app.binding.GroupSearchBinding;
import app.binding.ItemTicketBinding;

public class TicketRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private ArrayList<CalendarDay> calendarDays;

    private ArrayList<TicketRowBuilder.TicketRow> rows;
    private boolean hasCalendar = false;

    private int color;

    private View.OnClickListener itemClickListener;


    private final TicketsView view;

    private CalendarDayIndex calendarIndex;


    public TicketRowsAdapter(Activity activity,
                             ArrayList<CalendarDay> calendarDays, ArrayList<TicketRowBuilder.TicketRow> rows,
                             int color, View.OnClickListener itemClickListener, TicketsView view) {
        this.activity = activity;
        this.calendarDays = calendarDays;
        this.rows = rows;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.view = view;
        // With no calendar days, calendarIndex stays null and hasCalendar stays false, so the
        // calendar row is never created and nothing reads the index.
        if (calendarDays.size() > 0) {
            this.hasCalendar = true;
            calendarIndex = new CalendarDayIndex(calendarDays);
        }
    }

    /**
     * Both lists are replaced by reference. notifyDataSetChanged then rebinds every item,
     * including the calendar row with the new index.
     */
    public void updateRows(ArrayList<CalendarDay> calendarDays, ArrayList<TicketRowBuilder.TicketRow> rows) {
        this.calendarDays = calendarDays;
        this.rows = rows;
        // The index is always rebuilt, and hasCalendar follows whether the new data has days.
        this.hasCalendar = calendarDays.size() > 0;
        calendarIndex = new CalendarDayIndex(calendarDays);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 rows with a calendar give 4 items. Position 0 is the calendar, and position 2
        // is row 1.
        int count = this.rows.size();
        if (hasCalendar) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A row's own type, 1 or 2, is reused directly as its view type.
        if (hasCalendar && position == 0) return 0;
        else if (rows.get(toRowPosition(position)).getType() == 1) return 1;
        else {
            return 2;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarEventViewHolder) {
            CalendarEventViewHolder calendarHolder = (CalendarEventViewHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar is sized from the display width less 24 dp, not from the parent view.
            int width = size.x - AppUtils.dpToPx(24);
            calendarHolder.calendarEvents.setColor(color);
            calendarHolder.calendarEvents.setClickCell(new OnDayClickListener() {
                @Override
                public void onDayClick(int year, int month, int day, CellTag tag) {
                    ArrayList<CalendarDay> onlyRequest = new ArrayList<>();
                    // The tag's events are cast through a raw list, so every element must be a
                    // CalendarDay or this loop throws ClassCastException.
                    for (CalendarDay item : (ArrayList<CalendarDay>) (ArrayList) tag.getEvents()) {
                        if (item.isRequest()) {
                            onlyRequest.add(item);
                        }
                    }
                    // Only a day holding at least one request entry opens the dialog. A tap on a
                    // day holding only other entries does nothing.
                    if (onlyRequest.size() > 0) {
                        view.showCalendarEvents(onlyRequest, tag.getDay(), tag.getMonth());
                    }
                }
            });
            calendarHolder.calendarEvents.setWidth(width);
            // updateRows replaces the index, and the next bind hands the new one to the calendar
            // view.
            calendarHolder.calendarEvents.setData(calendarIndex);
            calendarHolder.calendarEvents.refreshCalendar();


        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            TicketRowBuilder.TicketRow row = rows.get(toRowPosition(position));
            headerHolder.label.setText(row.getTitle());
        } else if (holder instanceof TicketViewHolder) {
            TicketViewHolder ticketHolder = (TicketViewHolder) holder;

            Ticket ticket = rows.get(toRowPosition(position)).getTicket();

            ticketHolder.setTag(ticket);

            // With a null ticket no field is set, so a recycled holder keeps the text it showed
            // before.
            if (ticket != null) {
                ticketHolder.title.setText(ticket.getCategoryName());
                ticketHolder.title.setTextColor(Color.BLACK);

                ticketHolder.status.setText(ticket.getStatusName().toUpperCase());

                // The status colour string goes through Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot parse.
                ticketHolder.status.setTextColor(Color.parseColor(ticket.getStatusColor()));
                ticketHolder.lastMessage.setPadding(0, 0, 25, 0);

                ticketHolder.lastMessage.setMaxLines(6);
                ticketHolder.lastMessage.setText(ticket.getLastMessage().getMessage());

                SpannableString ss = new SpannableString(StringDecoder.decode(1689872547629157694L)
                        + TranslationManager.getTranslation(StringDecoder.decode(1689872526154321214L)));
                ForegroundColorSpan fcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint));
                // The span starts at index 3, so the text must be at least three characters long.
                // The first three characters keep the default colour, and the rest take the hint
                // colour.
                ss.setSpan(fcs, 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                ticketHolder.lastMessage.setEllipsis(ss, 0);


                // The date line joins a translated label, a decoded string and the ticket's
                // creation date, converted between two decoded formats.
                ticketHolder.dateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689872483204648254L)) +
                        StringDecoder.decode(1689872435960007998L) + DateUtils.reformatDate(ticket.getCreatedAt(), StringDecoder.decode(1689872427370073406L), StringDecoder.decode(1689872341470727486L)));

                ticketHolder.icon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == 0) {
            CalendarEventsBinding binding = CalendarEventsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarEventViewHolder(binding);
        } else if (viewType == 1) {
            GroupSearchBinding binding = GroupSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else {
            ItemTicketBinding binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The item click listener is attached once for each created view, not on each bind.
            binding.getRoot().setOnClickListener(itemClickListener);
            return new TicketViewHolder(binding);
        }
    }

    private int toRowPosition(int position) {
        // Removes the calendar row from adapter positions. With no calendar, positions and row
        // indices are the same.
        if (hasCalendar) return position - 1;
        else {
            return position;
        }
    }

    /**
     * Binds the header label to the title view of the group layout.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {


        private final View view;
        TextViewCF label;

        public HeaderViewHolder(GroupSearchBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            label = binding.title;

        }
    }


}
