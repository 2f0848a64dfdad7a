/*
 * Sends an addResponse request built from a token and signals plain success through
 * onRequestSucceeded once the status check and base parse pass. Errors and a rejected request
 * reach failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class RequestSender extends BaseService{

    public interface RequestCallback extends BaseCallback{
        /**
         * Success carries no payload, so the server's parsed reply is not handed back.
         */
        void onRequestSucceeded();
    }

    public static void sendRequest(String token, RequestCallback callback){

        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // If this is false, failureCall gets a BadRequestException before sendRequest returns.
        if(ApiClient.isValidRequest(true, token)){
            service.addResponse(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        checkStatus(response.code());
                        // The result is discarded; the call makes success depend on the body
                        // parsing without a HappyException.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onRequestSucceeded();

                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else{
            callback.failureCall(new BadRequestException());
        }
    }

}
