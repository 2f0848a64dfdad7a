/*
 * Sends a body built from the token to the addAssistance endpoint and passes the parsed
 * BaseResponse, with the caller's Bundle, to a BundledItemCallback. On a reply, checkStatus vets
 * the status code before ResponseParser reads the body. A HappyException from either step, a
 * transport failure, or a token that isValidRequest rejects all end in onFailure rather than
 * onBundledItemLoaded.
 */
package app.content2;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EventApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class BundledItemLoader extends BaseService {
    /**
     * This loader reports errors through the onFailure declared here and never calls failureCall,
     * so an implementer must put its error handling in this method.
     */
    public interface BundledItemCallback extends BaseCallback {
        void onBundledItemLoaded(BaseResponse item, Bundle b);

        void onFailure(HappyException e);
    }

    /**
     * The bundle is neither read nor changed; the same reference comes back in
     * onBundledItemLoaded, so the caller can carry its own context across the asynchronous call.
     */
    public static void load(String token, final Bundle bundle, BundledItemCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When isValidRequest returns false, nothing is queued and onFailure receives
        // BadRequestException before load returns.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.addAssistance(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        checkStatus(response.code());

                        BaseResponse item = ResponseParser.parseBaseResponse(response.body());

                        callback.onBundledItemLoaded(item, bundle);

                    }catch (HappyException e){
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport's Throwable is dropped, so callers see only a
                    // ConnectionServiceException and cannot tell a timeout from any other network
                    // error.
                    callback.onFailure(new ConnectionServiceException());
                }});
        }else {
            callback.onFailure(new BadRequestException());
        }

    }
}
