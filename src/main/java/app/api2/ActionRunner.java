/*
 * Sends a removePost request built from a token and reports the outcome through ActionCallback.
 * Success is signalled with no data. Status or parse errors, transport failures and a rejected
 * request all arrive at failureCall, each as a different HappyException type.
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

public class ActionRunner extends BaseService {

    /**
     * Success carries nothing, and errors use the failureCall method inherited from BaseCallback.
     */
    public interface ActionCallback extends BaseCallback{
        void onActionDone();
    }

    public static void removePost(String token, ActionCallback callback){
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // When this check fails, no request is sent and failureCall receives a BadRequestException
        // synchronously, before removePost returns.
        if(ApiClient.isValidRequest(true, token)){
            service.removePost(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        checkStatus(response.code());
                        // The parsed result is dropped; the call only decides whether onActionDone
                        // is reached, since any HappyException it throws skips success.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onActionDone();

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
