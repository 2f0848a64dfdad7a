/*
 * loadPreview validates the body, posts it to the link-metadata call and answers through
 * ApiListener, either onPreviewLoaded or failureCall. The bundle is never sent to the server; the
 * anonymous callback holds it and hands it back as is, which lets a caller match each answer to
 * its own request. Validation, status, parsing and transport problems each map to their own
 * exception type before they reach failureCall.
 */
package rn;

import android.os.Bundle;

import app.api.service.UtilitiesApi;
import app.model2.LinkPreview;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the preview (title, description, image) of a shared link; the listener gets the parsed
 * preview, the caller's bundle and the raw answer, which callers keep as the preview's cache.
 */
public class ApiHelper extends BaseService {

    public interface ApiListener extends BaseCallback {
        void onPreviewLoaded(LinkPreview preview, Bundle bundle, String response);
    }

    /**
     * bundle and listener are used inside the anonymous callback, so both must stay effectively
     * final; body is consumed before the call is enqueued.
     */
    public static void loadPreview(String body, final Bundle bundle, final ApiListener listener) {
        UtilitiesApi api = ApiClient.getRetrofit().create(UtilitiesApi.class);
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.getUrlMetas(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so the parser never sees an error
                        // response. A HappyException from either step goes to failureCall instead
                        // of onPreviewLoaded.
                        BaseService.checkStatus(response.code());
                        LinkPreview preview = ResponseParser.parseLinkPreview(response.body());
                        // response.body() is passed twice, once parsed and once as the raw string,
                        // so the caller gets the exact text the preview came from.
                        listener.onPreviewLoaded(preview, bundle, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes the same ConnectionServiceException, and the
                    // original Throwable is not forwarded.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
