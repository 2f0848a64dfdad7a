/*
 * Loads the user's availability list for a claim. loadSettings validates the claim, sends it to
 * MainApi.getUserAvailability and checks the status. It then parses the body into a
 * UserAvailabilityList and passes it, with the raw body, to onSettingsLoaded. A rejected claim, a
 * failed status or parse, or a transport error ends in failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.UserAvailabilityList;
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

public class SettingsLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * encryptedString is the full response body as received, the same text that was parsed
         * into item.
         */
        void onSettingsLoaded(UserAvailabilityList item, String encryptedString);
    }

    public static void loadSettings(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // If the claim fails validation, BadRequestException is delivered synchronously and no
        // request is made.
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.getUserAvailability(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first, so error bodies never reach
                        // parseUserAvailabilityList.
                        checkStatus(response.code());
                        UserAvailabilityList item = ResponseParser.parseUserAvailabilityList(response.body());
                        callback.onSettingsLoaded(item, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures are reduced to a ConnectionServiceException without the
                    // cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
