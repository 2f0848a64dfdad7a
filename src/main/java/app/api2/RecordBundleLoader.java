/*
 * Fetches the advanced wall, parses it with parsePromotionalContent into a HomeFeed, and passes
 * that to onFetchedWithBundle with the caller's Bundle and the raw reply. Errors go to onError,
 * not the inherited failureCall: BadRequestException for a secret that isValidRequest rejects, the
 * HappyException from checkStatus or parsing, or ConnectionServiceException on transport failure.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.HomeFeed;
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

/**
 * Loads promotional content and passes it on with the caller's Bundle and the raw response.
 */
public class RecordBundleLoader extends BaseService {

    public interface RecordBundleLoaderCallback extends BaseCallback {
        void onFetchedWithBundle(HomeFeed homeFeed, Bundle bundle, String source);
        void onError(HappyException e);
    }

    /**
     * extra is not read or changed here; the callback captures the same reference and returns it
     * on success.
     */
    public static void load(String secret, Bundle extra, RecordBundleLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            api.getAdvancedWall(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        HomeFeed homeFeed = ResponseParser.parsePromotionalContent(response.body());
                        // source is response.body(), the same string that was just parsed.
                        callback.onFetchedWithBundle(homeFeed, extra, response.body());
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else callback.onError(new BadRequestException());
    }

}
