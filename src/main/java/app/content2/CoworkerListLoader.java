/*
 * Requests the available users for a token and delivers them as a list of Coworker objects. load
 * builds the request body from the token and queues the call, then returns at once. The reply
 * reaches the anonymous ResponseCallback, where checkStatus checks the status code before
 * ResponseParser converts the body. A HappyException from those steps, a transport failure, or a
 * rejected token goes to failureCall instead of onCoworkersLoaded.
 */
package app.content2;

import com.valtevel.woworker.beans.Coworker;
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

public class CoworkerListLoader extends BaseService{

    public interface CoworkerListCallback extends BaseCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers);
    }

    public static void load(String token, CoworkerListCallback callback){

        // A new EventApi proxy is created on every call; this class caches nothing between calls.
        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If isValidRequest returns false the request is never queued and failureCall receives
        // BadRequestException immediately.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.availableUsers(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // checkStatus runs before the body is touched, so any status it rejects
                        // skips parsing and goes straight to the catch block.
                        checkStatus(response.code());

                        ArrayList<Coworker> coworkers = ResponseParser.parseCoworkers(response.body());

                        callback.onCoworkersLoaded(coworkers);

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is discarded and replaced with a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else{
            callback.failureCall(new BadRequestException());
        }

    }
}
