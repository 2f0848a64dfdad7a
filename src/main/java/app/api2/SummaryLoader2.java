/*
 * Sends a disable-comment request built from the claim and returns the server's parsed reply.
 * disableComment validates the claim, posts it to MainApi.disableComment, checks the status,
 * parses the body as a BaseResponse and gives it to onSummaryLoaded. A failure at any stage goes
 * to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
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

public class SummaryLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * Receives only the parsed reply; the raw body is not passed on.
         */
        void onSummaryLoaded(BaseResponse item);
    }

    public static void disableComment(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // A rejected claim short-circuits to BadRequestException before anything is sent.
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.disableComment(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException here or from the parser skips onSummaryLoaded.
                        checkStatus(response.code());
                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());
                        callback.onSummaryLoaded(item);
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
            callback.failureCall(new BadRequestException());
        }
    }

}
