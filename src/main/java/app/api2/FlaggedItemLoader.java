/*
 * Sends a logout request for a token and returns the caller's boolean flag unchanged with the
 * result. Status and parse errors reach onLogoutError together with the flag. Transport failure
 * and a rejected request go to failureCall without it.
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

public class FlaggedItemLoader extends BaseService {

    public interface FlaggedItemCallback extends BaseCallback{
        /**
         * status is the flag passed to logout, echoed unchanged; model is the parsed base
         * response.
         */
        void onLogoutResponse(BaseResponse model, boolean status);

        void onLogoutError(HappyException exception, boolean status);
    }

    /**
     * flag is not part of the request body; it is captured and only returned through the callback
     * methods.
     */
    public static void logout(String token, boolean flag, FlaggedItemCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // When this returns false, no request is made and failureCall fires synchronously, again
        // without the flag.
        if (ApiClient.isValidRequest(true, token)) {

            service.logout(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try{
                        checkStatus(response.code());
                        BaseResponse model = ResponseParser.parseBaseResponse(response.body());
                        callback.onLogoutResponse(model, flag);
                    } catch (HappyException e) {
                        // Status and parse errors go to onLogoutError with the flag.
                        callback.onLogoutError(e, flag);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures go to failureCall, not onLogoutError, so the flag is not
                    // passed back on this path.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
