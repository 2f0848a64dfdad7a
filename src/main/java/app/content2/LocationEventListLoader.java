/*
 * Fetches event locations for a token and returns them as LocationEvent objects, along with the
 * caller's Bundle and the raw JSON body. load validates the token, then queues the call. On a
 * reply, checkStatus runs first and parseLocationEvents converts the body. A HappyException from
 * either step, or a transport failure mapped to ConnectionServiceException, goes to failureCall
 * instead.
 */
package app.content2;

import android.os.Bundle;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EventApi;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import network.ApiClient;
import network.ResponseCallback;

public class LocationEventListLoader extends BaseService {

    public interface LocationEventListCallback extends BaseCallback {
        void onLocationEventsLoaded(ArrayList<LocationEvent> locationEvents, Bundle b, String jsonString);
    }

    /**
     * bundle is captured by the anonymous callback and returned as is; load never reads it.
     */
    public static void load(String token, final Bundle bundle, LocationEventListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When isValidRequest rejects the token, failureCall gets BadRequestException immediately
        // and nothing is sent.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.eventLocations(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        checkStatus(response.code());

                        ArrayList<LocationEvent> locationEvents = ResponseParser.parseLocationEvents( response.body() );

                        // The body is passed both parsed and raw; both come from the same response
                        // object, so they always match.
                        callback.onLocationEventsLoaded(locationEvents, bundle, response.body());

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors lose their cause here; the callback receives only a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else{
            callback.failureCall(new BadRequestException());
        }

    }
}
