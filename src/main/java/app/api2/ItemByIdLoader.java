/*
 * Sends a request to the forgotPassword endpoint with a body built from authCode and reports the
 * parsed BaseResponse. No ApiClient.isValidRequest check runs first, so the call is always
 * enqueued and there is no BadRequestException path. Failures reach failureCall either as the
 * HappyException from checkStatus or parsing, or as a ConnectionServiceException.
 */
package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class ItemByIdLoader extends BaseService {
    public interface ItemByIdCallback extends BaseCallback {
        /**
         * Only the parsed body is returned; the callback gets no extras or raw JSON.
         */
        void onItemByIdLoaded(BaseResponse baseResponse);
    }

    public static void loadItemById(String authCode, ItemByIdCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        api.forgotPassword(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                    callback.onItemByIdLoaded(baseResponse);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // t is not passed on.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
