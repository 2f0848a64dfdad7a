/*
 * Enqueues TicketApi.getUserTickets with a body built from the token and reports the result
 * through ItemTagFetcherCallback. The raw string body goes through parseTicketsResponse into a
 * TicketsResponse. That result is delivered with the caller's Bundle and the same raw string. A
 * rejected token, a transport failure or a HappyException each end in failureCall instead.
 */
package app.api3;

import android.os.Bundle;

import app.api.service.TicketApi;
import app.model2.TicketsResponse;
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
 * Retrieves the user's tickets, parsed by parseTicketsResponse into TicketsResponse, and returns them
 * with extras and raw body.
 */
public class ItemTagFetcher extends BaseService {

    public interface ItemTagFetcherCallback extends BaseCallback {
        void onUserTicketsLoaded(TicketsResponse ticketsResponse, Bundle extras, String response);
    }

    /**
     * extras is not sent; the anonymous ResponseCallback captures it and echoes it in
     * onUserTicketsLoaded, which is why it must be final.
     */
    public static void fetchUserTickets(String token, final Bundle extras, final ItemTagFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getUserTickets(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Status must pass before parseTicketsResponse runs; otherwise the catch
                        // reports the HappyException.
                        BaseService.checkStatus(response.code());
                        TicketsResponse ticketsResponse = ResponseParser.parseTicketsResponse(response.body());
                        callback.onUserTicketsLoaded(ticketsResponse, extras, response.body());
                    } catch (HappyException e) {
                        // The try also covers onUserTicketsLoaded, so a HappyException thrown by
                        // that handler ends up here too.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is dropped; the callback sees a new ConnectionServiceException for any
                    // transport failure.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
