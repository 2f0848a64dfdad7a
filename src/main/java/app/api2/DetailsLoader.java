package app.api2;

import app.api.service.MainApi;
import app.model2.ClientConfig;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import ui.login.links.LoginFieldStyler;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class DetailsLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onDetailsLoaded(ClientConfig clientConfig, int type, LoginFieldStyler style, String responseBody);
        void onFailure(HappyException exception);
    }

    /**
     * Requests the client code for the encoded claim. No availability check is made, so the
     * request is always sent, whatever the claim.
     */
    public static void fetchDetails(final String claim, final int type, final LoginFieldStyler style, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        String data = ApiClient.encode(claim);

        b_2<String> call = service.getClientCode(data);
        call.c0(new ResponseCallback() {
            @Override
            public void onResponse(b_2<String> call, s_2<String> response) {
                try {
                    // The status check runs before parsing, so an error response throws and
                    // reaches onFailure without being parsed.
                    checkStatus(response.b());
                    ClientConfig config = ResponseParser.parseBaseModel19(response.a());
                    // The raw response body is passed along with the parsed config, and type and
                    // style come back unchanged from the caller.
                    callback.onDetailsLoaded(config, type, style, response.a());
                } catch (HappyException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(b_2<String> call, Throwable t) {
                // Any transport failure is reported as a ConnectionServiceException; the original
                // Throwable is dropped.
                callback.onFailure(new ConnectionServiceException());
            }
        });
    }

}
