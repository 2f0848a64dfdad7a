/*
 * Posts a request built from path to the updateBlockResponses method of EvaluationApi and parses
 * the reply into a UserPeriodComplete. It has no callback interface of its own and reports through
 * PeriodCompleteSimpleLoader's, so only the parsed object and the Bundle come back, without the
 * raw text.
 */
package app.period;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.util.ResponseParser;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodCompleteDelegateLoader extends BaseService {

    /**
     * Because the callback type is shared with PeriodCompleteSimpleLoader, one receiver can take
     * results from both loaders. It must tell them apart through bundle, which is returned as the
     * same object.
     */
    public static void load(final String path, final Bundle bundle, final PeriodCompleteSimpleLoader.PeriodCompleteSimpleCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // A false result means nothing is enqueued and failureCall gets a BadRequestException at
        // once.
        if (ApiClient.isValidRequest(true, path)) {
            api.updateBlockResponses(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // The status check comes first, and a HappyException it throws
                                // bypasses the parser and the success call.
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteSimpleLoaded(userPeriodComplete, bundle);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The original Throwable is discarded in favour of a
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
