/*
 * Fetches a WorkingDayStatus from WorkingHoursApi.getStatus and delivers it with the caller's
 * Bundle. Errors are split across two listener methods. Status, parse and connection errors go to
 * onEntryError, while a request rejected before sending goes to failureCall, which comes from
 * BaseCallback.
 */
package app.remote.workhours;

import android.os.Bundle;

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

public class EntryLoader extends BaseService {

    public interface EntryListener extends BaseCallback {
        void onEntryLoaded(WorkingDayStatus workingDayStatus, Bundle extras);
        /**
         * Receives every error that occurs once the request has actually been queued.
         */
        void onEntryError(HappyException e);
    }

    public static void load(String appLanguage, final Bundle extras, final EntryListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // A rejected request never reaches onEntryError; it is reported synchronously through
        // failureCall instead. Implementers therefore need to handle both methods.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.getStatus(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing. A HappyException from either step
                        // goes to onEntryError, not to failureCall.
                        checkStatus(response.code());
                        WorkingDayStatus workingDayStatus = ResponseParser.parseWorkingDayStatus(response.body());
                        listener.onEntryLoaded(workingDayStatus, extras);
                    } catch (HappyException exception) {
                        listener.onEntryError(exception);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is replaced by a new ConnectionServiceException and sent to
                    // onEntryError.
                    listener.onEntryError(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
