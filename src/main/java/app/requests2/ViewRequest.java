package app.requests2;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import app.prefs.BaseResponse;
import retrofit2.Call;
import retrofit2.Response;
import app.util.ResponseParser;

/**
 * Fetches a base response and returns it together with the caller's extras bundle.
 */
public class ViewRequest extends BaseService {

    public static void fetchView(String viewHash, Bundle extra, ViewCallback callback) {

        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        // Invalid input fails synchronously with BadRequestException.
        if (ApiClient.isValidRequest(true, viewHash)) {
            RequestBody encryptedViewHash = ApiClient.buildBody(viewHash);

            service.shareDocument(encryptedViewHash).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A bad status code throws before parsing, and the error goes to
                        // failureCall.
                        checkStatus(response.code());

                        BaseResponse view = ResponseParser.parseBaseResponse(response.body());

                        callback.onView(view, extra);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are reported as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {

            callback.failureCall(new BadRequestException());
        }
    }

    public interface ViewCallback extends BaseCallback {
        void onView(BaseResponse view, Bundle extras);
    }
}
