/*
 * Fetches catalog data for a post id and returns it to a PostDetailCallback as a CoinsResponse,
 * the same model ChatLoader produces, plus the caller's Bundle and the raw body. Ids that fail
 * ApiClient validation are answered at once with BadRequestException, and no request is sent.
 * Valid ids are queued asynchronously. onResponse runs the status check, then parsing, then
 * onPostDetail, so a thrown HappyException skips delivery and reaches failureCall.
 */
package cn;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.AwardsApi;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import app.model2.CoinsResponse;

import app.util.ResponseParser;

import network.ApiClient;
import network.ResponseCallback;

public class PostDetailLoader extends BaseService {

    public interface PostDetailCallback extends BaseCallback {
        void onPostDetail(CoinsResponse postDetail, Bundle arguments, String response);
    }

    public static void loadPostDetail(String postId, final Bundle arguments, final PostDetailCallback callback) {
        AwardsApi api = ApiClient.getRetrofit().create(AwardsApi.class);
        if (ApiClient.isValidRequest(true, postId)) {
            Call<String> call = api.getCatalog(ApiClient.buildBody(postId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The check comes before parsing, so a status it rejects never reaches
                        // onPostDetail.
                        checkStatus(response.code());
                        CoinsResponse baseModel = ResponseParser.parseCoinsResponse(response.body());
                        callback.onPostDetail(baseModel, arguments, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network-level failures surface only as a ConnectionServiceException, and the
                    // Throwable itself is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
