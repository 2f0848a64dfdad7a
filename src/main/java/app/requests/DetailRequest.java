/*
 * Loads the chat server configuration: fetchDetail builds a body from the params, enqueues the
 * chatConfig call, and on a response checks the status and parses the body into a ChatServerConfig
 * for onDetailLoaded. A HappyException from either step goes to failureCall as is. A transport
 * failure goes there as a new ConnectionServiceException.
 */
package app.requests;

import app.api.service.ChatApi;
import app.model2.ChatServerConfig;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Sends the chat configuration request; unlike most requests here, params are not checked with
 * ApiClient.isValidRequest before sending.
 */
public class DetailRequest extends BaseService {

    public static void fetchDetail(String     params,final DetailCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        // Built straight from params, so fetchDetail never reports BadRequestException.
        Call<String> call = chatApi.chatConfig(ApiClient.buildBody(params));

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Status is checked first; if it throws, the body is not parsed and
                    // failureCall gets that exception.
                    checkStatus(response.code());
                    ChatServerConfig object = ResponseParser.parseChatServerConfig(response.body());
                    callback.onDetailLoaded(object);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is dropped, so the callback sees only a fresh
                // ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });

    }

    public interface DetailCallback extends BaseCallback {
        void onDetailLoaded(ChatServerConfig test);
    }

}
