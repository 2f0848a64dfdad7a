/*
 * Sends a profile update and returns the updated profile with the raw response. updateProfile
 * validates the claim, posts it through MainApi.updateProfile, checks the status and parses the
 * body with parseBaseModel14 into a UserProfile. Success goes to onProfileUpdated. A rejected
 * claim, a bad status, a parse error or a transport failure all go to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.UserProfile;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class EntityLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * encryptedString is the response body exactly as received, before parsing.
         */
        void onProfileUpdated(UserProfile item, String encryptedString);
    }

    public static void updateProfile(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.updateProfile(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // FormLoader uses the same parseBaseModel14 for its profile responses.
                        UserProfile item = ResponseParser.parseBaseModel14(response.body());
                        callback.onProfileUpdated(item, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reached synchronously when the claim is rejected; nothing is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }

}
