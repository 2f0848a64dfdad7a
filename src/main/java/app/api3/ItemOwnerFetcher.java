/*
 * Fetches a single ticket. TicketApi.getTicket is enqueued with a token-built body and parseTicket
 * parses the reply. ItemOwnerFetcherCallback.onTicketFetched then gets the TicketResponse together
 * with the raw body string. No extras Bundle is taken or returned.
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

public class ItemOwnerFetcher extends BaseService {

    public interface ItemOwnerFetcherCallback extends BaseCallback {
        /**
         * response is the unparsed body, the same string that was given to parseTicket.
         */
        void onTicketFetched(TicketResponse ticketResponse, String response);
    }

    public static void fetchTicket(String token, final ItemOwnerFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        // The token is checked before anything is sent; a rejected token leads straight to
        // BadRequestException in the else branch, synchronously.
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getTicket(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        BaseService.checkStatus(response.code());
                        TicketResponse ticketResponse = ResponseParser.parseTicket(response.body());
                        callback.onTicketFetched(ticketResponse, response.body());
                    } catch (HappyException e) {
                        // Catches a HappyException from checkStatus, from parseTicket or from
                        // onTicketFetched itself, because all three run inside the try.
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
