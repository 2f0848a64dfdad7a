package app.survey;

import com.valtevel.woworker.beans.Document;

import app.data.EncryptedKeyValueDb;
import app.model2.Survey;
import app.model2.UserSession;

import autoplay.AutoplayStatus;

/**
 * Interfaz del modelo MVP para la pantalla de encuestas.
 * <p>
 * Define los contratos de las operaciones relacionadas con encuestas:
 * - Carga y persistencia de encuestas desde el servidor y caché.
 * - Envío de peticiones al servidor.
 * - Gestión de favoritos.
 * - Manejo de documentos asociados.
 * - Configuración de autoplay.
 * - Estado de usuario.
 */

public interface SurveyModel {
    /**
     * Recupera el ID de usuario de los datos almacenados.
     *
     * @return El ID de usuario recuperado.
     */
    String getStoredUserId();

    /**
     * Guarda el ID de usuario para encuestas.
     *
     * @param userId Identificador de usuario.
     */
    void saveUserSetting(String userId);

    /**
     * Abre un documento asociado a una encuesta.
     *
     * @param document Información del documento a abrir.
     */
    void openDocument(Document document);

    /**
     * Obtiene la información de autoplay para encuestas.
     *
     * @return Estado de configuración del autoplay.
     */
    AutoplayStatus getSurveyInfo();

    /**
     * Guarda la última vez que el usuario vio la encuesta.
     *
     * @param surveyId Identificador de la encuesta.
     */
    void saveLastSeen(String surveyId);

    /**
     * Guarda en caché los datos de una encuesta.
     *
     * @param data Datos a guardar.
     * @param surveyId Identificador de la encuesta.
     */
    void saveAnswer(String data, String surveyId);

    /**
     * Envía una petición al servidor.
     *
     * @param surveyId Identificador de la encuesta.
     * @param userId Identificador de usuario.
     */
    void sendAnswer(String surveyId, String userId);

    /**
     * Establece el estado de favorito de una encuesta.
     *
     * @param surveyId Identificador de la encuesta.
     * @param type     Tipo de petición.
     * @param value    Valor adicional de la petición.
     * @param position Posición del item a refrescar.
     */
    void setFavourite(String surveyId, int type, String value, int position);

    /**
     * Elimina una encuesta de la lista de postergadas del usuario.
     *
     * @param surveyId Identificador de la encuesta a eliminar.
     */
    void removeSurvey(String surveyId);

    /**
     * Carga los detalles de una encuesta desde el servidor.
     *
     * @param surveyId     Identificador de la encuesta.
     * @param userId       Identificador de usuario.
     * @param forceRefresh Indica si se muestra la carga aunque haya caché.
     * @param source       Origen recibido en los argumentos.
     * @param reference    Referencia recibida en los argumentos.
     */
    void loadSurvey(String surveyId, String userId, boolean forceRefresh, String source, String reference);

    /**
     * Recupera una encuesta desde la caché.
     *
     * @param surveyId Identificador de la encuesta.
     * @return Objeto de encuesta, null si no se encontró.
     */
    Survey getSurvey(String surveyId);

    /**
     * Guarda un valor en la caché.
     *
     * @param value Valor a guardar.
     * @param key   Clave del valor.
     */
    void saveToCache(String value, String key);

    /**
     * Envía la petición de página de una encuesta.
     *
     * @param surveyId Identificador de la encuesta.
     * @param type     Tipo de petición.
     * @param position Posición del item a refrescar.
     */
    void loadPage(String surveyId, int type, int position);

    /**
     * Obtiene la base de datos encriptada.
     *
     * @return Instancia de la base de datos.
     */
    EncryptedKeyValueDb getDataBase();

    /**
     * Obtiene la sesión del usuario actual.
     *
     * @return Objeto de sesión del usuario.
     */
    UserSession getUserData();

    /**
     * Recupera datos guardados en caché para una clave.
     *
     * @param surveyId Clave de los datos.
     * @return Datos guardados.
     */
    String getSurveyCache(String surveyId);

    /**
     * Vincula una vista al modelo.
     *
     * @param view Vista a vincular.
     */
    void attachView(SurveyView view);
}
