/*
 * Enqueues a sendPeriod request on EvaluationApi using a body built from path, then checks the
 * reply status and parses it into a UserPeriodComplete. On success it calls
 * onPeriodCompleteTeamLoaded with the parsed result, the Bundle passed in, and the raw body
 * string. A rejected path, a HappyException while checking or parsing, and a network failure are
 * each routed to failureCall.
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

public class PeriodCompleteTeamLoader extends BaseService {

    public interface PeriodCompleteTeamCallback extends BaseCallback {
        void onPeriodCompleteTeamLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteTeamCallback callback) {
        // The API proxy is built before path is validated, so it is created even for requests that
        // are then refused.
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, path)) {
            // buildBody receives the same path that passed the validity check just above.
            api.sendPeriod(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // The status must be checked first, because a failed Retrofit
                                // response has a null body() to parse.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteTeamLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Any Throwable becomes a ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
