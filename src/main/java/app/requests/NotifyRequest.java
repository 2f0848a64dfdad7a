/*
 * Tells the server a chat has been read through chatRead; markChatRead sends the built body only
 * if params pass isValidRequest.
 */
package app.requests;

import app.api.service.ChatApi;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class NotifyRequest extends BaseService {

    public static void markChatRead(String     params,final NotifyCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.chatRead(ApiClient.buildBody(params));
        }else{
            callback.failureCall(new BadRequestException());
            // This is the only place the callback is ever invoked.
            return;
        }

        // The result of the request is ignored.
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {  }

            @Override
            public void onFailure(Call<String> call, Throwable t) { }
        });

    }

    /**
     * NotifyCallback adds no methods, so failureCall from BaseCallback is all an implementer
     * receives.
     */
    public interface NotifyCallback extends BaseCallback { }

}
