/*
 * Sends the claim to MainApi.disablePost and signals completion with no data. refresh validates
 * the claim, enqueues the call, checks the status and parses the body as a BaseResponse, then
 * calls onRefreshed. Failures go to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class RefreshRunner extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * Takes no arguments; the parsed reply is discarded before this is called.
         */
        void onRefreshed();
    }

    public static void refresh(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.disablePost(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The parsed result is not used.
                        ResponseParser.parseBaseResponse(response.body());
                        callback.onRefreshed();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Synchronous path for a rejected claim; nothing is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }

}
