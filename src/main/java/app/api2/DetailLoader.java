/*
 * Sends a verifyItemUserInfo request built from authCode and passes the parsed BaseResponse back
 * with the caller's Bundle. loadDetail enqueues only when ApiClient.isValidRequest passes;
 * otherwise failureCall gets a BadRequestException synchronously. After a reply, checkStatus runs
 * before parsing, and a HappyException from either step goes to failureCall, as does a
 * ConnectionServiceException on transport failure.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class DetailLoader extends BaseService {
    public interface DetailCallback extends BaseCallback {
        /**
         * baseResponse is the parsed body, and extras is the unchanged Bundle given to loadDetail.
         */
        void onDetailLoaded(BaseResponse baseResponse, Bundle extras);
    }

    public static void loadDetail(String authCode, Bundle extras, DetailCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.verifyItemUserInfo(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        callback.onDetailLoaded(baseResponse, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The original Throwable is not forwarded, only a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
