/*
 * Requests a WorkingHoursConfig through WorkingHoursApi.getWeekday and delivers it together with a
 * Bundle the caller supplies. load first checks the request, then queues it asynchronously, and
 * reports the result either to onConfigBundleLoaded or to failureCall.
 */
package app.remote.workhours;

import android.os.Bundle;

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

public class ConfigBundleLoader extends BaseService {

    public interface ConfigBundleListener extends BaseCallback {
        void onConfigBundleLoaded(WorkingHoursConfig config, Bundle extras);
    }

    /**
     * The method returns before any reply arrives. extras is not read here and is passed unchanged
     * to the success callback only. listener is called on every path, so it must not be null.
     */
    public static void load(final String appLanguage, final Bundle extras, final ConfigBundleListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // If this check fails, no call is made and BadRequestException is reported synchronously,
        // before load returns.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.getWeekday(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The code is checked first so that a rejected response never reaches the
                        // parser. A HappyException from either step goes to failureCall.
                        checkStatus(response.code());
                        WorkingHoursConfig config = ResponseParser.parseWorkingHoursConfig(response.body());
                        listener.onConfigBundleLoaded(config, extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The original Throwable is dropped, and the listener gets only a new
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
