package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

import java.util.ArrayList;

public class ProfileFrameListLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onProfileFramesLoaded(ArrayList<ProfileFrame> itemList);
    }

    /**
     * Loads the list of profile frames. An unavailable claim fails at once with
     * BadRequestException, before any request is sent.
     */
    public static void loadProfileFrames(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.getProfileFrames(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status throws before parsing, so parseProfileFrames only ever sees
                        // bodies that passed the check.
                        checkStatus(response.b());
                        ArrayList<ProfileFrame> itemList = ResponseParser.parseProfileFrames(response.a());
                        callback.onProfileFramesLoaded(itemList);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // Transport failures are reported as a ConnectionServiceException with no
                    // cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
