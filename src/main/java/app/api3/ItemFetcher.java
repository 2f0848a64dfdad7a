/*
 * Loads the managed-ticket filter definitions: TicketApi.getManagedFilters is called with a
 * token-built body, and ResponseParser.parseFormFields turns the reply into FormFields. The
 * success callback carries only the parsed FormFields; neither a Bundle nor the raw body is handed
 * on.
 */
package app.api3;

import app.api.service.TicketApi;
import app.model2.FormFields;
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

public class ItemFetcher extends BaseService {

    public interface ItemFetcherCallback extends BaseCallback {
        /**
         * Receives only the parsed result; callers that need the raw response text cannot get it
         * through this interface.
         */
        void onManagedFiltersLoaded(FormFields formFields);
    }

    public static void fetchManagedFilters(String token, final ItemFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        // When the token check fails no request is made and the callback gets BadRequestException
        // synchronously, before fetchManagedFilters returns.
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getManagedFilters(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus runs before parsing, so a rejected status code becomes a
                        // HappyException reported via failureCall, and parseFormFields is never
                        // called.
                        BaseService.checkStatus(response.code());
                        FormFields formFields = ResponseParser.parseFormFields(response.body());
                        callback.onManagedFiltersLoaded(formFields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // ConnectionServiceException here means no usable HTTP response was obtained.
                    // A HappyException, by contrast, comes from a response that was received but
                    // rejected.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
