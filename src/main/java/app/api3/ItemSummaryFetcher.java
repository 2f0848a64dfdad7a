package app.api3;

import app.api.service.TicketApi;
import app.model2.TicketResponse;
import app.util.ResponseParser;
import bn.BaseCallback;
import bn.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import cs.Call;
import cs.Response;
import zm.ApiClient;
import zm.ResponseCallback;

/**
 * Loads the managed ticket and returns both the parsed TicketResponse and the unparsed body
 * string.
 */
public class ItemSummaryFetcher extends BaseService {

    public interface ItemSummaryFetcherCallback extends BaseCallback {
        void onItemSummaryLoaded(TicketResponse ticketResponse, String response);
    }

    public static void fetchItemSummary(String token, final ItemSummaryFetcherCallback callback) {
        TicketApi api = ApiClient.getInstance().create(TicketApi.class);
        // Without authorization the callback fails immediately with BadRequestException and
        // nothing is sent.
        if (ApiClient.isAuthorized(true, token)) {
            Call<String> call = api.getManagedTicket(ApiClient.authHeader(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws HappyException here, skipping the parse and success
                        // callback below.
                        BaseService.checkStatus(response.getCode());
                        TicketResponse ticketResponse = ResponseParser.parseUserSettings(response.getBody());
                        // The body string is passed along with its parsed form, so callers can
                        // read either.
                        callback.onItemSummaryLoaded(ticketResponse, response.getBody());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException; the
                    // Throwable is not forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
