/*
 * Fetches chat notifications through readChatNotification and hands them back with the raw body
 * and a caller-supplied position. fetchInfo rejects invalid params through failureCall before
 * sending. On a response it checks the status, parses the body into NotificationsResponse and
 * calls onInfoLoaded. A HappyException or a transport failure goes to failureCall instead.
 */
package app.requests;

import app.api.service.ChatApi;
import app.model2.NotificationsResponse;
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

public class InfoRequest extends BaseService {

    public static void fetchInfo(String     params,final int position, final InfoCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.readChatNotification(ApiClient.buildBody(params));
        }else{
            callback.failureCall(new BadRequestException());
            return;
        }

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    NotificationsResponse object = ResponseParser.parseNotifications(response.body());
                    // response.body() is read again so the callback gets the unparsed text beside
                    // the parsed object; position is echoed unchanged and never sent.
                    callback.onInfoLoaded(object,response.body(),position);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is discarded in favor of a new ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });

    }

    public interface InfoCallback extends BaseCallback {
        void onInfoLoaded(NotificationsResponse test, String raw, int position);
    }

}
