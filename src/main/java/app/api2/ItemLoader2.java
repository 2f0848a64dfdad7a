/*
 * Reports through ItemCallback's own pair of methods. Success goes to onItemLoaded with the parsed
 * BaseResponse. Any other outcome goes to onItemError with a HappyException, including a
 * BadRequestException when the request is rejected before sending.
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

/**
 * Sends the removeComment request.
 */
public class ItemLoader2 extends BaseService {

    /**
     * failureCall from BaseCallback is inherited but never called by removeComment; all errors use
     * onItemError.
     */
    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(BaseResponse baseModel);

        void onItemError(HappyException exception);
    }

    public static void removeComment(String token, ItemCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // A false result skips the network entirely and calls onItemError before removeComment
        // returns.
        if (ApiClient.isValidRequest(true, token)) {

            // The request is enqueued, so both callback methods run later, not inside removeComment.
            service.removeComment(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        BaseResponse baseModel = ResponseParser.parseBaseResponse(response.body());
                        callback.onItemLoaded(baseModel);

                    } catch (HappyException e) {
                        callback.onItemError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are replaced with a fresh ConnectionServiceException, so
                    // the original Throwable is lost.
                    callback.onItemError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onItemError(new BadRequestException());
        }
    }
}
