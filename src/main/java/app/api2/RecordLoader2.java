/*
 * Sends an account deletion request built from the claim and reports the server's reply.
 * deleteAccount validates the claim, posts it to MainApi.deleteAccount, checks the status and
 * parses the body into a BaseResponse handed to onAccountDeleted. A rejected claim, a parse error
 * or a transport failure goes to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.BaseResponse;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class RecordLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * item is the parsed reply; the raw body is not passed on.
         */
        void onAccountDeleted(BaseResponse item);
    }

    public static void deleteAccount(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // When this check fails, no request is sent and BadRequestException is delivered before
        // deleteAccount returns.
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.deleteAccount(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A bad status stops here, so onAccountDeleted is never called for an error
                        // response.
                        checkStatus(response.code());
                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());
                        callback.onAccountDeleted(item);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors lose their Throwable and become a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
