/*
 * Posts the appLanguage body to WorkingHoursApi.removeTimeslot and delivers the parsed
 * WorkingHoursConfig through onWorkingHoursLoaded. The request is checked, queued asynchronously,
 * and its result goes to that callback or to failureCall.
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

public class WorkingHoursLoader extends BaseService {

    public interface WorkingHoursListener extends BaseCallback {
        void onWorkingHoursLoaded(WorkingHoursConfig config);
    }

    /**
     * The method does not block. The listener receives every outcome and must therefore not be
     * null.
     */
    public static void load(String appLanguage, final WorkingHoursListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // If this check fails, no request is made and failureCall gets BadRequestException on the
        // calling thread.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.removeTimeslot(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The body is parsed only once checkStatus has accepted the code. A
                        // HappyException from either step goes to failureCall.
                        checkStatus(response.code());
                        WorkingHoursConfig config = ResponseParser.parseWorkingHoursConfig(response.body());
                        listener.onWorkingHoursLoaded(config);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is not forwarded, and a new ConnectionServiceException is
                    // reported instead.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
