/*
 * Requests the hashtags and passes the parsed HashtagList to onOptionalLoaded. With errorDisplay
 * false, a caller gets either onOptionalLoaded or no call at all, so it cannot wait for a
 * guaranteed completion signal.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.HashtagList;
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
 * Loads the hashtags into a model.
 * Errors are only reported when errorDisplay is set.
 */
public class OptionalRecordLoader extends BaseService {

    public interface OptionalRecordLoaderCallback extends BaseCallback {
        void onOptionalLoaded(HashtagList hashtagList);
    }

    /**
     * errorDisplay only gates error reporting; a valid request is sent and its success is
     * delivered the same way whichever value the flag has.
     */
    public static void load(String secret, boolean errorDisplay, OptionalRecordLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            api.getHashtags(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        HashtagList serviceList =
                                ResponseParser.parseHashtags(response.body());
                        callback.onOptionalLoaded(serviceList);
                    } catch (HappyException e) {
                        // The HappyException from checkStatus or parseHashtags is dropped when
                        // errorDisplay is false.
                        if (errorDisplay) callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures follow the same flag, so ConnectionServiceException is
                    // reported only when errorDisplay is true.
                    if (errorDisplay) callback.failureCall(new ConnectionServiceException());
                }
            });
        } else if (errorDisplay) callback.failureCall(new BadRequestException());
    }

}
