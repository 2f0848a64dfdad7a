/*
 * Sends a body to getPublicWall, checks the reply status and parses the wall id out of the reply.
 * It then hands that id to the listener together with the Activity that was passed in. The body
 * goes through ApiClient.isValidRequest before ApiClient.buildBody wraps it. Every failure reaches
 * the listener through failureCall.
 */
package api;

import android.app.Activity;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import network.ApiClient;
import network.ResponseCallback;
import okhttp3.RequestBody;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the public wall a universal link names and hands back the id of the wall
 * to open.
 */
public class PublicWallApi extends BaseService {

    public interface PublicWallListener extends BaseCallback {
        void publicWallItemSuccess(String wallId, Activity context);
    }

    /**
     * Without a request body the listener fails with BadRequestException and nothing is sent.
     */
    public static void requestWall(String body, final Activity context, final PublicWallListener listener) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // The failure for a rejected body is delivered before requestWall returns. Every network
        // outcome instead arrives later, from the enqueued call.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody data = ApiClient.buildBody(body);
            Call<String> call = service.getPublicWall(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // parseNestedString pulls the id out of the reply. A HappyException thrown
                        // anywhere in this block goes to failureCall, and publicWallItemSuccess is
                        // skipped.
                        String wallId = ResponseParser.parseNestedString(response.body());
                        listener.publicWallItemSuccess(wallId, context);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
