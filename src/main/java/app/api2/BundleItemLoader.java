/*
 * Posts a body built from authCode to FavouriteApi.addFavourite and hands the parsed BaseResponse
 * back with the caller's Bundle. The request is sent only when ApiClient.isValidRequest passes. A
 * refused request, a status rejected by checkStatus, a HappyException from parsing and a transport
 * failure all end in failureCall, each with a different exception type.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.FavouriteApi;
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

public class BundleItemLoader extends BaseService {
    /**
     * extras is the same Bundle passed to addFavourite, returned as is alongside the parsed
     * result.
     */
    public interface BundleItemCallback extends BaseCallback {
        void onBundleItemLoaded(BaseResponse baseResponse, Bundle extras);
    }

    public static void addFavourite(String authCode, Bundle extras, BundleItemCallback callback) {
        FavouriteApi api = ApiClient.getRetrofit().create(FavouriteApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.addFavourite(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        callback.onBundleItemLoaded(baseResponse, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures produce a new ConnectionServiceException, and t is not
                    // forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
