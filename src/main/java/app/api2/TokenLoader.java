/*
 * Requests an access token for a claim from MainApi.getGoogleToken. loadToken builds the body
 * without an isValidRequest check, so every call is sent. On an accepted status the body is parsed
 * into an AccessToken for onTokenLoaded. Any HappyException or transport failure goes to
 * failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class TokenLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * Called only after both the status check and parsing succeed.
         */
        void onTokenLoaded(AccessToken item);
    }

    public static void loadToken(final String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        RequestBody data = ApiClient.buildBody(claim);

        Call<String> call = service.getGoogleToken(data);
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    AccessToken item = ResponseParser.parseAccessToken(response.body());
                    callback.onTokenLoaded(item);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is replaced by a ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
