/*
 * Posts the body built from appLanguage to WorkingHoursApi.addMood and reports the parsed
 * BaseResponse through ItemListener.onLoaded. The steps run in a fixed order: request check,
 * asynchronous enqueue, status check, parse, then the callback. Any failure is routed to
 * failureCall.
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

public class ItemLoader extends BaseService {

    public interface ItemListener extends BaseCallback {
        void onLoaded(BaseResponse baseResponse);
    }

    /**
     * The method returns at once, and listener receives the outcome later. listener is called on
     * every path, so it must not be null.
     */
    public static void load(String appLanguage, final ItemListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // When the check fails, the call is skipped and failureCall gets BadRequestException
        // synchronously.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.addMood(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before the body is parsed. A HappyException from
                        // either step is sent to failureCall.
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        listener.onLoaded(baseResponse);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Connection failures are reported as a new ConnectionServiceException without
                    // their cause.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
