/*
 * Posts a body built from the token to the editEvent endpoint and hands the parsed BaseResponse to
 * an ItemDetailCallback. load checks the token with isValidRequest, queues the call, and returns.
 * The reply is status-checked and then parsed, and a HappyException from either step goes to
 * failureCall. A transport error becomes ConnectionServiceException.
 */
package app.content2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EventApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class ItemDetailLoader extends BaseService {

    public interface ItemDetailCallback extends BaseCallback {
        void onItemDetailLoaded(BaseResponse item);
    }

    public static void load(String token, ItemDetailCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If this check fails, failureCall receives BadRequestException synchronously, before load
        // returns, and no network call is made.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.editEvent( ApiClient.buildBody(token) ).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // Parsing runs only after checkStatus returns normally; a rejected status
                        // goes to the catch block with the parser never invoked.
                        checkStatus(response.code());

                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());

                        callback.onItemDetailLoaded(item);

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The original Throwable is not forwarded; only a fresh
                    // ConnectionServiceException reaches the callback.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else {
            callback.failureCall(new BadRequestException());
        }

    }
}
