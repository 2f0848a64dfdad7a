/*
 * Sends a removeFavourite request through FavouriteApi for a token. When the status and parse
 * pass, it returns the parsed BaseResponse together with the caller's Bundle. Every error reaches
 * failureCall, including the synchronous BadRequestException for a rejected request.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.FavouriteApi;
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

public class ItemBundleLoader extends BaseService {

    public interface ItemBundleCallback extends BaseCallback {
        /**
         * bundle is echoed untouched from fetchItemWithBundle; baseModel is the result of
         * parseBaseResponse.
         */
        void onItemBundleLoaded(BaseResponse baseModel, Bundle bundle);
    }

    public static void fetchItemWithBundle(String token, Bundle bundle, ItemBundleCallback callback) {
        // The service is built from FavouriteApi, not MainApi, using the Retrofit returned by
        // ApiClient.getRetrofit().
        FavouriteApi service = ApiClient.getRetrofit().create(FavouriteApi.class);

        if (ApiClient.isValidRequest(true, token)) {
            service.removeFavourite(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status check comes first so the parser only sees bodies whose status
                        // code passed checkStatus.
                        checkStatus(response.code());
                        BaseResponse baseModel = ResponseParser.parseBaseResponse(response.body());
                        callback.onItemBundleLoaded(baseModel, bundle);

                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is ignored, so the caller cannot tell which transport error occurred.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
