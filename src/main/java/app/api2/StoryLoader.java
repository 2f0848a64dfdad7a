/*
 * Offers two independent calls on a token. fetchStory sends an addItem request and returns a
 * parsed Story through StoryCallback's own success and error methods. load requests the public
 * wall, parses it with parsePromotionalContent into a HomeFeed, and returns it with the caller's
 * Bundle and raw body, sending errors to failureCall. The two share no state, and each builds its
 * own service proxy per call.
 */
package app.api2;

import android.os.Bundle;

import app.model2.HomeFeed;
import com.valtevel.woworker.beans.Story;
import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class StoryLoader extends BaseService {

    /**
     * fetchStory reports every failure through onStoryError, so failureCall is not used on that
     * path.
     */
    public interface StoryCallback extends BaseCallback {
        void onStoryLoaded(Story model);
        void onStoryError(HappyException exception);
    }

    /**
     * The request sent is addItem, and its reply is parsed as a Story.
     */
    public static void fetchStory(String token, StoryCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        if (ApiClient.isValidRequest(true, token)) {
            service.addItem(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from this check or from parseStory goes to onStoryError
                        // and skips onStoryLoaded.
                        checkStatus(response.code());
                        Story model = ResponseParser.parseStory(response.body());
                        callback.onStoryLoaded(model);
                    } catch (HappyException e) {
                        callback.onStoryError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onStoryError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onStoryError(new BadRequestException());
        }
    }

    /**
     * Separate from StoryCallback, so an implementation of one does not receive the other's
     * results.
     */
    public interface StoryLoaderCallback extends BaseCallback {
        /**
         * source is the raw response body, and homeFeed is parsed from that same string.
         */
        void onStoriesLoaded(HomeFeed homeFeed, Bundle bundle, String source);
    }

    /**
     * Loads a page of the public wall; the Bundle is handed back untouched with the parsed feed
     * and the raw response.
     */
    public static void load(String token, Bundle extra, StoryLoaderCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // If this is false, failureCall receives a BadRequestException synchronously and
        // getPublicWall is never sent.
        if (ApiClient.isValidRequest(true, token)) {
            service.getPublicWall(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        HomeFeed homeFeed = ResponseParser.parsePromotionalContent(response.body());
                        callback.onStoriesLoaded(homeFeed, extra, response.body());
                    } catch (HappyException e) {
                        // Unlike fetchStory, load sends errors to failureCall rather than to a
                        // dedicated error method.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Bundle is not returned on any failure path of load.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
