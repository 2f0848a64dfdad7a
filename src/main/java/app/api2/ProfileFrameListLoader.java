/*
 * Fetches the list of profile frames for a claim. loadProfileFrames validates the claim, sends it
 * through MainApi.getProfileFrames, checks the status and parses the body into a list of
 * ProfileFrame for onProfileFramesLoaded. Unlike several loaders here, it does not pass on the raw
 * body. Errors all go to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

import java.util.ArrayList;

public class ProfileFrameListLoader extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * Called only after the status check and parsing both succeed.
         */
        void onProfileFramesLoaded(ArrayList<ProfileFrame> itemList);
    }

    public static void loadProfileFrames(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // A rejected claim is reported synchronously with BadRequestException, and no call is
        // made.
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.getProfileFrames(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ArrayList<ProfileFrame> itemList = ResponseParser.parseProfileFrames(response.body());
                        callback.onProfileFramesLoaded(itemList);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is discarded; only a ConnectionServiceException reaches the
                    // caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
