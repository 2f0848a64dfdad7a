/*
 * Enqueues a rejectPeriod request on EvaluationApi with a body made from path, then parses the
 * reply into a UserPeriodComplete. On success the callback receives the parsed object, the Bundle
 * given to load, and the unparsed body string. A rejected path, a failed status check or parse,
 * and a transport failure all go to failureCall instead.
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

public class PeriodCompleteListLoader extends BaseService {

    public interface PeriodCompleteListCallback extends BaseCallback {
        void onPeriodCompleteListLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteListCallback callback) {
        // A new EvaluationApi proxy is created on every call, even when the path check below then
        // fails.
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, path)) {
            api.rejectPeriod(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // Retrofit leaves body() null on an unsuccessful response, so the
                                // status is checked before anything is parsed.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteListLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                // Only HappyException is caught here. Any other exception from the
                                // parser or from the callback propagates out of onResponse.
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Any transport error becomes a plain ConnectionServiceException, and
                            // t itself is not forwarded.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
