/*
 * Performs a public login with a claim and returns the resulting session. publicLogin sends the
 * claim with no isValidRequest check, checks the HTTP status, parses the body into a UserSession
 * and passes both the session and the raw body to onPublicLogin. Every failure, whether from the
 * status, the parser or the transport, arrives at onPublicLoginFailed.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.UserSession;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class DocumentLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * encryptedToken is the whole unparsed response body, the same text that was parsed into
         * session.
         */
        void onPublicLogin(UserSession session, String encryptedToken);
        void onPublicLoginFailed(HappyException exception);
    }

    public static void publicLogin(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        RequestBody data = ApiClient.buildBody(claim);
        Call<String> call = service.publicLogin(data);
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    UserSession session = ResponseParser.parseUserSession(response.body());
                    callback.onPublicLogin(session, response.body());
                } catch (HappyException e) {
                    // Errors go to onPublicLoginFailed and not to failureCall.
                    callback.onPublicLoginFailed(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The transport Throwable is dropped and only a ConnectionServiceException is
                // passed on.
                callback.onPublicLoginFailed(new ConnectionServiceException());
            }
        });
    }

}
