package app.survey;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.MessageFormatter;
import app.model2.LinkPreview;
import app.model2.Survey;
import app.model2.UserSession;
import app.prefs.SecurePrefs;
import app.storage.FileStorage;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import chatoptions.PopupItem;

import options.ChatOptionType;

import strings.StringDecoder;

import media.ChatItem;
import wall.WallItemInfo;

import java.util.ArrayList;

/**
 * Presentador MVP para la pantalla de encuestas.
 * <p>
 * Este presentador gestiona la lógica de una encuesta:
 * - Carga y visualización de la encuesta y sus respuestas.
 * - Identificación del usuario en encuestas anónimas.
 * - Gestión de favoritos con un menú emergente.
 * - Apertura de documentos asociados.
 */

public class SurveyPresenter implements SurveyView {

    private static final String LOG_TAG = StringDecoder.decode(1689894181379427646L);

    // Usuario actual
    private final UserSession currentUser;
    private Survey survey;
    // Vista que implementa esta interface
    private final SurveyScreen view;
    // Modelo que maneja la lógica de datos
    private final SurveyModel model;
    // Adaptador para mostrar la lista
    private WallAdapter adapter;
    // Identificador de la encuesta actual
    private String surveyId;
    // Indica si es la primera visita a esta pantalla
    private boolean firstVisit = true;
    // Indicador leído de los argumentos
    private boolean readOnly;
    // ID del usuario actual
    private String userId;

    private String source;

    private String reference;

    /**
     * Constructor del presentador.
     * <p>
     * Inicializa el modelo, lee los argumentos del bundle y comienza la carga de datos.
     *
     * @param view Vista que implementa esta interface.
     * @param bundle Bundle con datos de contexto (ID encuesta, readOnly, etc).
     */
    public SurveyPresenter(SurveyScreen view, Bundle bundle) {
        this.view = view;
        // Inicializar el modelo con el contexto de la vista
        this.model = new SurveyModelImpl(view.getContext());
        // The view is attached before any loading, so model callbacks reach this presenter. The
        // cached survey is drawn first, then the network load runs with forceRefresh false, so no
        // loading indicator appears while a cached copy exists.
        this.model.attachView(this);

        // Lee los argumentos del bundle
        readArguments(bundle);

        // Obtiene los datos de la sesión actual
        currentUser = model.getUserData();
        // Obtiene el ID de usuario almacenado
        userId = model.getStoredUserId();
        // Carga los datos de la encuesta
        loadSurveyData();
        // Carga la encuesta desde el servidor
        model.loadSurvey(surveyId, userId, false, source, reference);
    }

    /**
     * Lee los argumentos del bundle.
     * <p>
     * Extrae:
     * - ID de la encuesta
     * - Si es de solo lectura (readOnly)
     * - Origen y referencia
     */
    private void readArguments(Bundle bundle) {
        // A null bundle leaves the id, source and reference null and readOnly false.
        if (bundle != null) {
            // Obtiene el ID de la encuesta del bundle
            surveyId = bundle.getString(StringDecoder.decode(1689895482754518334L));
            // Obtiene el flag readOnly del bundle
            readOnly = bundle.getBoolean(StringDecoder.decode(1689895439804845374L), false);
            source = bundle.getString(StringDecoder.decode(1689895383970270526L));
            reference = bundle.getString(StringDecoder.decode(1689895336725630270L));
        }
    }

    /**
     * Carga los datos de la encuesta desde la BD local.
     * <p>
     * Si la encuesta existe y tiene status=1:
     * - Establece el estado de visibilidad de botones.
     * - Actualiza la UI con la encuesta.
     */
    private void loadSurveyData() {
        // Obtiene la encuesta desde la BD local
        survey = model.getSurvey(surveyId);

        if (survey != null) {
            if (survey.getStatus() == 1) {
                // The first flag follows whether the survey is mandatory. The second is set once
                // the survey is voted or finished.
                view.setActionsVisible(survey.isMandatory(), survey.isVoted() || survey.isFinished());
                refreshSurvey();
            }

        }
    }

