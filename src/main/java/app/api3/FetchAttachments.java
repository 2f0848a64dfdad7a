package app.api3;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.s_2;

import app.client.ApiClient;
import app.client.ResponseCallback;

/**
 * Posts to addManagedMessage and returns the parsed ticket with the raw body for callers that need
 * fields the model lacks.
 */
public class FetchAttachments extends BaseService {

    public static void fetch(String parameters, FetchAttachmentsCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        // Invalid parameters fail right away with BadRequestException.
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.addManagedMessage(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    // Status is checked before parsing, so error bodies never reach onAttachments.
                    try {
                        checkResponseCode(response.b());
                        TicketResponse ticket = ResponseParser.parseTicket(response.a());
                        callback.onAttachments(ticket, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                // Any transport failure is reported as ConnectionServiceException.
                @Override
                public void onFailure(b_2<String> call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchAttachmentsCallback extends BaseCallback {
        void onAttachments(TicketResponse response, String rawResponse);
    }
}
