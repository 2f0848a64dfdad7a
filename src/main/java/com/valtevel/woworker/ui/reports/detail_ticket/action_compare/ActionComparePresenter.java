/*
 * Drives a comparison screen in one of two modes chosen from the launch intent: mode 1 covers a
 * ticket's labor date range, and mode 2 covers a chosen month and year of an action. The
 * constructor reads the intent, sets the color and header, registers itself with a
 * CompareDataModel, and then either hands the model the ticket guid or clears it. onYearsLoaded
 * fills the month and year spinners and then calls reloadData. reloadData looks up a stored
 * response for the current selection, shows it when it parses with status 1, and saves it back.
 * Each report shown is kept in report and rendered by a new ComparativePresenter over the date
 * range built in loadComparison.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarYearsResponse;
import app.model2.ComparativeCalendarResponse;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.Calendar;

public class ActionComparePresenter implements ActionCompareView {

    private static final String TAG = strings.StringDecoder.decode(1689886033826467134L);
    private final ActionCompareScreen view;
    private final ActionCompareModel model;
    /**
     * Accent color read from the intent, with a resource color as fallback; it is applied to the
     * screen text and every spinner row, and passed to each ComparativePresenter.
     */
    private int color;
    /**
     * 1 when the intent carries a ticket, otherwise 2; it is set only in readIntent and checked by
     * the constructor, loadComparison and getTitle.
     */
    private int mode;
    private String title;
    private String actionId;

    /**
     * Set by onYearsLoaded before the spinners are filled, because fillYears(false) reads its
     * years list.
     */
    private CalendarYearsResponse yearOptions;
    private Ticket ticket;
    /**
     * Replaced by the ticket's guid in mode 1; in mode 2 the initial value stays and is still used
     * as a key by onSearchChanged.
     */
    private String ticketGuid = strings.StringDecoder.decode(1689887622964366654L);
    /**
     * Comes from the intent in mode 2 and is overwritten by every search term; reloadData uses it
     * as part of its key.
     */
    private String filterValue = strings.StringDecoder.decode(1689887618669399358L);
    /**
     * Last report shown, set by onReportLoaded or by a stored report with status 1; it is null
     * before that, and getLegendData reads it directly.
     */
    private ComparativeCalendarResponse report;

    public ActionComparePresenter(ActionCompareScreen view, Intent intent) {
        this.view = view;
        this.model = new CompareDataModel(view.getContext());
        model.attach(this);

        // readIntent must run first because it sets the color, mode and ticket that the following
        // lines use.
        readIntent(intent);
        view.setTextColor(color);

        if (mode == 1) {
            // A ticket that starts and finishes on the same date shows one reformatted date;
            // otherwise the two dates are joined into a range.
            if (ticket.getLaborRequestStartDate().equals(ticket.getLaborRequestFinishDate())) {
                view.showHeader(DateUtils.reformatDate(ticket.getLaborRequestStartDate(), strings.StringDecoder.decode(1689887614374432062L), strings.StringDecoder.decode(1689887567129791806L)), mode);
            } else {
                view.showHeader(DateUtils.reformatDate(ticket.getLaborRequestStartDate(), strings.StringDecoder.decode(1689887532770053438L), strings.StringDecoder.decode(1689887485525413182L)) + strings.StringDecoder.decode(1689887455460642110L) + DateUtils.reformatDate(ticket.getLaborRequestFinishDate(), strings.StringDecoder.decode(1689887438280772926L), strings.StringDecoder.decode(1689887391036132670L)), mode);
            }

            // In mode 1 the model gets the ticket guid as its filter, while in mode 2 the model is
            // cleared instead.
            model.setFilter(ticketGuid);
        } else {
            view.showHeader(AppUtils.replaceTokens(TranslationManager.getTranslation(strings.StringDecoder.decode(1689887360971361598L)), title), mode);
            model.clear();
        }
    }


    private void loadComparison(ComparativeCalendarResponse calendarResponse) {
        ComparativePresenter comparativePresenter = new ComparativePresenter(view, calendarResponse, color, mode);
        String startDate;
        String endDate;

        // Mode 1 compares the ticket's own labor dates; mode 2 spans the whole selected month of
        // the year picked in the year spinner.
        if (mode == 1) {
            startDate = ticket.getLaborRequestStartDate();
            endDate = ticket.getLaborRequestFinishDate();
        } else {
            // The month index comes from selectedMonth, since fillMonths lists either the twelve
            // months in calendar order or only the current month.
            startDate = DateUtils.formatFirstDayOfMonth(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
            endDate = DateUtils.formatLastDayOfMonth(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
        }

        comparativePresenter.loadComparison(startDate, endDate);
    }

    /**
     * When the month spinner holds only the current month, its position is always 0, so the real
     * month is read from Calendar instead; for example, in June the spinner shows one item at
     * position 0, but this method returns 5.
     */
    private int selectedMonth() {
        Spinner monthSpinner = view.getMonthSpinner();
        return monthSpinner.getCount() == 1 ? Calendar.getInstance().get(Calendar.MONTH) : monthSpinner.getSelectedItemPosition();
    }

    private void refreshSpinners(boolean isCurrent) {
        // Months are filled before years, and when isCurrent is true both lists shrink to the
        // current month and year.
        view.resetSpinners();
        fillMonths(isCurrent);
        fillYears(isCurrent);
    }

    /**
     * Returns the last position whose text equals currentYear, or 0 when none does; for example,
     * ["a", "b", "a"] with "a" gives 2, and with "c" gives 0.
     */
    private int indexOfItem(ArrayList<String> years, String currentYear) {
        int index = 0;
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(currentYear)) {
                index = i;
            }
        }

        return index;
    }

    private void fillMonths(boolean isCurrent) {
        // Twelve translated names in calendar order, so list positions match the Calendar.MONTH
        // values 0 to 11.
        ArrayList<String> months = new ArrayList<>();
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689887090388421950L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689887038848814398L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886987309206846L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886935769599294L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886884229991742L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886832690384190L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886781150776638L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886729611169086L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886678071561534L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886626531953982L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886570697379134L)));
        months.add(TranslationManager.getTranslation(strings.StringDecoder.decode(1689886514862804286L)));

        Calendar calendar = Calendar.getInstance();

        if (isCurrent) {
            ArrayList<String> currentMonth = new ArrayList<>();
            currentMonth.add(months.get(calendar.get(Calendar.MONTH)));
            setupSpinner(currentMonth, view.getMonthSpinner(), -1);
        } else {
            setupSpinner(months, view.getMonthSpinner(), calendar.get(Calendar.MONTH));
        }
    }

    /**
     * Both overrides rewrite each row with its item text, size 16 and the accent color, and only
     * the closed view is centered; they cast the row to TextView, so the row layout's root must be
     * one. A sel of -1 skips setSelection.
     */
    private void setupSpinner(ArrayList<String> items, Spinner spinner, int sel) {

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(view.getContext(), R.layout.working_hours_incidence_type_view, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                TextView title = (TextView) v;
                title.setText(items.get(position));
                title.setTextSize(16);
                title.setTextColor(color);
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView title = (TextView) v;
                title.setText(items.get(position));
                title.setTextSize(16);
                title.setTextColor(color);
                title.setGravity(Gravity.CENTER);
                return v;
            }
        };

        spinner.setAdapter(arrayAdapter);
        if (sel != -1) {
            spinner.setSelection(sel);
        }
    }

    private void fillYears(boolean isCurrent) {
        Calendar calendar = Calendar.getInstance();

        if (isCurrent) {
            ArrayList<String> currentYear = new ArrayList<>();
            currentYear.add(String.valueOf(calendar.get(Calendar.YEAR)));
            setupSpinner(currentYear, view.getYearSpinner(), -1);
        } else {
            // Uses the loaded years and preselects the current year, falling back to the first
            // entry when the current year is not listed.
            setupSpinner(yearOptions.getCalendarYears(), view.getYearSpinner(), indexOfItem(yearOptions.getCalendarYears(), String.valueOf(calendar.get(Calendar.YEAR))));
        }
    }

    private void readIntent(Intent intent) {
        color = intent.getIntExtra(strings.StringDecoder.decode(1689887305136786750L), view.getContext().getResources().getColor(R.color.profile_incidences_1));

        // Mode 1 compares the dates of a ticket; mode 2 compares a month of an action
        if (intent.hasExtra(strings.StringDecoder.decode(1689887279366982974L))) {
            // In mode 1 the ticket must be present, because its guid is read at once; title and
            // actionId stay null in this mode, and ticket stays null in mode 2.
            ticket = (Ticket) intent.getSerializableExtra(strings.StringDecoder.decode(1689887249302211902L));
            ticketGuid = ticket.getGuid();
            mode = 1;
        } else {
            mode = 2;
            filterValue = intent.getStringExtra(strings.StringDecoder.decode(1689887219237440830L));
            title = intent.getStringExtra(strings.StringDecoder.decode(1689887184877702462L));
            actionId = intent.getStringExtra(strings.StringDecoder.decode(1689887141928029502L));
        }
    }

    @Override
    public ArrayList<BaseData> getLegendData() {

        // Maps each legend entry of the current report, in order, to a BaseData holding its color
        // and name.
        ArrayList<BaseData> data = new ArrayList<>();
        for (Legend legend : report.getLegend()) {
            data.add(new BaseData(legend.getColor(), legend.getName()));
        }

        return data;
    }

    @Override
    public void onItemsSelected(ArrayList<Object> items) {

        // Any non-empty selection is shown, and a selection of exactly one item also disables the
        // bottom sheet controls.
        if (items.size() > 0) {

            view.showSelection(items);

            if (items.size() == 1) {
                view.getBottomSheet().setControlsEnabled(false);
            }
        }
        // The menu is refreshed even when nothing was selected.
        view.refreshMenu();
    }

    @Override
    public void onSearchChanged(String searchTerm) {
        // The term is kept in filterValue, and the stored response for ticketGuid and that term is
        // shown if present; the same response is then written back through storeResponse, even
        // when it is empty or null.
        this.filterValue = searchTerm;

        String response = model.getCached(ticketGuid, searchTerm);

        if (!TextUtils.isEmpty(response)) {
            showCachedReport(response, strings.StringDecoder.decode(1689886459028229438L), strings.StringDecoder.decode(1689886347359079742L));
        }

        model.storeResponse(ticketGuid, filterValue, response);
    }

    @Override
    public String getTitle() {
        return mode == 1 ? TranslationManager.getTranslation(strings.StringDecoder.decode(1689886141200649534L)) : TranslationManager.getTranslation(strings.StringDecoder.decode(1689886106840911166L));
    }

    @Override
    public void onReportLoaded(ComparativeCalendarResponse response) {
        // report is assigned before rendering, so getReport and getLegendData return it from then
        // on.
        report = response;
        loadComparison(response);
        view.refreshMenu();
    }

    @Override
    public void onYearsLoaded(CalendarYearsResponse data) {
        this.yearOptions = data;
        if (yearOptions.getCalendarYears().size() > 0) {
            refreshSpinners(false);
        } else {
            // Mostrar filtro con mes y un solo año (el actual)
            refreshSpinners(true);
        }

        // reloadData runs only after the spinners are filled, because it reads the selected month
        // and year from them.
        reloadData();
    }

    /**
     * The lookup key is actionId, filterValue, the one-based month and the selected year text; in
     * mode 1 actionId is null.
     */
    @Override
    public void reloadData() {
        // Month is passed one-based; for example month index 0 becomes "1".
        String response = model.queryCache(actionId, filterValue, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()));

        if (!TextUtils.isEmpty(response)) {
            showCachedReport(response, strings.StringDecoder.decode(1689886300114439486L), strings.StringDecoder.decode(1689886188445289790L));
        }

        // The response just read is saved back under the same key, even when it is empty.
        model.saveCache(actionId, filterValue, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()), response);
    }

    /**
     * Only a cached report that parses with status 1 replaces the current one; if parsing fails,
     * the error is logged under the caller's tag and message and nothing is reloaded.
     */
    private void showCachedReport(String response, String logTag, String logMessage) {
        ComparativeCalendarResponse cached = null;
        try {
            cached = ResponseParser.parseComparativeCalendar(response);
        } catch (HappyException e) {
            Logger2.error(logTag, logMessage, e);
        }

        if (cached != null && cached.getStatus() == 1) {
            report = cached;
            loadComparison(cached);
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ComparativeCalendarResponse getReport() {
        return report;
    }

    @Override
    public void startLoading(String message, boolean b) {
        // The boolean is ignored, and only the message is passed to the screen.
        view.showMessage(message);
    }
}
