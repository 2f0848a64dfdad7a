package app.api3;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;

import java.util.ArrayList;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.s_2;

import app.client.ApiClient;
import app.client.ResponseCallback;

/**
 * Posts to addAdvancedTicket; the response shape decides which of three callbacks runs.
 */
public class FetchFieldAnswers extends BaseService {

    /**
     * position is not sent; it is handed back with a list result so the caller knows which field
     * it belongs to.
     */
    public static void fetch(String parameters, int type, int position, FetchFieldAnswersCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.addAdvancedTicket(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        checkResponseCode(response.b());
                        // Type 1 always reads a single string value, whatever the body holds.
                        if (type == 1) {
                            String str = ResponseParser.parseFieldValue(response.a());
                            callback.onAnswerString(str);
                        } else if (ResponseParser.isFieldAnswerList(response.a())) {
                            ArrayList<GenericFieldAnswer> list = ResponseParser.parseFieldAnswers(response.a());
                            callback.onAnswerList(list, position);
                        } else {
                            TicketResponse ticket = ResponseParser.parseTicket(response.a());
                            callback.onAnswerObject(ticket);
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                // Transport failures become ConnectionServiceException.
                @Override
                public void onFailure(b_2<String> call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchFieldAnswersCallback extends BaseCallback {
        void onAnswerString(String str);

        void onAnswerList(ArrayList<GenericFieldAnswer> list, int position);

        void onAnswerObject(TicketResponse ticket);
    }
}
