package app.survey;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.LinkPreview;
import app.model2.Survey;

/**
 * Interface SurveyView
 * <p>
 * Contrato que el modelo de encuestas usa para notificar resultados
 * y que también reciben las acciones de la interfaz.
 */

public interface SurveyView {

    /**
     * Recibe el valor introducido para identificar al usuario y recarga la encuesta.
     *
     * @param status Valor introducido.
     */
    void showStatus(String status);

    /**
     * Abre el documento asociado a una encuesta.
     *
     * @param document Información del documento a mostrar.
     */
    void showDocument(Document document);

    /**
     * Muestra un error de servicio.
     *
     * @param exc Excepción que contiene detalles del error ocurrido.
     */
    void errorService(HappyException exc);

    /**
     * Refresca un elemento específico en el adaptador.
     *
     * @param position Índice del item que ha cambiado.
     */
    void refreshItem(int position);

    /**
     * Finaliza el estado de carga.
     */
    void finishLoading();

    /**
     * Parsea datos guardados en la caché.
     *
     * @param key Clave para localizar los datos en BD.
     * @return Objeto parseado, o null si falla.
     */
    LinkPreview parseSurvey(String key);

    /**
     * Obtiene la Activity actual.
     *
     * @return Actividad actual de la interfaz.
     */
    Activity getActivity();

    /**
     * Muestra el encabezado.
     *
     * @param type Texto a mostrar.
     */
    void showHeader(String type);

    /**
     * Elimina los datos locales de la encuesta y la quita de las postergadas.
     */
    void deleteSurvey();

    /**
     * Obtiene la etiqueta traducida según el tipo de encuesta.
     *
     * @return Etiqueta del tipo de encuesta.
     */
    String getStatusLabel();

    /**
     * Muestra un documento a partir de su URL si no está ya descargado.
     *
     * @param url URL del documento.
     */
    void downloadDocument(String url);

    /**
     * Muestra la página de la encuesta y registra la visita.
     */
    void showResults();

    /**
     * Guarda un valor en la caché.
     *
     * @param questionId Valor a guardar.
     * @param answerId Clave del valor.
     */
    void saveSurveyValue(String questionId, String answerId);

    /**
     * Muestra un mensaje de error al usuario.
     *
     * @param message Mensaje de error a mostrar.
     */
    void showErrorMessage(String message);

    /**
     * Solicita confirmación para quitar una encuesta de favoritos.
     *
     * @param survey Encuesta a quitar.
     */
    void confirmFavouriteRemoval(Survey survey);

    /**
     * Inicia el indicador de carga.
     *
     * @param recv Mensaje a mostrar.
     * @param isBlocking Indica si se debe bloquear la interacción.
     */
    void startLoading(String recv, boolean isBlocking);

    /**
     * Muestra el título de la encuesta.
     *
     * @param title Título a mostrar.
     */
    void showDescription(String title);

    /**
     * Se llama cuando el usuario pulsa para empezar la encuesta.
     */
    void onStartPressed();

    /**
     * Obtiene el mensaje de fin de la encuesta actual.
     *
     * @return Mensaje de fin de la encuesta.
     */
    String getDescription();

    /**
     * Muestra el menú de favoritos de una encuesta.
     *
     * @param item Encuesta sobre la que se abre el menú.
     * @param anchor Vista que ancla el popup.
     */
    void showFavouriteMenu(Survey item, View anchor);

    /**
     * Combina una respuesta con las preguntas de la encuesta actual y muestra el resultado.
     *
     * @param response Respuesta a combinar.
     */
    void mergeAnswers(SurveyResponse response);

    /**
     * Se llama cuando se ha recibido la encuesta del servidor.
     *
     * @param survey Encuesta recibida del servidor.
     * @param surveyKey Datos recibidos, que se guardan en caché.
     */
    void onSurveyFetched(Survey survey, String surveyKey);
}
