/*
 * Fetches one managed ticket. TicketApi.getManagedTicket is enqueued with a token-built body and
 * parseTicket parses the reply. ItemSummaryFetcherCallback.onManagedTicketLoaded then receives the
 * TicketResponse and the raw body. No Bundle is taken, so the callback has no per-request context
 * beyond what it holds itself.
 */
package app.api3;

import app.api.service.TicketApi;
import app.model2.TicketResponse;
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

public class ItemSummaryFetcher extends BaseService {

    public interface ItemSummaryFetcherCallback extends BaseCallback {
        void onManagedTicketLoaded(TicketResponse ticketResponse, String response);
    }

    public static void fetchManagedTicket(String token, final ItemSummaryFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        // When isValidRequest rejects the token, no request is created and BadRequestException is
        // delivered before fetchManagedTicket returns.
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getManagedTicket(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Runs before parseTicket so a rejected status code never reaches the
                        // parser; the resulting HappyException goes to failureCall.
                        BaseService.checkStatus(response.code());
                        TicketResponse ticketResponse = ResponseParser.parseTicket(response.body());
                        callback.onManagedTicketLoaded(ticketResponse, response.body());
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
