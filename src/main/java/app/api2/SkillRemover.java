/*
 * Sends removeSkill for a token and returns the UserProfile parsed from the response through
 * removeSkillSuccess. Every error is delivered to the inherited failureCall as a HappyException.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.UserProfile;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class SkillRemover extends BaseService {

    public interface SkillRemoveCallback extends BaseCallback {
        /**
         * model comes from parseUserProfile applied to the removeSkill response body.
         */
        void removeSkillSuccess(UserProfile model);
    }

    public static void removeSkill(String token, SkillRemoveCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // Rejected requests never reach the server; failureCall gets a BadRequestException
        // immediately.
        if (ApiClient.isValidRequest(true, token)) {
            service.removeSkill(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        UserProfile model = ResponseParser.parseUserProfile(response.body());
                        callback.removeSkillSuccess(model);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors lose their cause; only a new ConnectionServiceException is
                    // reported.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
