package app.api3;

import android.os.Bundle;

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
 * Calls performTicketAction and returns the parsed TicketResponse, the caller's extras and the raw
 * body string.
 */
public class ItemAttachmentFetcher extends BaseService {

    public interface ItemAttachmentFetcherCallback extends BaseCallback {
        void onItemAttachmentsLoaded(TicketResponse ticketResponse, Bundle extras, String response);
    }

    public static void fetchItemAttachments(String token, final Bundle extras, final ItemAttachmentFetcherCallback callback) {
        TicketApi api = ApiClient.getInstance().create(TicketApi.class);
        // When authorization fails the callback receives BadRequestException synchronously and no
        // call is enqueued.
        if (ApiClient.isAuthorized(true, token)) {
            Call<String> call = api.performTicketAction(ApiClient.authHeader(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status code is validated before parsing, so non-accepted codes go to
                        // failureCall rather than the success path.
                        BaseService.checkStatus(response.getCode());
                        TicketResponse ticketResponse = ResponseParser.parseUserSettings(response.getBody());
                        // The body is handed back both parsed and as text; extras are passed
                        // through without change.
                        callback.onItemAttachmentsLoaded(ticketResponse, extras, response.getBody());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are mapped to ConnectionServiceException and the original
                    // Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