    /**
     * Actualiza la vista con los datos de la encuesta.
     * <p>
     * Operaciones:
     * - Establece el subtítulo basado en el tipo de encuesta.
     * - Muestra el hint si es la primera visita.
     * - Resuelve el ID de usuario (si es anónima).
     * - Construye los elementos de la lista.
     * - Crea/actualiza el adaptador.
     * - Actualiza la lista en la vista.
     * - Carga el estado de autoplay.
     */
    private void refreshSurvey() {
        // The subtitle translation key is a fixed prefix plus the survey type number, so each type
        // has its own key.
        view.setSubtitle(TranslationManager.getTranslation(StringDecoder.decode(1689895117682298174L) + survey.getTypeSurvey()));
        showHintOnce();
        resolveUserId();

        ArrayList<ChatItem> items = buildItems();

        // The adapter is built once and reused on later refreshes. Only its data is replaced, so
        // the list keeps its adapter.
        if (adapter == null) {
            adapter = new WallAdapter(SurveyPresenter.this, view.getActivity(), items, hasLocalCopy(), currentUser);
            view.setAdapter(adapter);
        } else {
            adapter.setData(items);
        }

        view.setItems(items);
        view.setFooter(model.getSurveyInfo());
    }

    /**
     * Construye la lista de elementos de la encuesta.
     * <p>
     * Crea el bloque inicial de la encuesta (ChatItem tipo 6) y luego
     * un bloque por cada respuesta (ChatItem tipo 7).
     *
     * @return ArrayList de ChatItems listo para el adaptador
     */
    private ArrayList<ChatItem> buildItems() {
        ArrayList<ChatItem> items = new ArrayList<>();
        // The list is one header item of type 6, then one type 7 item per response, in the order
        // the responses are stored.
        items.add(new ChatItem(6, survey, survey.getVideo()));

        for (SurveyResponse response : survey.getResponses()) {
            items.add(new ChatItem(
                    7,
                    response,
                    new WallItemInfo(StringDecoder.decode(1689895036077919550L), 0, 0)
            ));
        }
        return items;
    }

    /**
     * Resuelve el ID de usuario si la encuesta es anónima.
     * <p>
     * Si es una encuesta anónima sin usuario guardado:
     * - Busca el valor guardado en preferencias.
     * - Si no hay valor, muestra un diálogo.
     * - Si lo hay, lo guarda y muestra el mensaje inicial o los resultados.
     */
    private void resolveUserId() {
        // This only runs for an anonymous survey that has no user id yet and an active session.
        // Otherwise nothing changes.
        if (survey.isAnonymous() && TextUtils.isEmpty(userId) && currentUser != null) {
            // Intenta recuperar el ID guardado para el usuario
            userId = AppUtils.getStoredValue(view.getActivity(), currentUser.getId());

            // Si es anónima y no hay usuario guardado, muestra diálogo
            if (survey.isAnonymous() && TextUtils.isEmpty(userId)) {
                // No stored value exists, so the user must enter one. That value arrives later
                // through showStatus.
                view.showNoUserDialog();
            } else {
                // Guarda el usuario y muestra el mensaje inicial
                model.saveUserSetting(userId);
                showInfoOrResults();
            }

        }
    }

    /**
     * Muestra el hint de esta pantalla.
     * <p>
     * - Solo en la primera visita y si la encuesta tiene URL o documento.
     * - Se muestra máximo 2 veces según el contador en preferencias.
     * - No se muestra para encuestas finalizadas.
     * - Incrementa el contador y lo guarda.
     */
    private void showHintOnce() {
        // firstVisit is cleared only when the hint conditions hold, so a visit that fails them
        // does not use it up.
        if (firstVisit &&
                (!TextUtils.isEmpty(survey.getUrl()) || !TextUtils.isEmpty(survey.getDocumentUrl())) &&
                !survey.isFinished()) {

            // Marca como ya visitado
            firstVisit = false;
            // Obtiene cuántas veces se ha mostrado
            int count = SecurePrefs.getInt(view.getActivity(), StringDecoder.decode(1689895306660859198L));

            // Máximo 2 hints
            if (count < 2) {
                // The counter lives in preferences, not per survey. With stored counts 0 and 1 the
                // hint shows, and from 2 on it never shows again.
                view.showHint();
                count++;
                SecurePrefs.putInt(view.getActivity(), StringDecoder.decode(1689895212171578686L), count);
            }
        }
    }

