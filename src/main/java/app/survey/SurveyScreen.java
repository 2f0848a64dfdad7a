package app.survey;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.Survey;
import app.mvp.FormMessageView;

import chatoptions.PopupItem;

import media.ChatItem;

import autoplay.AutoplayStatus;

import java.util.ArrayList;

/**
 * Interfaz de vista principal para la pantalla de encuestas.
 * <p>
 * Esta interfaz presenta las operaciones de UI necesarias para:
 * - Mostrar encuestas y sus respuestas.
 * - Gestionar favoritos y documentos asociados.
 * - Mostrar errores y mensajes de estado.
 * - Mostrar el estado de autoplay.
 */
public interface SurveyScreen extends FormMessageView {
    /**
     * Establece el adaptador para la lista de la encuesta.
     *
     * @param mockView Adaptador de la lista.
     */
    void setAdapter(WallAdapter mockView);

    /**
     * Muestra u oculta los botones de acción de la encuesta.
     *
     * @param buttonsVisible Primer indicador de visibilidad.
     * @param fabVisible Segundo indicador de visibilidad.
     */
    void setActionsVisible(boolean buttonsVisible, boolean fabVisible);

    /**
     * Muestra el encabezado de la pantalla.
     *
     * @param header El encabezado a mostrar.
     */
    void showHeader(String header);

    /**
     * Muestra un diálogo de confirmación.
     *
     * @param title Título del diálogo.
     * @param message Mensaje a mostrar.
     * @param listener Listener para la acción de confirmación.
     */
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

    /**
     * Establece el título.
     *
     * @param title Texto del título.
     */
    void showTitle(String title);

    /**
     * Actualiza la pantalla cuando la encuesta no se pudo mostrar.
     *
     * @param accept Indica si se recibió una respuesta.
     */
    void setFavouriteEnabled(boolean accept);

    /**
     * Muestra un diálogo que informa al usuario que no está identificado.
     */
    void showNoUserDialog();

    /**
     * Establece el subtítulo de la pantalla.
     *
     * @param data Texto del subtítulo.
     */
    void setSubtitle(String data);

    /**
     * Muestra un error de servicio.
     *
     * @param exc Excepción ocurrida.
     */
    void errorService(HappyException exc);

    /**
     * Muestra un popup con opciones.
     *
     * @param options Lista de opciones a mostrar.
     * @param anchor Vista sobre la cual se anclará el popup.
     */
    void showPopup(ArrayList<PopupItem> options, View anchor);

    /**
     * Navega a la página de una encuesta específica.
     *
     * @param surveyData Encuesta con todos los datos.
     * @param isVoting   Indicador de la página a mostrar.
     * @param surveryId  Origen recibido en los argumentos.
     * @param actionType Referencia recibida en los argumentos.
     */
    void showSurveyPage(Survey surveyData, boolean isVoting, String surveryId, String actionType);

    /**
     * Abre el visor de un documento.
     */
    void openDocumentView(Document document);

    /**
     * Muestra un mensaje informativo previo a la encuesta.
     * @param message Mensaje a mostrar.
     */
    void showInfoMessage(String message);
    /**
     * Establece los elementos de la lista.
     * @param type Elementos a mostrar.
     */
    void setItems(ArrayList<ChatItem> type);

    /**
     * Muestra el estado del autoplay.
     * @param status Estado del autoplay a mostrar.
     */
    void setFooter(AutoplayStatus status);

    /**
     * Muestra un mensaje de ayuda.
     */
    void showHint();
}
