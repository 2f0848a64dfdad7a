/*
 * Loads advanced chat history: fetchItem validates params, enqueues advancedChatHistory and, on a
 * response that passes checkStatus, parses it into a ChatResponse. onItemLoaded receives that
 * object, the caller's Bundle as given and the raw body text. Invalid params, a HappyException
 * from checking or parsing, and transport failures all go to failureCall.
 */
package app.requests;

import android.os.Bundle;

import app.api.service.ChatApi;
import app.model2.ChatResponse;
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

public class ItemRequest extends BaseService {

    public static void fetchItem(String     params, final Bundle        bundle,final ItemCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.advancedChatHistory(ApiClient.buildBody(params));
        }else{
            // This return matters: call stays null on this path, and enqueue below would throw
            // NullPointerException without it.
            callback.failureCall(new BadRequestException());
            return;
        }

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ChatResponse object = ResponseParser.parseChatResponse(response.body());
                    // The bundle is not read or changed here; it only carries the caller's context
                    // from request to result.
                    callback.onItemLoaded(object,bundle,response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });

    }

    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(ChatResponse test, Bundle bundle, String raw);
    }

}
