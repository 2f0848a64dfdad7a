/*
 * Runs a finishPeriod request on EvaluationApi, with a body built from path, and parses the answer
 * into a UserPeriodComplete. The reply path is: status check, parse, then
 * onPeriodCompleteRefLoaded with the parsed object, the caller's Bundle, and the body string.
 * Failures surface through failureCall as the caught HappyException, a ConnectionServiceException
 * or a BadRequestException.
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

public class PeriodCompleteRefLoader extends BaseService {

    public interface PeriodCompleteRefCallback extends BaseCallback {
        void onPeriodCompleteRefLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteRefCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // If the path is refused here, BadRequestException goes to failureCall synchronously and
        // no call is made.
        if (ApiClient.isValidRequest(true, path)) {
            api.finishPeriod(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // Checking before parsing matters because body() is null for
                                // unsuccessful HTTP responses in Retrofit.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                // response.body() is read a second time, so the raw text handed on
                                // is the same string that was parsed.
                                callback.onPeriodCompleteRefLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Transport errors are reported without their original Throwable.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
