/*
 * Requests the managed-tickets page from TicketApi.getManagedTickets, with a token-built body, and
 * reports the outcome through ItemCommentFetcherCallback. The flow is: validate the token,
 * enqueue, check the status, parse with parseTicketsPage, then deliver. A failure at any of these
 * steps goes to failureCall instead of onManagedTicketsLoaded.
 */
package app.api3;

import android.os.Bundle;

import app.api.service.TicketApi;
import app.model2.TicketsPageResponse;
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

/**
 * Retrieves a page of managed tickets, parsed by parseTicketsPage into TicketsPageResponse, with
 * extras and raw body echoed back.
 */
public class ItemCommentFetcher extends BaseService {

    public interface ItemCommentFetcherCallback extends BaseCallback {
        void onManagedTicketsLoaded(TicketsPageResponse ticketsPageResponse, Bundle extras, String response);
    }

    /**
     * extras is final because the anonymous ResponseCallback captures it; it is not passed to the
     * request and comes back untouched in onManagedTicketsLoaded.
     */
    public static void fetchManagedTickets(String token, final Bundle extras, final ItemCommentFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        // When isValidRequest rejects the token, no Call is created and BadRequestException is
        // delivered synchronously on the caller's thread.
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getManagedTickets(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // HappyException from a bad status lands in the catch below, so
                        // onManagedTicketsLoaded runs only for accepted codes.
                        BaseService.checkStatus(response.code());
                        TicketsPageResponse ticketsPageResponse = ResponseParser.parseTicketsPage(response.body());
                        callback.onManagedTicketsLoaded(ticketsPageResponse, extras, response.body());
                    } catch (HappyException e) {
                        // The try also wraps onManagedTicketsLoaded, so a HappyException thrown
                        // from inside that handler is reported here as well.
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
