/*
 * Fetches a managed ticket through TicketApi.getManagedTicketWithQr, using a body built from the
 * token, and parses the reply with parseTicket into a TicketResponse. ItemPreviewFetcherCallback
 * receives that ticket and the caller's Bundle; the response string itself is not passed on. A
 * failure goes to failureCall as BadRequestException, ConnectionServiceException or the thrown
 * HappyException.
 */
package app.api3;

import android.os.Bundle;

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

public class ItemPreviewFetcher extends BaseService {

    public interface ItemPreviewFetcherCallback extends BaseCallback {
        /**
         * extras is the same Bundle that was given to fetchManagedTicketWithQr, returned so the
         * handler can link this result to the request that produced it.
         */
        void onManagedTicketWithQrLoaded(TicketResponse ticketResponse, Bundle extras);
    }

    public static void fetchManagedTicketWithQr(String token, final Bundle extras, final ItemPreviewFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getManagedTicketWithQr(ApiClient.buildBody(token));
            // The Call is enqueued right away, and fetchManagedTicketWithQr returns before any
            // response arrives.
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Checking status before parsing keeps error payloads out of
                        // parseTicket.
                        BaseService.checkStatus(response.code());
                        TicketResponse ticketResponse = ResponseParser.parseTicket(response.body());
                        callback.onManagedTicketWithQrLoaded(ticketResponse, extras);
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
            // Reported before the method returns, with no Call created.
            callback.failureCall(new BadRequestException());
        }
    }

}
