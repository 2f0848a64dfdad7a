/*
 * Posts the parameters to TicketApi.addMoreDataTicket and hands the reply, parsed as a
 * TicketResponse, to a FetchDetailCallback. No raw body is returned. Invalid parameters fail at
 * once with BadRequestException. All asynchronous failures go through failureCall from
 * BaseCallback.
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

public class FetchDetail extends BaseService {

    public static void fetch(String parameters, FetchDetailCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.addMoreDataTicket(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus runs before parsing, so a rejected status never reaches
                        // ResponseParser.parseTicket. A HappyException from either step ends in
                        // failureCall.
                        checkStatus(response.code());
                        TicketResponse resources = ResponseParser.parseTicket(response.body());
                        callback.onDetail(resources);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is discarded and replaced with a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchDetailCallback extends BaseCallback {
        void onDetail(TicketResponse detail);
    }
}
