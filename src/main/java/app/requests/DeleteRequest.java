package app.requests;

import app.api.service.ChatApi;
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

/**
 * Resets comments; onDeleted fires only when both the status check and the parse succeed.
 */
public class DeleteRequest extends BaseService {

    public static void resetComments(String     params,final DeleteCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.resetComments(ApiClient.buildBody(params));
        }else{
            // Invalid params are reported to failureCall before any request is sent.
            callback.failureCall(new BadRequestException());
            return;
        }

        // Errors are reported to the callback through failureCall.
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Status and parse errors are passed to failureCall, so a caller waiting for
                // onDeleted gets a signal on failure.
                try {
                    checkStatus(response.code());
                    ResponseParser.parseBaseResponse(response.body());
                    callback.onDeleted();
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

    public interface DeleteCallback extends BaseCallback {
        void onDeleted();
    }

}
