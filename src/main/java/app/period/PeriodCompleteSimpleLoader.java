/*
 * Enqueues an updateBlockQuestions request on EvaluationApi with a body built from path and
 * reports the parsed UserPeriodComplete. Its callback interface is also the one
 * PeriodCompleteDelegateLoader reports through. Unlike most loaders here, the success method
 * receives only the parsed object and the Bundle, with no raw response text.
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

public class PeriodCompleteSimpleLoader extends BaseService {

    /**
     * Both this loader and PeriodCompleteDelegateLoader deliver through this interface, so
     * changing its method affects both.
     */
    public interface PeriodCompleteSimpleCallback extends BaseCallback {
        void onPeriodCompleteSimpleLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteSimpleCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // A false result skips the request and reports BadRequestException before load returns.
        if (ApiClient.isValidRequest(true, path)) {
            api.updateBlockQuestions(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // This runs before parsing, and a HappyException here or in the
                                // parser goes to failureCall instead of the success method.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteSimpleLoaded(userPeriodComplete, bundle);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Every transport failure maps to the same ConnectionServiceException,
                            // and t is discarded.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
