/*
 * Posts the parameters to TicketApi.getComparativeGroups and hands the body, parsed into an
 * untyped list, to a FetchListCallback. Invalid parameters fail at once with BadRequestException.
 * Status, parsing and transport failures of the asynchronous call all reach failureCall.
 */
package app.api3;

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

public class FetchList extends BaseService {

    public static void fetch(String parameters, FetchListCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<String> call = service.getComparativeGroups(ApiClient.buildBody(parameters));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The parser returns plain Objects, so onList receivers must cast each
                        // element themselves.
                        ArrayList<Object> list = ResponseParser.parseObjectList(response.body());
                        callback.onList(list);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is dropped, so only a ConnectionServiceException reaches the
                    // caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchListCallback extends BaseCallback {
        void onList(ArrayList<Object> list);
    }
}
