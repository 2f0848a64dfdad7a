/*
 * Posts the parameters to TicketApi.addAdvancedTicket and decodes the reply into one of three
 * shapes, chosen by the caller's type and by the body itself. type and position are not sent with
 * the request. The anonymous callback captures them: type picks the parser, and position is echoed
 * back with list results. Invalid parameters fail at once with BadRequestException, and every
 * other failure goes to failureCall.
 */
package app.api3;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;

import java.util.ArrayList;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import base.BaseService;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class FetchFieldAnswers extends BaseService {

    public static void fetch(String parameters, int type, int position, FetchFieldAnswersCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.addAdvancedTicket(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Type 1 always means a single field value string, whatever the body
                        // holds. Only other types look at the body's shape.
                        if (type == 1) {
                            String str = ResponseParser.parseFieldValue(response.body());
                            callback.onAnswerString(str);
                        } else if (ResponseParser.isFieldAnswerList(response.body())) {
                            ArrayList<GenericFieldAnswer> list = ResponseParser.parseFieldAnswers(response.body());
                            callback.onAnswerList(list, position);
                        } else {
                            TicketResponse ticket = ResponseParser.parseTicket(response.body());
                            callback.onAnswerObject(ticket);
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Transport failures arrive only as a ConnectionServiceException, whatever the
                    // type.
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
