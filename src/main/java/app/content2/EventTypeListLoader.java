/*
 * Fetches the event types for a token and returns them parsed, along with the caller's Bundle and
 * the raw response text. load queues a single request whose reply is checked by checkStatus and
 * then converted by ResponseParser.parseEventTypes. If either step throws a HappyException, the
 * success callback is skipped and failureCall receives the exception. A network failure produces
 * ConnectionServiceException instead.
 */
package app.content2;

import android.os.Bundle;

import com.valtevel.woworker.beans.EventType;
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

public class EventTypeListLoader extends BaseService {

    public interface EventTypeListCallback extends BaseCallback {
        /**
         * jsonString holds the same body text that was parsed into eventTypes, so a caller can
         * keep or re-parse it without another request.
         */
        void onEventTypesLoaded(ArrayList<EventType> eventTypes, Bundle b, String jsonString);
    }

    /**
     * bundle is passed through by reference and never inspected, so any state the caller put in it
     * comes back unchanged.
     */
    public static void load(String token, final Bundle bundle, EventTypeListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When isValidRequest is false, failureCall gets BadRequestException immediately and no request
        // is queued.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.eventTypes(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // A status that checkStatus rejects jumps to the catch block, so
                        // onEventTypesLoaded never sees a failed reply.
                        checkStatus(response.code());

                        ArrayList<EventType> eventTypes = ResponseParser.parseEventTypes( response.body() );

                        // response.body() is read a second time here; Retrofit returns the same
                        // converted String, so the list and the raw text come from one payload.
                        callback.onEventTypesLoaded(eventTypes, bundle, response.body());

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else{
            callback.failureCall(new BadRequestException());
        }

    }
}
