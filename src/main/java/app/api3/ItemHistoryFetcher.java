/*
 * Fetches category configuration from TicketApi.getCategoryConfig, using a body built from the
 * token, and parses it with parseFormFields into FormFields for
 * ItemHistoryFetcherCallback.onCategoryConfigLoaded. Errors reach failureCall in three forms:
 * BadRequestException for a rejected token, ConnectionServiceException for a transport failure,
 * and any HappyException from the status check or parser as thrown.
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

public class ItemHistoryFetcher extends BaseService {

    public interface ItemHistoryFetcherCallback extends BaseCallback {
        void onCategoryConfigLoaded(FormFields formFields);
    }

    public static void fetchCategoryConfig(String token, final ItemHistoryFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        // A rejected token short-circuits before any network work, and failureCall runs
        // synchronously inside fetchCategoryConfig.
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getCategoryConfig(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status code that is not accepted throws here, which skips both
                        // parseFormFields and onCategoryConfigLoaded.
                        BaseService.checkStatus(response.code());
                        FormFields formFields = ResponseParser.parseFormFields(response.body());
                        callback.onCategoryConfigLoaded(formFields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is discarded; only the fact that a failure happened is reported.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
