/*
 * Turns a ComparativeCalendarResponse into rows for a vacation comparison screen. loadComparison
 * stores the date range, then buildHeaderItem makes one header row for the current user, with one
 * day entry per date from start to end and colours taken from the calendar. buildUserItems then
 * makes a row for each compared person by copying the header's day labels and filling them from
 * that person's matches. When displayMode is 1 the header goes into the screen's container, and
 * the rows go into a RecyclerView through a single ComparativeAdapter that is reused on later
 * loads.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.text.TextUtils;
import android.view.View;

import app.resources.BaseActivity;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;

import app.comparative.ComparativeAdapter;
import app.comparative.ComparativeItemView;

import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.model2.ComparativeCalendarResponse;

import strings.StringDecoder;

import app.util.DateUtils;

public class ComparativePresenter {
    private ActionCompareScreen view;
    private ComparativeCalendarResponse data;
    /**
     * Passed unchanged to every detail dialog opened from the header or a row.
     */
    private final int originId;
    /**
     * A value of 1 also shows the header in the container; it is passed to the adapter and dialogs
     * too.
     */
    private int displayMode;
    /**
     * Set only by loadComparison, which must run before buildHeaderItem reads these two fields.
     */
    private String startDate;
    private String endDate;
    private ComparativeAdapter adapter;

    public ComparativePresenter(ActionCompareScreen view, ComparativeCalendarResponse data, int originId, int displayMode) {
        this.view = view;
        this.data = data;
        this.originId = originId;
        this.displayMode = displayMode;
    }

    /**
     * Looks at every calendar entry whose range holds currentDate, so later entries can overwrite
     * earlier ones. A request entry sets the primary colour only when its status equals the user's
     * request status id. A non-request entry sets the primary colour only if it is still empty, so
     * the first such entry wins, but it always sets the secondary colour, so the last one wins.
     * Example: non-request entries A then B both cover the date, giving primary A and secondary B.
     */
    private void applyColorsForDay(ComparativeCalendarResponse response, Date currentDate, ComparativeDay day) {
        for (CalendarDay calDay : response.getCalendar()) {
            Date start = DateUtils.parseDate(calDay.getStartDate(), StringDecoder.decode(1689887717453647166L));
            Date end = DateUtils.parseDate(calDay.getEndDate(), StringDecoder.decode(1689887670209006910L));
            if (DateUtils.isBetweenInclusive(start, end, currentDate)) {
                if (calDay.isRequest()) {
                    if (response.getUser().getRequestStatusId() == calDay.getStatus()) {
                        day.setPrimaryColor(calDay.getColor());
                    }
                } else {
                    if (TextUtils.isEmpty(day.getPrimaryColor())) {
                        day.setPrimaryColor(calDay.getColor());
                    }
                    day.setSecondaryColor(calDay.getColor());
                }
            }
        }
    }

    /**
     * Takes the first calendar entry whose status equals the user's request status id; if none
     * matches, the period's colour is left unset.
     */
    private void applyRequestColor(ComparativeCalendarResponse response, ComparativeRequest period) {
        for (CalendarDay calDay : response.getCalendar()) {
            if (calDay.getStatus() == response.getUser().getRequestStatusId()) {
                period.setColor(calDay.getColor());
                break;
            }
        }
    }

    /**
     * Linear scan that returns the first match with an equal date string, or null. The comparison
     * is textual, so match dates must use the same format as the header day labels.
     */
    private Comparative.ComparativeMatch findMatchByDate(ArrayList<Comparative.ComparativeMatch> matches, String date) {
        for (Comparative.ComparativeMatch candidate : matches) {
            if (date.equals(candidate.getDate())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Each person's days follow the header's day list entry for entry, so every row has the same
     * length and order. On a matched day the match colour becomes primary and the header's
     * secondary colour, if any, is kept as secondary. On an unmatched day the header's secondary
     * colour is moved up to primary. The header's primary colour is never copied.
     */
    private ArrayList<ComparativeItem> buildUserItems(ComparativeItem headerData, ComparativeCalendarResponse response) {
        ArrayList<ComparativeItem> itemList = new ArrayList<>();
        for (Comparative entry : response.getComparative()) {
            ComparativeItem item = new ComparativeItem();
            item.setName(entry.getName());
            item.setEmail(entry.getEmail());
            item.setImage(entry.getImage());
            item.setAdmin(entry.getIsAdmin());
            item.setUserAvailability(entry.getUserAvailability());
            item.setEnabled(entry.getEnabled());
            buildRequestedPeriods(entry, item);
            ArrayList<ComparativeDay> days = new ArrayList<>();
            for (ComparativeDay templateDay : headerData.getComparativeDays()) {
                ComparativeDay dayEntry = new ComparativeDay();
                dayEntry.setDay(templateDay.getDay());
                Comparative.ComparativeMatch dbMatch = findMatchByDate(entry.getMatches(), templateDay.getDay());
                if (dbMatch != null) {
                    dayEntry.setPrimaryColor(dbMatch.getColor());
                    if (!TextUtils.isEmpty(templateDay.getSecondaryColor())) {
                        dayEntry.setSecondaryColor(templateDay.getSecondaryColor());
                    }
                } else {
                    if (!TextUtils.isEmpty(templateDay.getSecondaryColor())) {
                        dayEntry.setPrimaryColor(templateDay.getSecondaryColor());
                    }
                }
                days.add(dayEntry);
            }
            item.setComparativeDays(days);
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * The header has a single requested period covering the whole start to end range, coloured by
     * applyRequestColor.
     */
    private ComparativeItem buildHeaderItem(ComparativeCalendarResponse response) {
        ComparativeItem header = new ComparativeItem();
        header.setHeader(true);
        header.setName(response.getUser().getName());
        header.setEmail(response.getUser().getEmail());
        header.setImage(response.getUser().getImage());
        header.setAdmin(response.getUser().getIsAdmin());
        header.setUserAvailability(response.getUser().getUserAvailability());
        header.setEnabled(response.getUser().getEnabled());
        ArrayList<ComparativeRequest> periods = new ArrayList<>();
        ComparativeRequest request = new ComparativeRequest();
        request.setStartRequestDate(startDate);
        request.setEndRequestDate(endDate);
        applyRequestColor(response, request);
        periods.add(request);
        header.setRequestedPeriods(periods);
        ArrayList<ComparativeDay> headerDays = new ArrayList<>();
        Date start = DateUtils.parseDate(startDate, StringDecoder.decode(1689887953676848446L));
        Date end = DateUtils.parseDate(endDate, StringDecoder.decode(1689887906432208190L));
        // The loop includes the end date, so equal start and end give one day, and a start after
        // the end gives no days.
        while (!DateUtils.isAfter(start, end)) {
            String label = DateUtils.formatDate(start, StringDecoder.decode(1689887859187567934L));
            ComparativeDay dayEntry = new ComparativeDay();
            dayEntry.setDay(label);
            applyColorsForDay(response, start, dayEntry);
            headerDays.add(dayEntry);
            start = DateUtils.addDays(start, 1);
        }
        header.setComparativeDays(headerDays);
        return header;
    }

    private void showHeader(final ComparativeItem item) {
        // Clears the previous header so repeated loads don't stack views.
        view.getContainer().removeAllViews();
        ComparativeItemView header = new ComparativeItemView(view.getActivity(), item);
        view.getContainer().addView(header);
        view.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showComparativeDetail((BaseActivity) view.getActivity(), item, originId, displayMode);
            }
        });
    }

    /**
     * Groups the matches into runs of consecutive days with equal info, which assumes the matches
     * are sorted by date. A run is closed when the next date is not exactly one day after the
     * previous one, or when its info differs. Example: same-info matches on days 1, 2, 3 and 5
     * give the periods 1–3 and 5–5. With no matches the item's requested periods are left
     * untouched.
     */
    private void buildRequestedPeriods(Comparative comparative, ComparativeItem item) {
        if (comparative.getMatches().size() == 0) {
            return;
        }
        ArrayList<ComparativeRequest> periods = new ArrayList<>();
        Comparative.ComparativeMatch match = comparative.getMatches().get(0);
        ComparativeRequest period = new ComparativeRequest();
        period.setStartRequestDate(match.getDate());
        Calendar calendar = Calendar.getInstance();
        for (int index = 0; index < comparative.getMatches().size(); index++) {
            // Index 0 only seeds the first period, so comparison starts with the second match.
            if (index != 0) {
                Comparative.ComparativeMatch next = comparative.getMatches().get(index);
                Date current = DateUtils.parseDate(match.getDate(), StringDecoder.decode(1689887811942927678L));
                calendar.setTime(DateUtils.parseDate(next.getDate(), StringDecoder.decode(1689887764698287422L)));
                calendar.add(Calendar.DATE, -1);
                // equals is called on next's info, so every match after the first needs non-null
                // info.
                if (!calendar.getTime().equals(current) || !next.getInfo().equals(match.getInfo())) {
                    period.setEndRequestDate(match.getDate());
                    period.setInfo(match.getInfo());
                    period.setColor(match.getColor());
                    periods.add(period);
                    period = new ComparativeRequest();
                    period.setStartRequestDate(next.getDate());
                }
                match = next;
            }
        }
        // Closes the last open run, which the loop never adds itself.
        period.setEndRequestDate(match.getDate());
        period.setInfo(match.getInfo());
        period.setColor(match.getColor());
        periods.add(period);
        item.setRequestedPeriods(periods);
    }

    public void loadComparison(String start, String end) {
        this.startDate = start;
        this.endDate = end;
        ComparativeItem header = null;
        // Without a user there is no header, and the check below then shows the empty view even
        // when comparative data exists.
        if (data.getUser() != null) {
            header = buildHeaderItem(data);
            if (displayMode == 1) {
                showHeader(header);
            }
        }
        if (data.getComparative().size() > 0 && header != null) {
            view.showList();
            ArrayList<ComparativeItem> itemList = buildUserItems(header, data);
            // The adapter is created and attached once; later loads only swap its data, which
            // keeps the click listener and the RecyclerView binding.
            if (adapter == null) {
                adapter = new ComparativeAdapter(view.getActivity(), itemList, displayMode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row view is expected to carry its ComparativeItem as its tag.
                        ComparativeItem selected = (ComparativeItem) v.getTag();
                        DialogUtils.showComparativeDetail((BaseActivity) view.getActivity(), selected, originId, displayMode);
                    }
                });
                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setData(itemList);
            }
        } else {
            view.showEmptyView();
        }
    }
}
