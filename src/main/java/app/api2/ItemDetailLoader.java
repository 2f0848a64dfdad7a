/*
 * Sends a request to the forgotMail endpoint with a body built from authCode and hands back the
 * parsed BaseResponse. The request is enqueued without any ApiClient.isValidRequest check. The
 * only failure routes are checkStatus or parse errors, delivered as their HappyException, and
 * transport failures, delivered as a new ConnectionServiceException, both through failureCall.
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

public class ItemDetailLoader extends BaseService {
    public interface ItemDetailCallback extends BaseCallback {
        void onItemDetailLoaded(BaseResponse baseResponse);
    }

    public static void loadItemDetail(String authCode, ItemDetailCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        api.forgotMail(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A rejected status throws before parseBaseResponse runs, so
                    // onItemDetailLoaded never sees it.
                    checkStatus(response.code());
                    BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                    callback.onItemDetailLoaded(baseResponse);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
