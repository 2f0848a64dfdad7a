/*
 * Sends an addVote request for a token and routes the result to onVoteSent with the parsed
 * BaseResponse. A bad status, parse failure, transport failure or rejected request goes to
 * onVoteError with a HappyException.
 */
package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class ItemSender extends BaseService {

    /**
     * Both outcomes have dedicated methods, so the inherited failureCall is not reached from
     * addVote.
     */
    public interface ItemSenderCallback extends BaseCallback {
        void onVoteSent(BaseResponse baseModel);

        void onVoteError(HappyException exception);
    }

    public static void addVote(String token, ItemSenderCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // When unavailable the error arrives before addVote returns, not asynchronously.
        if (ApiClient.isValidRequest(true, token)) {
            service.addVote(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Runs before parsing, so a failing status code goes straight to
                        // onVoteError without the body being parsed.
                        checkStatus(response.code());
                        BaseResponse baseModel = ResponseParser.parseBaseResponse(response.body());
                        callback.onVoteSent(baseModel);

                    } catch (HappyException e) {
                        callback.onVoteError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Retrofit's Throwable is dropped in favour of a new
                    // ConnectionServiceException.
                    callback.onVoteError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onVoteError(new BadRequestException());
        }
    }
}
