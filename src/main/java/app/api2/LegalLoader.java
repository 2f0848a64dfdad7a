/*
 * Sends a getVersion request for a token and parses the body with parseLegal into a Legal model
 * handed to onLegalLoaded. A HappyException from the status check or parse, a transport failure,
 * or a rejected request is reported through failureCall.
 */
package app.api2;

import com.valtevel.woworker.beans.Legal;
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

public class LegalLoader extends BaseService {

    /**
     * Only success has its own method; errors arrive at the failureCall inherited from
     * BaseCallback.
     */
    public interface LegalCallback extends BaseCallback {
        void onLegalLoaded(Legal model);
    }

    public static void fetchLegal(String token, LegalCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // If this is false, failureCall receives a BadRequestException immediately and no request
        // is enqueued.
        if (ApiClient.isValidRequest(true, token)) {

            service.getVersion(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status code rejected by checkStatus skips parsing and success.
                        checkStatus(response.code());
                        Legal model = ResponseParser.parseLegal(response.body());
                        callback.onLegalLoaded(model);

                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport Throwable becomes a new ConnectionServiceException; its
                    // details are not forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
