/*
 * Sends an addSkill request for a token and parses the reply into a UserProfile passed to
 * addSkillSuccess. A failing status, parse error, transport failure or rejected request is
 * reported through failureCall.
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

public class SkillLoader extends BaseService {

    public interface SkillCallback extends BaseCallback {
        /**
         * Receives the profile parsed from the addSkill response body, not just an
         * acknowledgement.
         */
        void addSkillSuccess(UserProfile model);
    }

    public static void addSkill(String token, SkillCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // False means no call is made and a BadRequestException is reported synchronously.
        if (ApiClient.isValidRequest(true, token)) {
            service.addSkill(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Reached only when checkStatus did not throw, so the parser sees only
                        // bodies whose status was accepted.
                        UserProfile model = ResponseParser.parseUserProfile(response.body());
                        callback.addSkillSuccess(model);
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
            callback.failureCall(new BadRequestException());
        }
    }
}
