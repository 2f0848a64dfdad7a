/*
 * Fetches data through the userEvaluations method of EvaluationApi, with a body built from path,
 * and parses the reply with parseEvaluationList into an EvaluationList. On success the callback
 * gets that list, the caller's Bundle unchanged, and the raw body text. Path rejection, a
 * HappyException from the status check or parser, and transport failures are each delivered
 * through failureCall.
 */
package app.period;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.model2.EvaluationList;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodDetailListLoader extends BaseService {

    public interface PeriodDetailListCallback extends BaseCallback {
        void onPeriodDetailListLoaded(EvaluationList evaluationList, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodDetailListCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // If path is rejected, no network call happens and BadRequestException is reported
        // synchronously.
        if (ApiClient.isValidRequest(true, path)) {
            api.userEvaluations(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // This runs before parsing because Retrofit returns a null body()
                                // for unsuccessful responses.
                                checkStatus(response.code());
                                EvaluationList evaluationList = ResponseParser.parseEvaluationList(response.body());
                                // Both the parsed list and the original string are handed over, so
                                // the receiver can use either one.
                                callback.onPeriodDetailListLoaded(evaluationList, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The underlying Throwable is not passed along.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
