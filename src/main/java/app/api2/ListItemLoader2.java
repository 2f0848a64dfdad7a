/*
 * Adds wall settings on the server and returns the resulting group home content. addWallSettings
 * validates the claim, posts it via MainApi.addWallSettings and checks the status. It then parses
 * the body into a GroupContentHomeResponse and calls onWallSettingsAdded with it and the raw body.
 * Any failure goes to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.GroupContentHomeResponse;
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

public class ListItemLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * encryptedString is the unparsed response body, passed alongside the parsed item.
         */
        void onWallSettingsAdded(GroupContentHomeResponse item, String encryptedString);
    }

    public static void addWallSettings(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.addWallSettings(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A rejecting status throws here, so the parser only sees bodies from
                        // accepted responses.
                        checkStatus(response.code());
                        GroupContentHomeResponse item = ResponseParser.parseGroupContentHome(response.body());
                        callback.onWallSettingsAdded(item, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are reported without their cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
