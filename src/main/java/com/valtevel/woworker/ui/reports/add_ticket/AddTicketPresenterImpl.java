/*
 * Sends the ticket screen's requests to the server and routes each reply back to the attached
 * controller. Each request method reads the user session, builds a body from its id, the app
 * version code and the stored session plus its own arguments, then starts a non-closeable loading
 * message on the controller. It then calls a static request helper with this object as callback.
 * Callbacks hand data to the controller and end loading, and any helper failure lands in
 * failureCall. Without a session no request is sent and no loading starts.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Context;
import android.os.Bundle;

import app.api3.FetchDetail;
import app.api3.FetchFieldAnswers;
import app.api3.ItemHistoryFetcher;
import app.api3.ItemAttachmentFetcher;

import en.FieldItemRequest;
import en.FormRequest;
import en.RemoveFileRequest;

import app.data.EncryptedKeyValueDb;

import app.model2.FormFields;
import app.model2.Link;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;
import app.model2.UserSession;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

class AddTicketPresenterImpl
        implements AddTicketPresenter,
        ItemAttachmentFetcher.ItemAttachmentFetcherCallback, ItemHistoryFetcher.ItemHistoryFetcherCallback, FetchFieldAnswers.FetchFieldAnswersCallback, FetchDetail.FetchDetailCallback, FormRequest.FormRequestCallback, FieldItemRequest.FieldItemRequestCallback, RemoveFileRequest.RemoveFileRequestCallback {


    /**
     * Set by attachView; while null, requests still go out but every reply and failure is dropped.
     */
    private AddTicketController controller;
    private final EncryptedKeyValueDb db;
    private final Context context;

    public AddTicketPresenterImpl(Context context) {

        this.context = context;
        this.db = EncryptedKeyValueDb.getInstance(context);
    }


    /**
     * Reached only through onEvent with type 1.
     */
    private void fetchForm() {

        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildTwoFieldBodyU(sess.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870649253612862L)), false);

            FormRequest.call(body, this);
        }
    }

    /**
     * Reply to loadAttachment; extras and endpoint are not used, only the response is shown as
     * detail.
     */
    @Override
    public void onTicketActionPerformed(TicketResponse response, Bundle extras, String endpoint) {
        if (null != controller) {
            controller.showDetail(response);
            controller.finishLoading();
        }
    }



    @Override
    public void attachView(AddTicketController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnswerList(ArrayList<GenericFieldAnswer> response, int answerId) {
        if (null != controller) {
            controller.showAnswers(response, answerId);
            controller.finishLoading();
        }
    }

    @Override
    public void onCategoryConfigLoaded(FormFields list) {
        if (null != controller) {
            controller.showFormFields(list);
            controller.finishLoading();
        }
    }

    @Override
    public void onAnswerString(String message) {
        if (null != controller) {
            controller.showMessage(message);
            controller.finishLoading();

        }

    }





    /**
     * Reply to submitTicket through FetchDetail, reported to the controller as a saved ticket.
     */
    @Override
    public void onDetail(TicketResponse ticketResponse) {
        if (null != controller) {
            controller.onTicketSaved(ticketResponse);
            controller.finishLoading();
        }
    }

    /**
     * Reported to the controller as a sent ticket, which in AddTicketActivity finishes with result
     * 147.
     */
    @Override
    public void onAnswerObject(TicketResponse ticketResponse) {
        if (null != controller) {
            controller.onTicketSent(ticketResponse);
            controller.finishLoading();
        }

    }

    @Override
    public void removeItem(String id) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildAuthFieldsBody(sess.getSessionId(),
                    id, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870580534136126L)), false);

            RemoveFileRequest.call(body, this);
        }
    }

    /**
     * Loading ends before the data is handed over here and in the next two callbacks, so a loading
     * state the controller starts while handling the data is not cleared at once.
     */
    @Override
    public void onUsersLoaded(UserInfoListResponse response) {
        if (null != controller) {
            controller.finishLoading();
            controller.onCatalogLoaded(response);
        }
    }

    @Override
    public void onLinkLoaded(Link response) {
        if (null != controller) {
            controller.finishLoading();
            controller.onFormLoaded(response);
        }
    }

    @Override
    public void onStatusLoaded(SignStatusResponse response) {
        if (null != controller) {
            controller.finishLoading();
            controller.showList(response);
        }
    }


    @Override
    public void fetchItem(int fieldId, String fetchUrl) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildFourFieldBodyV1(sess.getSessionId(), String.valueOf(fieldId), fetchUrl, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870614893874494L)), false);

            FieldItemRequest.call(body, this);
        }
    }

    /**
     * Shared failure path for every request helper; the error goes to the controller before
     * loading ends.
     */
    @Override
    public void failureCall(HappyException e) {
        if (null != controller) {
            controller.errorService(e);
            controller.finishLoading();
        }
    }

    /**
     * The full answer list and the anonymity flag go in one body, and the reply comes back through
     * onDetail.
     */
    @Override
    public void submitTicket(String comment, String typeId, boolean isAnonymous, int categoryId, ArrayList<GenericFieldAnswer> forms) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildGenericAnswersBodyO(sess.getSessionId(),
                    comment, typeId, isAnonymous, categoryId, forms, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870683613351230L)), false);

            FetchDetail.fetch(body, this);
        }
    }

    @Override
    public void loadAttachment(int formAnswerId) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildIntFieldsBodyC3(sess.getSessionId(),
                    formAnswerId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870752332827966L)), false);

            // The extras bundle is null here, so onTicketActionPerformed receives null extras.
            ItemAttachmentFetcher.performTicketAction(body, null, this);
        }
    }

    /**
     * Arguments keep the interface's positions; the third one is used as formAnswerId and, with
     * authId, is also passed to FetchFieldAnswers.fetch beside the body.
     */
    @Override
    public void submitFormAnswers(int fieldId, String taskId, int formAnswerId,
                                  int authId, ArrayList<GenericFieldAnswer> forms) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildFieldAnswersBodyE(sess.getSessionId(),
                    fieldId, taskId, formAnswerId, authId, forms, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870786692566334L)), false);

            FetchFieldAnswers.fetch(body, formAnswerId, authId, this);
        }
    }



    /**
     * Uses the category-config fetch of ItemHistoryFetcher with the given answer id.
     */
    @Override
    public void loadTicket(int formAnswerId) {
        UserSession sess = getUserData();
        if (null != sess) {
            String body = RequestBodyBuilder.buildIntFieldsBodyG3(sess.getSessionId(), formAnswerId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (null != controller)
                controller.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689870717973089598L)), false);

            ItemHistoryFetcher.fetchCategoryConfig(body, this);
        }

    }

    /**
     * Looked up anew for each request, so once this returns null no further request is sent.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    /**
     * Any type other than 1 is ignored.
     */
    @Override
    public void onEvent(int type) {
        if (type == 1) {
            fetchForm();
        }
    }
}
