/*
 * Requests a WorkingHoursConfig through WorkingHoursApi.addTimeslots and returns it alongside an
 * AlertDialog the caller supplies. load checks the request first, queues it without blocking, and
 * reports either onConfigLoaded or failureCall.
 */
package app.remote.workhours;

import android.app.AlertDialog;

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

public class ConfigDialogLoader extends BaseService {

    public interface ConfigDialogListener extends BaseCallback {
        void onConfigLoaded(WorkingHoursConfig config, AlertDialog dialog);
    }

    /**
     * The dialog is never used here and is carried through to onConfigLoaded only, so failure
     * handlers get no reference to it. Every path calls listener, so it must not be null.
     */
    public static void load(final String appLanguage, final AlertDialog dialog, final ConfigDialogListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // When the check fails, no request is sent and BadRequestException is delivered at once on
        // the calling thread.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.addTimeslots(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The body is parsed only after the status check passes. A HappyException
                        // from the check or the parse is forwarded to failureCall.
                        checkStatus(response.code());
                        WorkingHoursConfig config = ResponseParser.parseWorkingHoursConfig(response.body());
                        listener.onConfigLoaded(config, dialog);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Network-level failures discard the Throwable and report a fresh
                    // ConnectionServiceException instead.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
