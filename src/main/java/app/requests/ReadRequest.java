/*
 * Reports to the server that a participant left a video chat. sendParticipantLeft builds the body
 * from params, enqueues videochatParticipantLeft and, on a response, runs the status check and the
 * base parse. A HappyException from either step is forwarded as is, while a transport failure
 * becomes a new ConnectionServiceException.
 */
package app.requests;

import app.api.service.ChatApi;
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
 * Sends the participant-left call without an isValidRequest check; the callback hears about failures
 * only.
 */
public class ReadRequest extends BaseService {

    public static void sendParticipantLeft(String params, final BaseCallback callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = chatApi.videochatParticipantLeft(ApiClient.buildBody(params));

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    // The parse result is discarded; the parse runs so that any HappyException it
                    // throws reaches failureCall.
                    ResponseParser.parseBaseResponse(response.body());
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

}
