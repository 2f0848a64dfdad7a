/*
 * Posts a legal-text request built from the secret and delivers the parsed BaseResponse to
 * onProfileLoaded. A secret rejected by isValidRequest produces a BadRequestException through
 * failureCall without any network call. Otherwise the outcome arrives later from the enqueued
 * callback: success, the HappyException from the status check or parser, or a
 * ConnectionServiceException.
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
import network.ApiClient;
import network.ResponseCallback;

/**
 * Sends a legal text request and passes on the parsed response.
 */
public class ProfileLoader extends BaseService {

    public interface ProfileLoaderCallback extends BaseCallback {
        /**
         * Receives a generic BaseResponse rather than a model specific to this request.
         */
        void onProfileLoaded(BaseResponse response);
    }

    public static void load(String secret, ProfileLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // When this check fails, failureCall runs synchronously before load returns, so callers
        // should not assume the error arrives after load has returned.
        if (ApiClient.isValidRequest(true, secret)) {
            // The request goes through addLegalText, and the body is parsed by the same
            // parseBaseResponse used for the register and mood requests.
            api.addLegalText(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkStatus(response.code());
                                BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                                callback.onProfileLoaded(baseResponse);
                            } catch (HappyException e) {
                                // The caught HappyException is forwarded unchanged.
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else callback.failureCall(new BadRequestException());
    }

}
