package app.api2;

import app.api.service.MainApi;
import app.model2.UserAvailabilityList;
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

public class SettingsLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onSettingsLoaded(UserAvailabilityList item, String encryptedString);
    }

    /**
     * Fetches the user's availability. An unavailable claim fails synchronously, before any
     * request.
     */
    public static void loadSettings(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.getUserAvailability(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // The status is checked first, so error bodies never reach
                        // parseSurveyModel.
                        checkStatus(response.b());
                        UserAvailabilityList item = ResponseParser.parseSurveyModel(response.a());
                        // The raw body is passed along with the parsed list.
                        callback.onSettingsLoaded(item, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // Network failures are reported as a ConnectionServiceException with no cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
