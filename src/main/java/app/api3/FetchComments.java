/*
 * Posts the parameters to TicketApi.addMessage, parses the reply as a TicketResponse and returns
 * it with the raw body string to a FetchCommentsCallback. Invalid parameters give an immediate
 * BadRequestException. A valid request runs asynchronously, and every later error, whether status,
 * parsing or transport, goes through failureCall.
 */
package app.api3;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import base.BaseService;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class FetchComments extends BaseService {

    public static void fetch(String parameters, FetchCommentsCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.addMessage(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus runs first, so a rejected status never reaches the parser. A
                        // HappyException from either step skips onComments.
                        checkStatus(response.code());
                        TicketResponse ticket = ResponseParser.parseTicket(response.body());
                        callback.onComments(ticket, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Transport failures lose their cause and arrive as a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchCommentsCallback extends BaseCallback {
        void onComments(TicketResponse response, String rawResponse);
    }
}
