/*
 * Posts the parameters to TicketApi.getCommonActions and turns the response body into a list of
 * ActionTicket for a FetchActionTicketsCallback. Invalid parameters fail at once with
 * BadRequestException. Otherwise the call runs asynchronously through Retrofit. Unlike the other
 * fetchers in this package, every failure here, including status and transport errors, is reported
 * through onError rather than failureCall.
 */
package app.api3;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import base.BaseService;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class FetchActionTickets extends BaseService {

    public static void fetch(String parameters, FetchActionTicketsCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.getCommonActions(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Status is checked before parsing. A HappyException from checkStatus or
                        // from ResponseParser skips onActionTickets and goes to onError.
                        checkStatus(response.code());
                        ArrayList<ActionTicket> array = ResponseParser.parseActionTickets(response.body());
                        callback.onActionTickets(array);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is dropped, so transport failures arrive only as a
                    // ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onError(new BadRequestException());
        }
    }

    public interface FetchActionTicketsCallback extends BaseCallback {
        void onError(HappyException e);

        void onActionTickets(ArrayList<ActionTicket> actionTickets);
    }
}
