package app.api3;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.s_2;

import app.client.ApiClient;
import app.client.ResponseCallback;

/**
 * Posts to getCommonActions and returns the parsed action tickets.
 */
public class FetchActionTickets extends BaseService {

    public static void fetch(String parameters, FetchActionTicketsCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.getCommonActions(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    // This fetcher reports every error through onError, not failureCall, so
                    // callers must implement onError.
                    try {
                        checkResponseCode(response.b());
                        ArrayList<ActionTicket> array = ResponseParser.parseActionTickets(response.a());
                        callback.onActionTickets(array);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                // Transport failures become ConnectionServiceException through onError.
                @Override
                public void onFailure(b_2<String> call, Throwable throwable) {
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            // Invalid parameters fail right away through onError with BadRequestException.
            callback.onError(new BadRequestException());
        }
    }

    public interface FetchActionTicketsCallback extends BaseCallback {
        void onError(HappyException e);

        void onActionTickets(ArrayList<ActionTicket> actionTickets);
    }
}
