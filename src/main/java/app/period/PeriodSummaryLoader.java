/*
 * Calls the period method of EvaluationApi with a body built from path, and parses the response
 * into a UserPeriodsResponse via parseUserPeriodsResponse. On success the callback receives the
 * parsed response, the Bundle handed to load, and the raw body string. A refused path, a
 * HappyException from the status check or parser, and a network failure each go to failureCall.
 */
package app.period;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.model2.UserPeriodsResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodSummaryLoader extends BaseService {

    public interface PeriodSummaryCallback extends BaseCallback {
        void onPeriodSummaryLoaded(UserPeriodsResponse userPeriodsResponse, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodSummaryCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // For a path that fails this check, BadRequestException is delivered before load returns
        // and the endpoint is never called.
        if (ApiClient.isValidRequest(true, path)) {
            api.period(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // This runs first, since a Retrofit response that is not
                                // successful has a null body() to parse.
                                checkStatus(response.code());
                                UserPeriodsResponse userPeriodsResponse = ResponseParser.parseUserPeriodsResponse(response.body());
                                callback.onPeriodSummaryLoaded(userPeriodsResponse, bundle, response.body());
                            } catch (HappyException e) {
                                // Only HappyException is turned into failureCall here, so other
                                // runtime exceptions propagate out of onResponse.
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Every failed call is reported the same way, without t.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
