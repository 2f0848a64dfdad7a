/*
 * Sends the appLanguage body to WorkingHoursApi.resetTimeslots and hands the parsed
 * WorkingHoursConfig to onWorkingHoursByIdLoaded. The request is checked before it is queued, and
 * the asynchronous reply is routed to the success callback or to failureCall.
 */
package app.remote.workhours;

import app.api.service.WorkingHoursApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import network.ApiClient;
import network.ResponseCallback;

public class WorkingHoursByIdLoader extends BaseService {

    public interface WorkingHoursByIdListener extends BaseCallback {
        void onWorkingHoursByIdLoaded(WorkingHoursConfig config);
    }

    /**
     * The only input is appLanguage, from which buildBody forms the request. The method returns
     * before the reply arrives, and listener must not be null because every path calls it.
     */
    public static void load(String appLanguage, final WorkingHoursByIdListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // A failed check skips the network call and reports BadRequestException synchronously.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.resetTimeslots(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status code is checked before parseWorkingHoursConfig reads the
                        // body. A HappyException from either call is forwarded to failureCall.
                        checkStatus(response.code());
                        WorkingHoursConfig config = ResponseParser.parseWorkingHoursConfig(response.body());
                        listener.onWorkingHoursByIdLoaded(config);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Connection failures lose their Throwable and arrive as a new
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
