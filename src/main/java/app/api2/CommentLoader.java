/*
 * Sends an add-comment request built from authCode and returns the parsed Comment with the
 * caller's Bundle and the raw JSON body. Every failure here goes to
 * CommentCallback.onCommentFailed rather than the inherited failureCall. That covers the
 * HappyException from the status check or the parse, a ConnectionServiceException on transport
 * failure, and a BadRequestException when ApiClient.isValidRequest rejects the request before it
 * is sent.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class CommentLoader extends BaseService {
    public interface CommentCallback extends BaseCallback {
        void onCommentAdded(Comment comment, Bundle extras, String json);

        void onCommentFailed(HappyException error);
    }

    public static void addComment(String authCode, Bundle extras, CommentCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.addComment(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        Comment comment = ResponseParser.parseComment(response.body());
                        // The body is read a second time, so the caller gets the unparsed JSON
                        // next to the Comment built from it.
                        callback.onCommentAdded(comment, extras, response.body());
                    } catch (HappyException e) {
                        callback.onCommentFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onCommentFailed(new ConnectionServiceException());
                }
            });
        } else {
            // This runs synchronously inside addComment, before it returns, since nothing was
            // enqueued.
            callback.onCommentFailed(new BadRequestException());
        }
    }
}
