/*
 * Shows a flat list of Ticket objects, with an optional calendar row at the top and a footer row
 * that is always at the end. The constructor keeps the caller's ticket list, and later updates
 * clear or append to that same list, so getTickets returns it as modified. Positions run calendar
 * (when present), then tickets, then footer, and toTicketPosition removes the calendar offset. The
 * footer stays clickable while the list holds fewer tickets than visibleLimit and is disabled at
 * or above it.
 */
package app.tickets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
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
import app.binding.FooterRecyclerviewBinding;
import app.binding.ItemTicketBinding;

public class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<Ticket> tickets;
    private boolean hasCalendar = false;

    /**
     * This threshold is compared with the ticket count when the footer is bound.
     */
    private int visibleLimit;

    private int color;

    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener footerClickListener;

    private CalendarDayIndex calendarIndex;

    private final TicketsView view;

    public TicketsAdapter(Activity activity, ArrayList<Ticket> tickets, ArrayList<CalendarDay> calendarDays,
                          int visibleLimit, int color, View.OnClickListener itemClickListener,
                          View.OnLongClickListener itemLongClickListener, View.OnClickListener footerClickListener,
                          TicketsView view) {
        this.activity = activity;
        this.tickets = tickets;
        this.visibleLimit = visibleLimit;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.footerClickListener = footerClickListener;
        this.view = view;

        // No calendar days means no calendar row and a null index.
        if (calendarDays.size() > 0) {
            this.hasCalendar = true;
            calendarIndex = new CalendarDayIndex(calendarDays);
        }

    }

    /**
     * With clear false the new tickets are appended after the existing ones, and with clear true
     * they replace them. An empty calendarDays keeps the earlier calendar and index, because this
     * method only ever sets hasCalendar to true.
     */
    public void updateTickets(ArrayList<Ticket> tickets, ArrayList<CalendarDay> calendarDays, int visibleLimit,
                              View.OnClickListener footerClickListener, boolean clear) {
        if (clear) {
            this.tickets.clear();
        }

        this.tickets.addAll(tickets);
        this.visibleLimit = visibleLimit;
        // The new footer listener also restores clicking after a bind at the limit has nulled the
        // field.
        this.footerClickListener = footerClickListener;

        if (calendarDays.size() > 0) {
            hasCalendar = true;
            calendarIndex = new CalendarDayIndex(calendarDays);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = this.tickets.size();
        if (hasCalendar) {
            count++;
        }
        // The extra item is the footer, which is always present. Example: 5 tickets with a
        // calendar give 7 items, with the calendar at 0, tickets at 1 to 5 and the footer at 6.
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Here types 3, 2 and 1 stand for calendar, footer and ticket, unlike TicketRowsAdapter's
        // numbering. onCreateViewHolder checks the same values.
        if (hasCalendar && position == 0) return 3;
        else if ((hasCalendar && position == tickets.size() + 1) || (!hasCalendar && position == tickets.size()))
            return 2;
        else {
            return 1;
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
                    // Elements are cast to CalendarDay through a raw list, so any other element
                    // type throws here.
                    for (CalendarDay item : (ArrayList<CalendarDay>) (ArrayList) tag.getEvents()) {
                        if (item.isRequest()) {
                            onlyRequest.add(item);
                        }
                    }
                    if (onlyRequest.size() > 0) {
                        view.showCalendarEvents(onlyRequest, tag.getDay(), tag.getMonth());
                    }
                }
            });
            calendarHolder.calendarEvents.setWidth(width);
            calendarHolder.calendarEvents.setData(calendarIndex);
            calendarHolder.calendarEvents.refreshCalendar();


        } else if (holder instanceof TicketViewHolder) {

            // toTicketPosition maps past the calendar row. The footer never reaches this branch,
            // because it is bound as a FooterViewHolder.
            final Ticket ticket = tickets.get(toTicketPosition(position));

            TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;
            ticketViewHolder.setTag(ticket);
            ticketViewHolder.title.setText(ticket.getGuid() + StringDecoder.decode(1689872264161316158L) + ticket.getCategoryName());
            ticketViewHolder.title.setTextColor(Color.BLACK);

            ticketViewHolder.userInfo.setVisibility(View.VISIBLE);
            ticketViewHolder.userInfo.setText(ticket.getUserName() + StringDecoder.decode(1689872246981446974L) + DateUtils.formatDate(ticket.getCreatedAt()));

            // The receipt part is appended to the text just set, and only when a receipt date
            // exists.
            if (!TextUtils.isEmpty(ticket.getReceiptDate())) {

                ticketViewHolder.userInfo.setText(ticketViewHolder.userInfo.getText()
                        + StringDecoder.decode(1689872229801577790L) + TranslationManager.getTranslation(StringDecoder.decode(1689872221211643198L)) + StringDecoder.decode(1689872161082101054L)
                        + DateUtils.formatDateString(ticket.getReceiptDate(), StringDecoder.decode(1689872148197199166L)));
            }

            // With a level name, the status reads the level name, a decoded string and the
            // upper-cased status. Without one it shows just the upper-cased status.
            if (TextUtils.isEmpty(ticket.getLevelname())) {
                ticketViewHolder.status.setText(ticket.getStatusName().toUpperCase());
            } else {
                ticketViewHolder.status.setText(ticket.getLevelname() + StringDecoder.decode(1689872100952558910L) + ticket.getStatusName().toUpperCase());
            }

            ticketViewHolder.status.setTextColor(Color.parseColor(ticket.getStatusColor()));
            ticketViewHolder.lastMessage.setPadding(0, 0, 25, 0);
            ticketViewHolder.lastMessage.setMaxLines(6);
            ticketViewHolder.lastMessage.setText(ticket.getLastMessage().getMessage());

            SpannableString ss = new SpannableString(StringDecoder.decode(1689872083772689726L)
                    + TranslationManager.getTranslation(StringDecoder.decode(1689872062297853246L)));
            ForegroundColorSpan fcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint));
            // Characters from index 3 to the end take the hint colour, so the decoded prefix plus
            // the translation must be at least three characters long.
            ss.setSpan(fcs, 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ticketViewHolder.lastMessage.setEllipsis(ss, 0);


            // Unlike TicketRowsAdapter, this shows the date of the last message, not the ticket's
            // creation date.
            ticketViewHolder.dateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689872019348180286L)) +
                    StringDecoder.decode(1689871907679030590L) + DateUtils.reformatDate(ticket.getLastMessage().getCreatedAt(), StringDecoder.decode(1689871899089095998L), StringDecoder.decode(1689871813189750078L)));


            // Both branches set the background, the tint and the drawable, so a recycled holder
            // never keeps the other state. A checked row gets the accent colour at alpha 25 of
            // 255, about 10 percent opacity, and the multiselect icon.
            if (ticket.isChecked()) {
                ticketViewHolder.rootLayout.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25));
                ticketViewHolder.icon.setColorFilter(color);
                ticketViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_multiselect));
            } else {
                ticketViewHolder.rootLayout.setBackgroundColor(Color.WHITE);
                ticketViewHolder.icon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
                ticketViewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chat_icon_send_background));
            }

        } else if (holder instanceof FooterViewHolder) {

            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The listener is set before the check below, which may take it away again.
            footerViewHolder.view.setOnClickListener(footerClickListener);
            footerViewHolder.label.setTextColor(color);

            // Example: with visibleLimit 20, 19 tickets give a clickable footer in the accent
            // colour, while 20 give a gray label with no listener.
            if (tickets.size() < visibleLimit) {
                footerViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689871740175306046L)));
            } else {
                footerViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689871697225633086L)));
                footerViewHolder.label.setTextColor(activity.getResources().getColor(R.color.black30));
                footerViewHolder.view.setOnClickListener(null);
                // Because the field is cleared, later footer binds have no listener until
                // updateTickets supplies a new one.
                footerClickListener = null;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == 3) {
            CalendarEventsBinding binding = CalendarEventsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarEventViewHolder(binding);
        } else if (viewType == 2) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        } else {
            ItemTicketBinding binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The click and long-click listeners are attached once for each created ticket view,
            // not on each bind.
            binding.getRoot().setOnClickListener(itemClickListener);
            binding.getRoot().setOnLongClickListener(itemLongClickListener);
            return new TicketViewHolder(binding);
        }
    }

    private int toTicketPosition(int position) {
        if (hasCalendar) return position - 1;
        else {
            return position;
        }
    }

    /**
     * Wraps the footer layout's root view and its text label.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {


        View view;
        TextViewCF label;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            view = binding.getRootView();
            label = binding.text;
        }
    }

    /**
     * Returns the adapter's live list, with appended tickets included and cleared ones gone.
     */
    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
