/*
 * Fetches the wall item comments and parses them into a CommentsResponse for onSummaryLoaded. Once
 * the request is enqueued, failures go to onSummaryFailed with no exception, so a HappyException
 * from the status check or the parse looks the same to the caller as a transport failure. A
 * request refused by ApiClient.isValidRequest goes instead to the inherited failureCall with a
 * BadRequestException, so callers need both methods.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.CommentsResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class SummaryLoader extends BaseService {
    public interface SummaryCallback extends BaseCallback {
        /**
         * Only the parsed response is delivered; there is no raw JSON or extras.
         */
        void onSummaryLoaded(CommentsResponse response);

        void onSummaryFailed();
    }

    public static void loadSummary(String authCode, SummaryCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.getWallItemComments(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        CommentsResponse result = ResponseParser.parseCommentsResponse(response.body());
                        callback.onSummaryLoaded(result);
                    } catch (HappyException e) {
                        callback.onSummaryFailed();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onSummaryFailed();
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
