/*
 * Sends a login request with the token-built body. On success it returns the parsed UserSession
 * along with the raw body string. Failures of any kind come back through onLoginError carrying the
 * caller's Bundle.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.UserSession;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PairLoader extends BaseService {

    /**
     * failureCall is inherited but not used by login; onLoginError is its only error path.
     */
    public interface PairCallback extends BaseCallback {
        void onLoggedIn(UserSession session, String rawResponse);
        /**
         * bundle is the one given to login, passed back so the caller still has its context after
         * an asynchronous error.
         */
        void onLoginError(HappyException exception, Bundle bundle);
    }

    public static void login(String token, Bundle bundle, PairCallback callback) {

        // No availability check here: every error is reported together with the bundle
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        service.login(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    // A failed parse reports through onLoginError with the bundle, like a bad
                    // status.
                    UserSession model = ResponseParser.parseUserSession(response.body());
                    // The raw body is passed here but the Bundle is not, so the Bundle reaches the
                    // caller only on errors.
                    callback.onLoggedIn(model, response.body());

                } catch (HappyException e) {
                    callback.onLoginError(e, bundle);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onLoginError(new ConnectionServiceException(), bundle);
            }
        });
    }
}
