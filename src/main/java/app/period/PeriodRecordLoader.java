/*
 * Requests the evaluatorEvaluations method of EvaluationApi, using a body built from path, and
 * parses the answer into an EvaluationList with the same parser as PeriodDetailListLoader. Success
 * reaches onPeriodRecordLoaded with the list, the Bundle given to load, and the raw response. Each
 * failure, whether an invalid path, a HappyException during checking or parsing, or a transport
 * error, goes to failureCall.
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

public class PeriodRecordLoader extends BaseService {

    public interface PeriodRecordCallback extends BaseCallback {
        void onPeriodRecordLoaded(EvaluationList evaluationList, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodRecordCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // A refused path produces BadRequestException before load returns, and nothing is
        // enqueued.
        if (ApiClient.isValidRequest(true, path)) {
            api.evaluatorEvaluations(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // A HappyException here stops the flow before parseEvaluationList
                                // runs.
                                checkStatus(response.code());
                                EvaluationList evaluationList = ResponseParser.parseEvaluationList(response.body());
                                callback.onPeriodRecordLoaded(evaluationList, bundle, response.body());
                            } catch (HappyException e) {
                                // Exceptions other than HappyException are not caught by this
                                // handler.
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Network errors lose their cause and appear only as
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
