package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class TokenLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onTokenLoaded(AccessToken item);
    }

    /**
     * Fetches an access token for the encoded claim, without an availability check.
     */
    public static void loadToken(final String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        String data = ApiClient.encode(claim);

        b_2<String> call = service.getGoogleToken(data);
        call.c0(new ResponseCallback() {
            @Override
            public void onResponse(b_2<String> call, s_2<String> response) {
                try {
                    // A status error throws HappyException before the body is parsed, and that
                    // exception goes to failureCall.
                    checkStatus(response.b());
                    AccessToken item = ResponseParser.parseAccessToken(response.a());
                    callback.onTokenLoaded(item);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(b_2<String> call, Throwable t) {
                // Network failures become a ConnectionServiceException, and the cause is not kept.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
