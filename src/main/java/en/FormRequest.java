/*
 * Starts a digital signature through the digital sign API and answers with the Link parsed from
 * the reply. The body is checked, the call is queued on the shared adapter, and the outcome goes
 * to onLinkLoaded or failureCall.
 */
package en;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DigitalSignApi;
import app.model2.Link;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts to digitalSignInitialization and returns the link of the page where the ticket's form is signed.
 */
public class FormRequest extends BaseService {
    public interface FormRequestCallback extends BaseCallback {
        void onLinkLoaded(Link response);
    }

    public static void call(String body, final FormRequestCallback callback) {
        // The service is created from the adapter that ApiClient builds once and reuses, so the
        // base URL and HTTP client are shared with every other request.
        DigitalSignApi api = ApiClient.getRetrofit().create(DigitalSignApi.class);
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.digitalSignInitialization(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status code is checked before the body is parsed, so an error status
                        // skips parsing and goes straight to failureCall.
                        checkStatus(response.code());
                        Link result = ResponseParser.parseLink(response.body());
                        callback.onLinkLoaded(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Runs when no HTTP answer came back at all; the callback sees only a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
