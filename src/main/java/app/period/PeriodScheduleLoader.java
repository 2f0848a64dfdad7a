/*
 * Calls the reviewerEvaluations method of EvaluationApi with a body built from path, and parses
 * the reply into a ReviewerPeriodList through parseReviewerPeriodList. On success,
 * onPeriodScheduleLoaded receives the parsed list, the caller's Bundle, and the unparsed body
 * string. An invalid path, a HappyException while checking or parsing, and a transport failure are
 * each reported through failureCall.
 */
package app.period;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.model2.ReviewerPeriodList;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodScheduleLoader extends BaseService {

    public interface PeriodScheduleCallback extends BaseCallback {
        void onPeriodScheduleLoaded(ReviewerPeriodList reviewerPeriodList, Bundle bundle, String rawResponse);
    }

    /**
     * bundle is only carried through: it is returned as the same reference on success and is not
     * included in error reports.
     */
    public static void load(final String path, final Bundle bundle, final PeriodScheduleCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // If this check fails, BadRequestException goes to failureCall at once and no request is
        // sent.
        if (ApiClient.isValidRequest(true, path)) {
            api.reviewerEvaluations(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // The status is checked before parsing because Retrofit's body()
                                // is null when a response is unsuccessful.
                                checkStatus(response.code());
                                ReviewerPeriodList reviewerPeriodList = ResponseParser.parseReviewerPeriodList(response.body());
                                callback.onPeriodScheduleLoaded(reviewerPeriodList, bundle, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The Throwable t is discarded.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
