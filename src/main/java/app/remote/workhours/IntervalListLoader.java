/*
 * Loads a list of Interval objects from WorkingHoursApi.getIntervals and passes it to an
 * IntervalListListener with a Bundle the caller supplies. The request is checked, queued
 * asynchronously, and its outcome goes to onIntervalsLoaded or failureCall.
 */
package app.remote.workhours;

import android.os.Bundle;

import app.api.service.WorkingHoursApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import network.ApiClient;
import network.ResponseCallback;

public class IntervalListLoader extends BaseService {

    public interface IntervalListListener extends BaseCallback {
        void onIntervalsLoaded(ArrayList<Interval> intervalList, Bundle extras);
    }

    /**
     * extras is forwarded only to the success callback, and the list handed over is whatever
     * parseIntervals returns. listener is invoked on every path, so it must not be null.
     */
    public static void load(final String appLanguage, final Bundle extras, final IntervalListListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // No request is sent when this check fails, and BadRequestException is reported before
        // load returns.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.getIntervals(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Parsing waits for checkStatus, so a rejected status code never reaches
                        // parseIntervals. A HappyException from either call goes to failureCall.
                        checkStatus(response.code());
                        ArrayList<Interval> intervals = ResponseParser.parseIntervals(response.body());
                        listener.onIntervalsLoaded(intervals, extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Only a new ConnectionServiceException is reported, and the Throwable is
                    // dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