    /**
     * Muestra el mensaje informativo inicial.
     * <p>
     * Construye un mensaje combinando:
     * - Mensaje específico según tipo de encuesta.
     * - Mensaje de duración si existe.
     * <p>
     * Si no hay mensaje, muestra los resultados directamente.
     */
    protected void showInfoOrResults() {
        // This is the default message. Type 2 surveys that are not multiple replace it with their
        // own translation.
        String message =  StringDecoder.decode(1689895031782952254L);

        // Mensaje específico para el tipo 2 no múltiple
        if (survey.getTypeSurvey() == 2 && survey.getMultiple() == 0) {
            message = TranslationManager.getTranslation(StringDecoder.decode(1689895027487984958L));
        }

        // Agrega información de duración si existe
        if (!TextUtils.isEmpty(survey.getDurationLimit()) &&
                Integer.parseInt(survey.getDurationLimit()) > 0) {
            if (!TextUtils.isEmpty(message)) {
                // The separator is added only when a message already exists, so a duration-only
                // message does not start with it.
                message += StringDecoder.decode(1689894920113802558L);
            }
            // The duration limit is in seconds and is cut down to whole minutes by integer
            // division. For example "600" gives 10 and "90" gives 1.
            int minutes = Integer.parseInt(survey.getDurationLimit()) / 60;
            message += com.valtevel.woworker.utils.AppUtils.replaceTokens(
                    TranslationManager.getTranslation(StringDecoder.decode(1689894907228900670L)),
                    String.valueOf(minutes)
            );
        }

        // Muestra el mensaje o resultados
        if (!TextUtils.isEmpty(message)) {
            view.showInfoMessage(message);
        } else {
            // With no message to show, the survey page opens directly.
            showResults();
        }
    }

    /**
     * Verifica si hay una copia local guardada.
     * <p>
     * Busca en BD local si existe un valor guardado para esta encuesta
     * del usuario actual.
     *
     * @return true si hay copia local, false si no
     */
    private boolean hasLocalCopy() {
        String data = model.getDataBase().readValue(MessageFormatter.localCopyKey(survey.getId(), model.getUserData().getId()));
        // Any stored value, even an empty one, counts as a local copy. Only a missing key returns
        // false.
        return data != null;
    }

    /**
     * Cuando el usuario selecciona la opción de favorito del menú.
     */
    private void onFavouriteSelected(Survey survey, Bundle extra) {
        toggleFavourite(survey);
    }

    /**
     * Cuando el usuario confirma la eliminación de favoritos.
     */
    private void onRemoveConfirmed(Survey survey, DialogInterface dialog, int which) {
        addFavourite(survey);
    }

    /**
     * Alterna el estado de favorito.
     * <p>
     * Si ya es favorita, pide confirmación antes de quitarla.
     * Si no, la agrega sin confirmación.
     */
    private void toggleFavourite(Survey survey) {
        // Removing a favourite needs confirmation first. Adding one goes straight to the request.
        if (survey.isFavourite()) {
            confirmRemoval(survey);
        } else {
            addFavourite(survey);
        }
    }

    /**
     * Marca una encuesta como vista.
     * <p>
     * Guarda la timestamp de cuando se visitó esta encuesta.
     */
    private void recordView() {
        model.saveLastSeen(surveyId);
    }

    /**
     * Confirma la eliminación de una encuesta de favoritos.
     * <p>
     * Muestra un diálogo confirmando antes de eliminar.
     */
    private void confirmRemoval(Survey survey) {
        SurveyPresenter presenter = this;
        view.showConfirmDialog(
                TranslationManager.getTranslation(StringDecoder.decode(1689894529271778622L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689894451962367294L)),
                (dialog, which) -> presenter.onRemoveConfirmed(survey , dialog, which)
        );
    }

