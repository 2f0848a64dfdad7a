package calendar2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarResponse;
import app.thumb.Thumbnail;

import java.util.ArrayList;

import app.mvp.FormMessageView;

/**
 * Contract for the request-creation screen; message handling comes from FormMessageView.
 */
public interface TicketView extends FormMessageView {

    /**
     * Muestra el ticket seleccionado de la pestaña
     */
    void showDetail(CalendarResponse selectedTicket);

    /**
     * Muestra los días para la vista de calendario
     */
    void showDays(ArrayList<CalendarDay> ticketDays, int mes, int ano);

    void errorService(HappyException e);

    /**
     * Muestra un aviso con información
     */
    void showWarning(String message);

    /**
     * Muestra este mensaje cuando no hay solicitudes para los días que se necesitan
     */
    void showEmpty();

    /**
     * Muestra el progreso del servicio de días
     */
    void showProgress();

    /**
     * Refresca la lista de solicitudes
     */
    void refresh();

    /**
     * Muestra los tipos de solicitudes disponibles
     */
    void showTypes(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails);

    /**
     * Indica el tipo seleccionado
     */
    int getSelectedType();

    /**
     * Muestra el resultado de la acción de creación de la solicitud
     */
    void showResult(Object response);

    /**
     * Limpia toda la vista para iniciar una nueva solicitud
     */
    void clearList();

    /**
     * Actualiza el título de la solicitud en la vista
     */
    void showTitle(String title);

}
