/*
 * Sends a token-built body to the addEventInvitation endpoint and reports the parsed BaseResponse
 * through onItemLoaded. Control returns from load as soon as the call is queued, and the outcome
 * arrives later through the anonymous ResponseCallback. An invalid token, a rejected status, a
 * parse error, or a network failure each routes to failureCall with a different exception type.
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

public class ItemLoader extends BaseService {

    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(BaseResponse item);
    }

    public static void load(String token, ItemCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A false result here means no request is queued and BadRequestException is delivered on
        // the calling thread.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.addEventInvitation(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // checkStatus must come first so the parser only sees bodies from replies
                        // whose status passed.
                        checkStatus(response.code());

                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());

                        callback.onItemLoaded(item);

                    }catch (HappyException e){
                        // Only HappyException is caught; other exceptions from parsing or from
                        // onItemLoaded propagate out of this method.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else {
            callback.failureCall(new BadRequestException());
        }

    }
}
