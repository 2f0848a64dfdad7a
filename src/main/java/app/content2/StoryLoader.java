/*
 * Posts a body built from the token to the addEvent endpoint and returns the reply as a single
 * Story through onStoryLoaded. load only queues the request. In the reply handler, checkStatus
 * must accept the status code before parseStory reads the body. A HappyException from either step,
 * a network failure reported as ConnectionServiceException, or a rejected token all go to
 * failureCall.
 */
package app.content2;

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

import network.ApiClient;
import network.ResponseCallback;

public class StoryLoader extends BaseService {

    public interface StoryCallback extends BaseCallback {
        void onStoryLoaded(Story story);
    }

    public static void load(String token, StoryCallback callback){

        // The EventApi proxy is created before the token check, so it is built even when the
        // request is then refused.
        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When isValidRequest is false no request is made and the callback fails at once with
        // BadRequestException, on the calling thread.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.addEvent(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // The status check precedes parsing, so parseStory only receives bodies
                        // from accepted replies.
                        checkStatus(response.code());

                        Story story = ResponseParser.parseStory(response.body());

                        callback.onStoryLoaded(story);

                    }catch (HappyException e){
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a generic ConnectionServiceException is passed on; the underlying
                    // Throwable is discarded.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else {
            callback.failureCall(new BadRequestException());
        }

    }
}
