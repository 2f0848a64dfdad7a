/*
 * Loads extended category configuration via TicketApi.getCategoryMoreConfig and parses the reply
 * with parseFormFields into FormFields. It hands the result to ItemStatusFetcherCallback together
 * with two caller values carried through unchanged. The request body is built from the token
 * alone. actionTicket and prepareRequest are not sent; they only come back to the callback as
 * context.
 */
package app.api3;

import com.valtevel.woworker.beans.ActionTicket;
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

public class ItemStatusFetcher extends BaseService {

    public interface ItemStatusFetcherCallback extends BaseCallback {
        /**
         * actionTicket and prepareRequest arrive exactly as they were passed to
         * fetchCategoryMoreConfig; this class never reads or changes them.
         */
        void onCategoryMoreConfigLoaded(FormFields formFields, ActionTicket actionTicket, boolean prepareRequest);
    }

    /**
     * Both pass-through values are final so the anonymous ResponseCallback can capture them.
     */
    public static void fetchCategoryMoreConfig(String token, final ActionTicket actionTicket, final boolean prepareRequest, final ItemStatusFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getCategoryMoreConfig(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status that checkStatus rejects skips both parsing and the success
                        // callback; failureCall gets the HappyException instead.
                        BaseService.checkStatus(response.code());
                        FormFields formFields = ResponseParser.parseFormFields(response.body());
                        callback.onCategoryMoreConfigLoaded(formFields, actionTicket, prepareRequest);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
