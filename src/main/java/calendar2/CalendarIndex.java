package calendar2;

import android.graphics.Color;

import app.util.DateUtils;
import app.util.Logger2;

import strings.StringDecoder;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Groups requests by month-year key, then by day of month, so lookups for a given day need no scan
 * of the full list.
 */
public class CalendarIndex {

    /**
     * Lista de solicitudes completa
     */
    private final ArrayList<CalendarDay> days;

    /**
     * Indice para tiempo constante de búsqueda
     */
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayIndex;

    /**
     * The list is kept by reference and indexed once here; later changes to it are not reflected
     * in the index.
     */
    public CalendarIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    /**
     * Indexa las solicitudes en un formato para buscar rápidamente
     */
    private void buildIndex() {
        dayIndex = new HashMap<>();
        long timeIni = System.currentTimeMillis();
        // A request is added under every calendar day from its start to its end inclusive, e.g.
        // start 30 Jan and end 2 Feb gives four entries.
        for (CalendarDay day : days) {
            // Inicio y fin de la solicitud
            final Calendar iniSolicitud = DateUtils.parseCalendar(day.getStartDate(), StringDecoder.decode(1689959606616247614L));
            final Calendar finSolicitud = DateUtils.parseCalendar(day.getEndDate(), StringDecoder.decode(1689959559371607358L));
            // Requests whose start or end cannot be parsed are skipped and never appear in
            // lookups.
            if ((iniSolicitud == null || finSolicitud == null)) {
                continue;
            }

            boolean iterate = true;
            // The loop ends when the start reaches the end day; an end date before the start
            // stops it after the start day has been added.
            while (iterate) {
                addToIndex(day, iniSolicitud);
                if (!DateUtils.isSameDay(iniSolicitud, finSolicitud) && !iniSolicitud.after(finSolicitud)) {
                    // This moves the parsed start object forward, which is why it is parsed fresh
                    // for each request.
                    iniSolicitud.add(Calendar.DATE, 1);
                } else {
                    iterate = false;
                }
            }
        }
        Logger2.info(StringDecoder.decode(1689959512126967102L),
                StringDecoder.decode(1689959460587359550L) + (System.currentTimeMillis() - timeIni));
    }

    private void addToIndex(CalendarDay day, Calendar calendarIterator) {
        // The month comes from Calendar.MONTH, which is zero-based, so callers of getDaysForMonth
        // must pass the month the same way.
        final String monthYear = calendarIterator.get(Calendar.MONTH) + StringDecoder.decode(1689959396162850110L) + calendarIterator.get(Calendar.YEAR);

        // Buscamos que este año y mes ya se haya agregado
        HashMap<Integer, ArrayList<CalendarDay>> daysOfMonth = null;
        if (dayIndex.containsKey(monthYear)) {
            daysOfMonth = dayIndex.get(monthYear);
        }

        // Si no existe se crea y se agrega al indice
        if (daysOfMonth == null) {
            daysOfMonth = new HashMap<>();
            dayIndex.put(monthYear, daysOfMonth);
        }

        ArrayList<CalendarDay> daysForDay = null;
        // Day-of-month keys are boxed Integers from 1 to 31.
        if (daysOfMonth.containsKey(calendarIterator.get(Calendar.DAY_OF_MONTH))) {
            daysForDay = daysOfMonth.get(calendarIterator.get(Calendar.DAY_OF_MONTH));
        }

        // Buscamos el día especifico y creamos la entrada si no existe aún
        if (daysForDay == null) {
            daysForDay = new ArrayList<>();
            daysOfMonth.put(calendarIterator.get(Calendar.DAY_OF_MONTH), daysForDay);
        }

        daysForDay.add(day);
    }

    /**
     * Devuelve en una lista nueva las solicitudes indexadas para el día del mes y año indicados.
     */
    public ArrayList<CalendarDay> getDaysForMonth(int day, int month, int year) {
        ArrayList<CalendarDay> daysForMonth = new ArrayList<>();
        // The key must be built with the same separator and zero-based month as in addToIndex, or
        // lookups miss.
        final String monthYear = month + StringDecoder.decode(1689959387572915518L) + year;

        HashMap<Integer, ArrayList<CalendarDay>> daysOfMonth = dayIndex.get(monthYear);

        // Buscamos que este año y mes ya se haya agregado
        if (daysOfMonth != null) {
            ArrayList<CalendarDay> daysForDay = daysOfMonth.get(day);
            if (daysForDay != null)
                daysForMonth.addAll(daysForDay);
        }

        return daysForMonth;
    }

    /**
     * Returns the given color when every entry is a request or the list is empty.
     */
    public int getDayColor(ArrayList<CalendarDay> days, int color) {
        int selectedColor = color;

        for (CalendarDay day : days) {
            if (day.isRequest()) {
                continue;
            }

            // Se utiliza el color de la primera que no es solicitud y se obvian las demás
            selectedColor = Color.parseColor(day.getColor());
            break;
        }
        return selectedColor;
    }
}