    /**
     * Retorna el texto de la opción según el estado de favorito.
     *
     * @param isFavourite true si la encuesta es favorita
     * @return Texto traducido
     */
    private String getFavouriteLabel(boolean isFavourite) {
        String label;
        if (isFavourite) {
            label = TranslationManager.getTranslation(StringDecoder.decode(1689894327408315710L));
        } else {
            label = TranslationManager.getTranslation(StringDecoder.decode(1689894250098904382L));
        }
        return label;
    }

    /**
     * Combina la encuesta actual con las respuestas recibidas.
     * <p>
     * Pasos:
     * 1. Crea copia de la encuesta actual.
     * 2. Recorre cada grupo, nivel y pregunta.
     * 3. Para cada pregunta busca coincidencia en la respuesta.
     * 4. Si hay coincidencia, transfiere las respuestas.
     */
    private Survey mergeResponses(SurveyResponse response) {
        // Crea copia de la encuesta actual
        Survey merged = new Survey(survey);

        // Itera sobre todos los grupos
        for (int i = 0; i < merged.getGroups().size(); i++) {
            // Itera sobre todos los niveles del grupo
            for (int j = 0; j < merged.getGroupLevels(i).size(); j++) {
                // Itera sobre todas las preguntas del nivel
                for (int k = 0; k < merged.getLevelQuestions(i, j).size(); k++) {
                    // Obtiene la pregunta del modelo local
                    Question question = merged.getLevelQuestions(i, j).get(k);

                    // Busca la pregunta correspondiente en la respuesta
                    for (Question answered : response.getQuestions()) {
                        // Si las IDs coinciden, transfiere las respuestas
                        if (question.getId().equals(answered.getId())) {
                            // Answers are copied into the copy of the survey, so the current
                            // survey is not changed. Questions with no matching id keep their
                            // answers. If several match, the last one wins.
                            question.setAnswers(answered.getAnswers());
                        }
                    }
                }
            }
        }

        return merged;
    }

    /**
     * Si no hay copia local, envía la petición al servidor.
     */

    private void syncSurvey() {
        // The answer request is sent only when no local copy is stored for this survey and user.
        if (!hasLocalCopy()) {
            model.sendAnswer(surveyId, userId);
        }
    }


    private void addFavourite(Survey survey) {
        String id = survey.getId();
        String value = StringDecoder.decode(1689894185674394942L);

        // Petición distinta según el estado actual de favorito
        if (survey.isFavourite()) {
            // The request depends on the current favourite state. Both paths send type 4 and
            // refresh position 0.
            model.loadPage(id, 4, 0);
        } else {
            model.setFavourite(id, 4, value, 0);
        }
    }


    @Override
    public void showStatus(String type) {
        // The user id is the MD5 hex of the session user id followed by the entered value. It is
        // stored and then used to reload the survey.
        if (currentUser != null) {
            // Crea el ID de usuario a partir del ID actual y el valor introducido
            this.userId = com.valtevel.woworker.utils.AppUtils.md5Hex(currentUser.getId() + type);
            // Guarda el usuario seleccionado
            model.saveUserSetting(userId);
            model.loadSurvey(surveyId, userId, false, source, reference);
        }
    }

