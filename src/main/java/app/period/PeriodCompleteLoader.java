/*
 * Sends a cancelPeriod request on EvaluationApi using a body built from path and delivers the
 * parsed UserPeriodComplete to a PeriodCompleteCallback. The sequence is: validate path, enqueue,
 * check the HTTP status, parse, then call onPeriodCompleteLoaded with the bundle and the raw body.
 * Any failure along the way is turned into a call to failureCall.
 */
package app.period;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodCompleteLoader extends BaseService {

    public interface PeriodCompleteCallback extends BaseCallback {
        void onPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    /**
     * bundle is not read or changed here. The same reference goes back on success, letting the
     * caller link a result to its request.
     */
    public static void load(final String path, final Bundle bundle, final PeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // When validation fails the method reports BadRequestException synchronously and sends
        // nothing.
        if (ApiClient.isValidRequest(true, path)) {
            api.cancelPeriod(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // A HappyException from this status check or from parsing skips
                                // onPeriodCompleteLoaded.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The failure cause t is dropped, and the callback sees only a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
