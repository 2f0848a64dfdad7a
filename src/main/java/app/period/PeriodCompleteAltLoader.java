/*
 * Sends a request built from path through the userPeriod method of EvaluationApi and turns the
 * reply into a UserPeriodComplete for the caller. load checks path, enqueues the call, and on a
 * response checks the status, parses the body, and hands back the result, the caller's Bundle and
 * the raw body text. Each error path ends in failureCall.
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

public class PeriodCompleteAltLoader extends BaseService {

    /**
     * Receivers also get failureCall from BaseCallback, which takes every error load reports.
     */
    public interface PeriodCompleteAltCallback extends BaseCallback {
        void onPeriodCompleteAltLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteAltCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // If path is rejected, no request is sent and BadRequestException reaches failureCall
        // before load returns.
        if (ApiClient.isValidRequest(true, path)) {
            api.userPeriod(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // This runs before parsing because Retrofit's body() is null for
                                // unsuccessful responses. A HappyException from here or from the
                                // parser skips the success call.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteAltLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The Throwable t is not passed on, so any transport failure arrives
                            // as a new ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
