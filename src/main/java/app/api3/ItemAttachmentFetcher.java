/*
 * Sends an asynchronous TicketApi.performTicketAction request, with a body built from the token,
 * and parses the string reply into a TicketResponse with ResponseParser.parseTicket. Results
 * return through ItemAttachmentFetcherCallback in one of two ways. On success it gets the parsed
 * ticket, the caller's Bundle and the raw body. Otherwise failureCall receives an exception whose
 * type shows where the request stopped.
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

public class ItemAttachmentFetcher extends BaseService {

    public interface ItemAttachmentFetcherCallback extends BaseCallback {
        /**
         * Receives the parsed ticket, the same Bundle the caller passed in, and the unparsed body
         * string, so both the parsed form and the raw text reach the caller.
         */
        void onTicketActionPerformed(TicketResponse ticketResponse, Bundle extras, String response);
    }

    public static void performTicketAction(String token, final Bundle extras, final ItemAttachmentFetcherCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.performTicketAction(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        BaseService.checkStatus(response.code());
                        TicketResponse ticketResponse = ResponseParser.parseTicket(response.body());
                        callback.onTicketActionPerformed(ticketResponse, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is not forwarded; each network-level failure becomes
                    // a fresh ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
