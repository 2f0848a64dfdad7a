package app.api3;

import app.api.service.TicketApi;
import app.model2.FormFields;
import app.util.ResponseParser;
import bn.BaseCallback;
import bn.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import cs.Call;
import cs.Response;
import zm.ApiClient;
import zm.ResponseCallback;

/**
 * Requests form fields from the managed-filters endpoint and delivers them to a caller-supplied
 * callback; every outcome ends in exactly one callback method.
 */
public class ItemFetcher extends BaseService {

    public interface ItemFetcherCallback extends BaseCallback {
        void onItemLoaded(FormFields formFields);
    }

    public static void fetchItem(String token, final ItemFetcherCallback callback) {
        TicketApi api = ApiClient.getInstance().create(TicketApi.class);
        // When the token check fails no request is made and the callback gets BadRequestException
        // synchronously, before fetchItem returns.
        if (ApiClient.isAuthorized(true, token)) {
            Call<String> call = api.getManagedFilters(ApiClient.authHeader(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Runs before parsing so a rejected status code reaches failureCall
                        // instead of being parsed as form data.
                        BaseService.checkStatus(response.getCode());
                        FormFields formFields = ResponseParser.parseFormFields(response.getBody());
                        callback.onItemLoaded(formFields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is discarded; every transport failure reaches the caller as the
                    // same ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
