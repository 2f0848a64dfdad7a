/*
 * Calls WorkingHoursApi.addInterval with the appLanguage body and delivers the resulting
 * WorkingDayStatus to RequestListener.onLoaded. All errors, including those after sending, go
 * through failureCall; this differs from EntryLoader, which parses the same type but routes
 * response errors to onEntryError.
 */
package app.remote.workhours;

import app.api.service.WorkingHoursApi;
import app.model2.WorkingDayStatus;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import network.ApiClient;
import network.ResponseCallback;

public class RequestLoader extends BaseService {

    public interface RequestListener extends BaseCallback {
        void onLoaded(WorkingDayStatus workingDayStatus);
    }

    /**
     * The method does not block, and listener must not be null because every outcome calls it.
     */
    public static void load(String appLanguage, final RequestListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // If the check fails, no request is queued and BadRequestException is reported
        // synchronously.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.addInterval(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parseWorkingDayStatus runs. Any
                        // HappyException from the two steps ends in failureCall.
                        checkStatus(response.code());
                        WorkingDayStatus workingDayStatus = ResponseParser.parseWorkingDayStatus(response.body());
                        listener.onLoaded(workingDayStatus);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The cause is discarded, and only a new ConnectionServiceException is
                    // reported.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
