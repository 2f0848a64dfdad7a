/*
 * Loads the event list for a token and returns it as Story objects, together with the caller's
 * Bundle and the raw response text. load builds the body, queues the events call, and returns at
 * once. The reply handler checks the status, parses with parseStories, and calls onStoriesLoaded.
 * Any HappyException, or a transport failure converted to ConnectionServiceException, goes to
 * failureCall instead.
 */
package app.content2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Story;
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

public class StoryListLoader extends BaseService {

    public interface StoryListCallback extends BaseCallback {
        /**
         * jsonString is the exact body that produced stories, so a caller can store or re-parse it
         * without another request.
         */
        void onStoriesLoaded(ArrayList<Story> stories, Bundle b, String jsonString);
    }

    /**
     * bundle travels through untouched and is returned by reference in onStoriesLoaded.
     */
    public static void load(String token, final Bundle bundle, StoryListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If isValidRequest returns false, failureCall gets BadRequestException at once and no call is
        // queued.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.events(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // If checkStatus throws, the catch block takes over and onStoriesLoaded is
                        // not called.
                        checkStatus(response.code());

                        ArrayList<Story> stories = ResponseParser.parseStories( response.body() );

                        callback.onStoriesLoaded(stories, bundle, response.body());

                    }catch (HappyException e){
                        // Other exception types from parsing or from the success callback are not
                        // caught here.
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
