/*
 * Sends TicketApi.performManagedTicketAction asynchronously, with a body built from the token, and
 * reports either a parsed TicketResponse or an exception through ItemDetailFetcherCallback. There
 * are three failure routes. A rejected token yields BadRequestException without any network call.
 * A transport failure yields ConnectionServiceException. A HappyException raised during the status
 * check or parsing is passed on unchanged.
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

/**
 * Sends performManagedTicketAction and hands back the ticket parsed from the reply, the
 * caller's extras and the raw body.
 */
public class ItemDetailFetcher extends BaseService {

    public interface ItemDetailFetcherCallback extends BaseCallback {
        void onManagedTicketActionPerformed(TicketResponse ticketResponse, Bundle extras, String response);
    }

    public static void performManagedTicketAction(String token, final Bundle extras, final ItemDetailFetcherCallback callback) {
        // A new TicketApi proxy is created from ApiClient.getRetrofit() on every call; the class
        // holds no fields, so calls do not affect one another.
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.performManagedTicketAction(ApiClient.buildBody(token));
            // enqueue returns at once; one of the two handlers below runs later, when the exchange
            // finishes.
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Status is checked first so an error response never reaches
                        // parseTicket or onManagedTicketActionPerformed.
                        BaseService.checkStatus(response.code());
                        TicketResponse ticketResponse = ResponseParser.parseTicket(response.body());
                        callback.onManagedTicketActionPerformed(ticketResponse, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is not attached, so callers see the same ConnectionServiceException for
                    // every transport-level failure.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }


}
