package app.survey;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.api2.BundleItemLoader;
import app.api2.ItemBundleLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.documents.DocumentListener;
import app.model2.Survey;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import autoplay.AutoplayStatus;

import network.CachedRequestSender;
import network.RequestSender;

import java.util.Calendar;

/**
 * Implementación MVP Model para la pantalla de encuestas.
 * <p>
 * Este modelo gestiona las operaciones relacionadas con encuestas:
 * - Carga de encuestas desde el servidor o caché.
 * - Envío de peticiones al servidor.
 * - Gestión de favoritos.
 * - Manejo de documentos asociados.
 * - Configuración de autoplay.
 * - Almacenamiento en caché local.
 */

public class SurveyModelImpl implements SurveyModel, CachedRequestSender.Callback, RequestSender.Callback,
        DocumentListener,
        ItemBundleLoader.ItemBundleCallback,
        BundleItemLoader.BundleItemCallback {

    // Contexto de la aplicación
    private final Context context;

    // Instancia de base de datos encriptada
    private final EncryptedKeyValueDb dataBase;

    // Vista asociada (patrón MVP)
    private SurveyView view;

    /**
     * Constructor del modelo de encuestas.
     *
     * @param context Contexto de la aplicación
     */
    public SurveyModelImpl(Context context) {
        // The context is kept for session lookups and for the version code and stored session
        // added to every request body.
        this.context = context;
        // One shared database instance serves every read and write in this model.
        this.dataBase = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Callback cuando un item de bundle ha sido cargado.
     * <p>
     * Actualiza la vista para refrescar el item específico.
     *
     * @param response Respuesta base del servidor
     * @param data Bundle con datos adicionales
     */
    @Override
    public void onBundleItemLoaded(BaseResponse response, Bundle data) {
        // Callbacks may arrive after the view is detached, so nothing is touched without a view.
        // The bundle carries the position put in setFavourite.
        if (view != null) {
            // Refresca el item específico
            view.refreshItem(data.getInt(StringDecoder.decode(1689893885026684222L)));
            // Oculta el indicador de carga
            view.finishLoading();
        }
    }

    /**
     * Obtiene el ID de usuario almacenado en la base de datos local.
     *
     * @return ID de usuario almacenado, o un valor por defecto si no hay sesión
     */
    @Override
    public String getStoredUserId() {
        // This default is returned only when there is no session. With a session, whatever is
        // stored is returned, including null.
        String storedUserId = StringDecoder.decode(1689894112659950910L);
        // Obtiene los datos de la sesión actual
        UserSession session = getUserData();
        if (session != null) {
            // Lee el ID de usuario de la BD
            storedUserId = dataBase.readValue(MessageFormatter.userSettingKey(session.getId()));
        }
        return storedUserId;
    }

    /**
     * Guarda el ID de usuario para encuestas en la base de datos.
     *
     * @param userId ID de usuario a guardar
     */
    @Override
    public void saveUserSetting(String userId) {
        // Without a session nothing is saved. The key is scoped to the session user id, so users
        // on one device keep separate values.
        UserSession session = getUserData();
        if (session != null) {
            // Guarda con la clave de configuración del usuario
            dataBase.putValue(MessageFormatter.userSettingKey(session.getId()), userId);
        }
    }

    /**
     * Abre un documento asociado a la encuesta.
     *
     * @param document Documento a abrir
     */
    @Override
    public void openDocument(Document document) {
        // The view must already be attached, because its activity is read directly here.
        new DocumentDownloader(view.getActivity(), document, this, 100).startDownload();
    }

    /**
     * Obtiene la configuración de autoplay para encuestas.
     *
     * @return Configuración de autoplay parseada
     */
    @Override
    public AutoplayStatus getSurveyInfo() {
        // This default is parsed only when there is no session. Otherwise the stored value is
        // parsed as read.
        String autoplayProp = StringDecoder.decode(1689894074005245246L);
        // Obtiene los datos de la sesión actual
        UserSession session = getUserData();
        if (session != null) {
            // Lee la configuración guardada
            autoplayProp = dataBase.readValue(MessageFormatter.autoplayKey(session.getId()));
        }
        // Parsea el valor a objeto Java
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(autoplayProp);
    }

    /**
     * Maneja errores de llamada en peticiones.
     *
     * @param exc Excepción de la aplicación
     */
    @Override
    public void failureCall(HappyException exc) {
        if (view != null) {
            view.finishLoading();
            view.errorService(exc);
        }
    }

    /**
     * Envía la petición de página de una encuesta.
     *
     * @param surveyId ID de la encuesta
     * @param type Tipo de petición
     * @param position Posición del item a refrescar al terminar
     */
    @Override
    public void loadPage(String surveyId, int type, int position) {
        // Obtiene los datos del usuario actual
        UserSession userSession = getUserData();
        // Without a session there is no request and no loading indicator.
        if (userSession != null) {
            // Construye el body de la petición
            String body = RequestBodyBuilder.buildIntThirdBodyP1(userSession.getSessionId(),
                    surveyId,
                    type,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context));

            // Muestra indicador de carga
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689893979515964734L)), false);
            }

            // Prepara bundle con información adicional
            Bundle bundle = new Bundle();
            // The position travels in the bundle so the callback knows which row to refresh. Its
            // key has to match the one read in onItemBundleLoaded.
            bundle.putInt(StringDecoder.decode(1689893940861259070L), position);
            // Carga el item con bundle
            ItemBundleLoader.fetchItemWithBundle(body, bundle, this);
        }
    }

    /**
     * Guarda la última vez que el usuario vio una encuesta.
     *
     * @param surveyId ID de la encuesta
     */
    @Override
    public void saveLastSeen(String surveyId) {
        UserSession session = getUserData();
        if (session != null) {
            // Obtiene el timestamp actual
            Calendar calendar = Calendar.getInstance();
            // The time is stored as a decimal string of epoch milliseconds.
            String currentTime = String.valueOf(calendar.getTimeInMillis());
            // Guarda con clave compuesta: encuesta + usuario
            dataBase.putValue(MessageFormatter.lastSeenKey(surveyId, session.getId()), currentTime);
        }
    }

    /**
     * Guarda en la caché local los datos de una encuesta.
     *
     * @param data Datos a guardar
     * @param surveyId ID de la encuesta
     */
    @Override
    public void saveAnswer(String data, String surveyId) {
        UserSession session = getUserData();
        if (session != null) {
            // This key, built from survey and user, is the same one getSurvey and loadSurvey read,
            // so this data becomes the next cached copy.
            dataBase.putValue(MessageFormatter.surveyKey(surveyId, session.getId()), data);
        }
    }

    /**
     * Envía una petición al servidor.
     * <p>
     * Usa RequestSender para enviar en segundo plano.
     *
     * @param surveyId ID de la encuesta
     * @param userId ID de usuario
     */
    @Override
    public void sendAnswer(String surveyId, String userId) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            // Construye el body de la petición
            String body = RequestBodyBuilder.buildFourFieldBodyG2(userSession.getSessionId(), surveyId, userId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // Envía la petición de forma asíncrona
            RequestSender.send(body, this);
        }
    }

    /**
     * Establece el estado de favorito de una encuesta.
     *
     * @param surveyId ID de la encuesta
     * @param type Tipo de petición
     * @param value Valor adicional de la petición
     * @param position Posición del item a refrescar al terminar
     */
    @Override
    public void setFavourite(String surveyId, int type, String value, int position) {
        UserSession session = getUserData();
        if (session != null) {
            String body = RequestBodyBuilder.buildFieldBodyJ(session.getSessionId(), surveyId, type, value, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689894065415310654L)), false);
            }
            Bundle bundle = new Bundle();
            // Position se usa para actualizar visualmente el item correcto
            bundle.putInt(StringDecoder.decode(1689894035350539582L), position);
            // Envía la petición
            BundleItemLoader.addFavourite(body, bundle, this);
        }
    }

    /**
     * Elimina una encuesta de la lista de encuestas postergadas.
     *
     * @param surveyId ID de la encuesta a eliminar
     */
    @Override
    public void removeSurvey(String surveyId) {
        // Obtiene el gestor de encuestas postpuestas
        PostponeSurvey postponeSurvey = dataBase.getPostponeSurvey();
        // Intenta eliminar la encuesta de la lista
        if (postponeSurvey.removeInfoSurveyById(surveyId)) {
            // Si se eliminó, guarda la lista actualizada
            dataBase.savePostponeSurvey(postponeSurvey.getList());
        }
    }

    /**
     * Callback cuando la encuesta ha sido actualizada.
     * <p>
     * Actualiza la vista con los nuevos datos si difieren de los de la caché.
     *
     * @param response Encuesta recibida
     * @param data Datos recibidos
     * @param cachedData Datos enviados desde la caché
     */
    @Override
    public void onSurveyUpdated(Survey response, String data, String cachedData) {
        // Oculta indicador de carga
        view.finishLoading();
        // Valida que la respuesta sea válida
        if (!TextUtils.isEmpty(data) && !data.equals(cachedData) && response != null) {
            // Verifica status exitoso
            if (response.getStatus() == 1) {
                // Data is delivered only when it is non-empty and differs from the cached copy, so
                // an unchanged reply does not redraw the screen. Status 1 means success.
                view.onSurveyFetched(response, data);
            } else {
                // Muestra error si el status no es 1
                view.showErrorMessage(response.getMsg());
            }
        }
    }

    /**
     * Carga una encuesta desde el servidor o caché.
     * <p>
     * Si hay caché y forceRefresh es false, no se muestra el indicador de carga.
     *
     * @param surveyId ID de la encuesta
     * @param userId ID de usuario
     * @param forceRefresh Indica si se muestra la carga aunque haya caché
     * @param source Origen recibido en los argumentos
     * @param reference Referencia recibida en los argumentos
     */
    @Override
    public void loadSurvey(String surveyId, String userId, boolean forceRefresh, String source, String reference) {
        UserSession session = getUserData();
        if (session != null) {
            String body = RequestBodyBuilder.buildSixFieldBody(session.getSessionId(), surveyId, userId, source, reference, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The cached copy is read before sending. It decides whether the indicator shows, and
            // it is passed along so the reply can be compared with it.
            String cachedData = getCachedValue(surveyId, session.getId());
            // Muestra loading solo si no hay caché o se fuerza actualización
            if (TextUtils.isEmpty(cachedData) || forceRefresh) {
                // With cached data and no forced refresh, the cache is shown silently while the
                // request runs.
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689894108364983614L)), false);
            }
            // Envía con caché
            CachedRequestSender.send(body, cachedData, this);
        }
    }

    /**
     * Obtiene una encuesta desde la caché local.
     *
     * @param key Clave para buscar en caché
     * @return Encuesta parseada o null si falla
     */
    @Override
    public Survey getSurvey(String key) {
        // Null is returned when there is no session or parsing fails. A parse failure is also
        // reported to the view.
        Survey survey = null;
        UserSession userSession = getUserData();
        if (userSession != null) {
            String surveyData = dataBase.readValue(MessageFormatter.surveyKey(key, userSession.getId()));
            try {
                survey = ResponseParser.parseSurvey(surveyData);
            } catch (HappyException exc) {
                view.errorService(exc);
            }
        }
        return survey;
    }

    /**
     * Callback cuando un item de bundle ha sido cargado (versión alternativa).
     * <p>
     * Similar a onBundleItemLoaded pero para un callback diferente.
     *
     * @param response Respuesta base del servidor
     * @param bundle Bundle con datos adicionales
     */
    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            // The position key has to match the one written in loadPage.
            view.refreshItem(bundle.getInt(StringDecoder.decode(1689893829192109374L)));
            view.finishLoading();
        }
    }

    /**
     * Método de callback requerido por DocumentListener; sin acción.
     *
     * @param document Documento
     */
    @Override
    public void onDocumentSelected(Document document) {}

    /**
     * Guarda un valor en la caché local.
     *
     * @param value Valor a guardar
     * @param key Clave del valor
     */
    @Override
    public void saveToCache(String value, String key) {
        // The key is used as given and is not scoped to the session user, unlike saveAnswer.
        dataBase.putValue(key, value);
    }

    /**
     * Obtiene la instancia de la base de datos encriptada.
     *
     * @return Instancia de EncryptedKeyValueDb
     */
    @Override
    public EncryptedKeyValueDb getDataBase() {
        return dataBase;
    }

    /**
     * Método de callback requerido por DocumentListener; sin acción.
     *
     * @param document Documento
     */
    @Override
    public void onDocumentDeleted(Document document) {}

    /**
     * Obtiene la sesión del usuario actual.
     *
     * @return Sesión del usuario
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }


    /**
     * Notifica a la vista un error con el mensaje recibido.
     *
     * @param query Mensaje del error
     */
    @Override
    public void onQueryChanged(String query) {
        view.errorService(new HappyException(query));
    }

    /**
     * Obtiene el valor de caché de una encuesta para un usuario.
     *
     * @param surveyId ID de la encuesta
     * @param userKey ID del usuario
     * @return Valor de caché
     */
    private String getCachedValue(String surveyId, String userKey) {
        // This is the same key that saveAnswer writes and getSurvey reads.
        return dataBase.readValue(MessageFormatter.surveyKey(surveyId, userKey));
    }

    /**
     * Obtiene datos guardados en la caché local para una clave.
     *
     * @param user Clave de los datos en caché
     * @return Datos guardados
     */
    @Override
    public String getSurveyCache(String user) {
        // This reads under the link preview key built from the argument, not the survey key.
        return dataBase.readValue(MessageFormatter.linkPreviewKey(user));
    }

    /**
     * Vincula una vista al modelo (patrón MVP).
     *
     * @param view Vista a vincular
     */
    @Override
    public void attachView(SurveyView view) {
        // This must be called before any method that touches the view.
        this.view = view;
    }
}
