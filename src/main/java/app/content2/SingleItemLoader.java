/*
 * Posts a token-built body to the eventInvitationState endpoint and hands the resulting
 * BaseResponse to onSingleItemLoaded. The call runs asynchronously after load returns. The status
 * code is checked before the body is parsed, and any HappyException from those steps goes to
 * failureCall. A transport error is reported as ConnectionServiceException, and a token that
 * isValidRequest rejects as BadRequestException.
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

public class SingleItemLoader extends BaseService {

    public interface SingleItemCallback extends BaseCallback {
        void onSingleItemLoaded(BaseResponse item);
    }

    public static void load(String token, SingleItemCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // Rejection here is reported synchronously, before load returns, and no request is queued.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.eventInvitationState(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // checkStatus gates the parser, so a failed status never reaches
                        // parseBaseResponse.
                        checkStatus(response.code());

                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());

                        callback.onSingleItemLoaded(item);

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so callers cannot tell network error kinds apart.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else{
            callback.failureCall(new BadRequestException());
        }

    }
}
