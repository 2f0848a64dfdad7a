/*
 * Queries an item's sign status through the digital sign API and delivers the parsed
 * SignStatusResponse. An empty body gives BadRequestException, a transport failure gives
 * ConnectionServiceException, and a HappyException from the status check or parsing goes to
 * failureCall.
 */
package en;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DigitalSignApi;
import app.model2.SignStatusResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts the item's id to checkSignStatus and reports its sign status.
 */
public class RemoveFileRequest extends BaseService {
    public interface RemoveFileRequestCallback extends BaseCallback {
        void onStatusLoaded(SignStatusResponse response);
    }

    public static void call(String body, final RemoveFileRequestCallback callback) {
        DigitalSignApi api = ApiClient.getRetrofit().create(DigitalSignApi.class);
        // A non-empty body is required; without it no call is queued.
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.checkSignStatus(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                // With Retrofit on Android, onResponse and onFailure run on the main thread, so
                // the callback may update views directly.
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        SignStatusResponse result = ResponseParser.parseSignStatus(response.body());
                        // Reached only when both the status check and the parsing finish without a
                        // HappyException.
                        callback.onStatusLoaded(result);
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