    @Override
    public LinkPreview parseSurvey(String key) {
        String data = model.getSurveyCache(key);
        LinkPreview info = null;

        try {
            // When parsing fails the error is only logged and null is returned.
            info = ResponseParser.parseLinkPreview(data);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689894795559750974L), StringDecoder.decode(1689894726840274238L), e);
        }

        return info;
    }

    @Override
    public void showDocument(Document document) {
        model.openDocument(document);
    }

    @Override
    public void errorService(HappyException exc) {
        view.errorService(exc);
    }

    @Override
    public void refreshItem(int position) {
        // The adapter exists only after the first successful refresh. The position comes from the
        // bundle sent with the request.
        adapter.toggleFavourite(position);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void showHeader(String text) {
        view.showHeader(text);
    }

    @Override
    public void deleteSurvey() {
        // Elimina los datos locales de la encuesta
        new lf.NotificationCanceller(view.getActivity()).cancel(Integer.parseInt(surveyId), Integer.parseInt(surveyId));
        // Quita la encuesta de las postergadas
        model.removeSurvey(surveyId);
    }

    @Override
    public String getStatusLabel() {
        return TranslationManager.getTranslation(StringDecoder.decode(1689894675300666686L) + survey.getTypeSurvey());
    }

    @Override
    public void downloadDocument(String data) {
        Document doc = new Document();

        doc.setName(StringDecoder.decode(1689894580811386174L));
        doc.setType(StringDecoder.decode(1689894555041582398L));
        doc.setUrl(data);

        // Crea el storage local
        FileStorage fileStorage = new FileStorage(view.getContext());

        // The viewer opens only when the file is not already in downloads.
        if(!fileStorage.existsInDownloads(doc.getNameCache())) {
            this.view.openDocumentView(doc);
        }
    }

    @Override
    public void showResults() {
        // The page opens in voting mode first. Then the visit time is saved, and the answer
        // request is sent only if no local copy exists.
        view.showSurveyPage(survey, true, source, reference);
        recordView();
        syncSurvey();
    }

    @Override
    public void saveSurveyValue(String value, String key) {
        model.saveToCache(value, key);
    }

    @Override
    public void showErrorMessage(String title) {
        view.showAlert(StringDecoder.decode(1689894679595633982L), title);
    }

    @Override
    public void onStartPressed() {
        // An anonymous survey without a user id must resolve one before the info message or page
        // can show.
        if (survey.isAnonymous() && TextUtils.isEmpty(userId)) {
            resolveUserId();
        } else {
            showInfoOrResults();
        }
    }

    @Override
    public String getDescription() {
        return survey.getMessageEndSurvey();
    }

    @Override
    public void showDescription(String title) {
        view.showTitle(title);
    }

    /**
     * Muestra el menú de favoritos.
     * <p>
     * Crea un popup con una opción cuyo texto depende del estado de favorito.
     * Al pulsarla se pide confirmación si hay que quitarla, y
     * luego se agrega/remueve de favoritos.
     *
     * @param anchor Vista sobre la cual se ancla el popup.
     */
    @Override
    public void showFavouriteMenu(final Survey survey, View anchor) {

        // Crea la lista de items para el menú
        ArrayList<PopupItem> items = new ArrayList<>();

        SurveyPresenter presenter = this;
        // Agrega la opción favorito
        items.add(new PopupItem(
                new PopupOption(
                        ChatOptionType.OPTION_FAVOURITE,
                        getFavouriteLabel(survey.isFavourite()), // Texto dinámico
                        StringDecoder.decode(1689894537861713214L),
                        com.valtevel.woworker.utils.AppUtils.colorPrimary, // Color
                        25,
                        StringDecoder.decode(1689894533566745918L)
                ),
                ChatOptionType.OPTION_FAVOURITE, null,
                (extra) -> presenter.onFavouriteSelected(survey, extra))
        );

        // Muestra el menú de favoritos en el anchor
        view.showPopup(items, anchor);
    }

    @Override
    public void confirmFavouriteRemoval(Survey item) {
        confirmRemoval(item);
    }

    @Override
    public void mergeAnswers(SurveyResponse response) {
        Survey merged = null;
        // Solo combina si la encuesta tiene respuestas
        if (survey.getResponses().size() > 0) {
            merged = mergeResponses(response);
        }
        if (merged != null) {
            view.showSurveyPage(merged, false, source, reference);
        }
    }

    /**
     * Recibe la encuesta descargada del servidor.
     * <p>
     * Si el status es 1, guarda los datos en caché y actualiza la UI.
     *
     * @param response Encuesta descargada del servidor.
     */
    @Override
    public void onSurveyFetched(Survey response, String data) {
        this.survey = response;

        if (response != null) {
            if (response.getStatus() == 1) {
                // Guarda los datos recibidos en caché
                model.saveAnswer(data, surveyId);
                // The data is cached before the UI refresh, so a later getSurvey reads the same
                // reply.
                refreshSurvey();
            } else {
                if (readOnly) {
                    view.setFavouriteEnabled(true);
                }
            }
            view.setActionsVisible(survey.isMandatory(), survey.isVoted() || survey.isFinished());
        } else {
            view.setFavouriteEnabled(false);
        }
    }

    @Override
    public void startLoading(String message, boolean isBlocking) {
        view.showMessage(message);
    }

}
