/*
 * Submits a saveEvaluatorNotes request on EvaluationApi with a body built from path, and reads the
 * reply as a UserPeriodComplete. On success, onPeriodCompleteOwnLoaded receives the parsed object,
 * the untouched Bundle and the raw response text. An invalid path, a HappyException during the
 * status check or parse, and a transport failure are each reported through failureCall.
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

public class PeriodCompleteOwnLoader extends BaseService {

    public interface PeriodCompleteOwnCallback extends BaseCallback {
        void onPeriodCompleteOwnLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponse);
    }

    public static void load(final String path, final Bundle bundle, final PeriodCompleteOwnCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // Nothing is sent for a path that fails this check, and BadRequestException is delivered
        // before load returns.
        if (ApiClient.isValidRequest(true, path)) {
            api.saveEvaluatorNotes(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // The status is verified first because a non-successful Retrofit
                                // response carries a null body().
                                checkStatus(response.code());
                                UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete(response.body());
                                callback.onPeriodCompleteOwnLoaded(userPeriodComplete, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The Throwable t is replaced by ConnectionServiceException, so the
                            // receiver cannot see the network cause.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
