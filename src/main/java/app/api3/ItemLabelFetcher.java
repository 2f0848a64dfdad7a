/*
 * Loads the ticket categories list. TicketApi.getCategories is enqueued with a token-built body,
 * and ResponseParser.parseTypeTickets parses the reply into a TicketTypeList.
 * ItemLabelFetcherCallback then receives the list, the caller's Bundle and the raw body. A failure
 * at any step arrives via failureCall instead.
 */
package app.api3;

import android.os.Bundle;

import app.api.service.TicketApi;
import app.model2.TicketTypeList;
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

public class ItemLabelFetcher extends BaseService {

    public interface ItemLabelFetcherCallback extends BaseCallback {
        /**
         * extras is the same Bundle reference that was passed to fetchCategories; it is echoed
         * back so the caller can attach context to a particular request.
         */
        void onCategoriesLoaded(TicketTypeList ticketTypeList, Bundle extras, String response);
    }

    public static void fetchCategories(String token, final Bundle extras, final ItemLabelFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getCategories(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        BaseService.checkStatus(response.code());
                        // Parsing happens only after checkStatus has returned normally; a
                        // HappyException from parseTypeTickets is caught below just like a status
                        // failure.
                        TicketTypeList ticketTypeList = ResponseParser.parseTypeTickets(response.body());
                        callback.onCategoriesLoaded(ticketTypeList, extras, response.body());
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
