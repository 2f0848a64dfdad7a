/*
 * Requests the client configuration for a claim and returns it with the caller's type and styler.
 * fetchDetails sends the claim without an isValidRequest check, so every call makes a request. On
 * an accepted status the body is parsed into a ClientConfig, and onDetailsLoaded receives the
 * config, the passed-through type and style, and the raw body. Errors go to the Callback's own
 * onFailure.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.ClientConfig;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import ui.login.links.LoginFieldStyler;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class DetailsLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * type and style play no part in the request; they are carried through from fetchDetails
         * unchanged.
         */
        void onDetailsLoaded(ClientConfig clientConfig, int type, LoginFieldStyler style, String responseBody);
        void onFailure(HappyException exception);
    }

    public static void fetchDetails(final String claim, final int type, final LoginFieldStyler style, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        RequestBody data = ApiClient.buildBody(claim);

        Call<String> call = service.getClientCode(data);
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ClientConfig config = ResponseParser.parseClientConfig(response.body());
                    callback.onDetailsLoaded(config, type, style, response.body());
                } catch (HappyException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The call is qualified with callback, so it reaches Callback.onFailure with a
                // ConnectionServiceException rather than the enclosing onFailure, and the
                // Throwable is dropped.
                callback.onFailure(new ConnectionServiceException());
            }
        });
    }

}
