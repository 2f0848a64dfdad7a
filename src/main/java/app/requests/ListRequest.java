/*
 * Requests video call status through the info endpoint and delivers it parsed. fetchList enqueues
 * the call at once, checks the status on response, parses the body into VideoCallStatusResponse
 * and passes it to onListLoaded. A HappyException from either step goes to failureCall unchanged,
 * while a transport failure becomes a fresh ConnectionServiceException.
 */
package app.requests;

import app.model2.VideoCallStatusResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import app.api.service.ChatApi;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Fetches video call status; params go out without an isValidRequest check.
 */
public class ListRequest extends BaseService {

    public static void fetchList(String     params,final ListCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        // Because the call is built unconditionally, fetchList never reports BadRequestException.
        Call<String> call = chatApi.info(ApiClient.buildBody(params));

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // If checkStatus throws, parsing is skipped and onListLoaded is not called.
                    checkStatus(response.code());
                    VideoCallStatusResponse object = ResponseParser.parseVideoCallStatus(response.body());
                    callback.onListLoaded(object);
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

    public interface ListCallback extends BaseCallback {
        void onListLoaded(VideoCallStatusResponse test);
    }

}
