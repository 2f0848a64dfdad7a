/*
 * Sends the appLanguage body to WorkingHoursApi.addPlannedIntervals and passes the parsed
 * BaseResponse to ListListener.onLoaded. The request is checked before it is queued, and the
 * asynchronous reply ends in onLoaded or in failureCall.
 */
package app.remote.workhours;

import app.api.service.WorkingHoursApi;
import app.prefs.BaseResponse;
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

public class ListLoader extends BaseService {

    public interface ListListener extends BaseCallback {
        void onLoaded(BaseResponse baseResponse);
    }

    /**
     * Nothing is returned; the single listener carries both success and failure, and it is called
     * on every path, so it must not be null.
     */
    public static void load(String appLanguage, final ListListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // A failed check sends nothing and calls failureCall with BadRequestException on the
        // calling thread.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.addPlannedIntervals(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The body reaches parseBaseResponse only after checkStatus accepts the
                        // code. A HappyException from either call is routed to failureCall.
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        listener.onLoaded(baseResponse);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable from Retrofit is not passed on; a new
                    // ConnectionServiceException is reported in its place.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
