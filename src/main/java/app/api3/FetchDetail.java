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
 * Posts the given parameters to addMoreDataTicket and reports the parsed ticket.
 */
public class FetchDetail extends BaseService {

    public static void fetch(String parameters, FetchDetailCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        // Parameters rejected by the client fail at once with BadRequestException and no call is
        // made.
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.addMoreDataTicket(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    // A bad status code or parse failure goes to failureCall instead of onDetail.
                    try {
                        checkResponseCode(response.b());
                        TicketResponse resources = ResponseParser.parseTicket(response.a());
                        callback.onDetail(resources);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                // Transport failures all become ConnectionServiceException; the cause is not kept.
                @Override
                public void onFailure(b_2<String> call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchDetailCallback extends BaseCallback {
        void onDetail(TicketResponse detail);
    }
}
