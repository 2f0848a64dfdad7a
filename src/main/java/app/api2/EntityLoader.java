package app.api2;

import app.api.service.MainApi;
import app.model2.UserProfile;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class EntityLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onEntityLoaded(UserProfile item, String encryptedString);
    }

    /**
     * Sends updateProfile and returns the parsed UserProfile together with the raw response body.
     */
    public static void loadEntity(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.updateProfile(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // The status is checked before parsing, so error replies go to
                        // failureCall.
                        checkStatus(response.b());
                        UserProfile item = ResponseParser.parseBaseModel14(response.a());
                        callback.onEntityLoaded(item, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // Network failures become a ConnectionServiceException with no cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This synchronous failure happens when the claim is not available, and no request is
            // made.
            callback.failureCall(new BadRequestException());
        }
    }

}
