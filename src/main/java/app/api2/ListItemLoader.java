/*
 * Sends a readNotifications request built from authCode and parses the reply into a
 * NotificationsResponse, returned with the raw JSON and the int position the caller passed in. All
 * failures use the inherited failureCall. That covers a BadRequestException when
 * ApiClient.isValidRequest refuses, the HappyException from the status check or the parse, and a
 * ConnectionServiceException on transport failure.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.NotificationsResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class ListItemLoader extends BaseService {
    public interface ListItemCallback extends BaseCallback {
        /**
         * position is the int given to loadListItem, echoed back unchanged; the loader does
         * nothing else with it.
         */
        void onListItemLoaded(NotificationsResponse response, String json, int position);
    }

    public static void loadListItem(String authCode, int position, ListItemCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // When isValidRequest fails, failureCall gets a BadRequestException and nothing is
        // enqueued.
        if (ApiClient.isValidRequest(true, authCode)) {
            api.readNotifications(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // onListItemLoaded runs only if both checkStatus and the notifications parse
                        // succeed; otherwise failureCall gets the HappyException.
                        checkStatus(response.code());
                        NotificationsResponse result = ResponseParser.parseNotifications(response.body());
                        // The body string is passed on as json as well as being parsed.
                        callback.onListItemLoaded(result, response.body(), position);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is discarded, so callers see only a new ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
