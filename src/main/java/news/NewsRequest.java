/*
 * Fetches one wiki record asynchronously. The body string is validated, encoded with
 * ApiClient.buildBody and enqueued; the answer is status-checked and parsed into a NewsItem before
 * it reaches the callback. The caller's Bundle rides through unchanged, so the callback can tell
 * which request it answers. Each request reports one outcome: onResponse on success, or
 * failureCall with BadRequestException, ConnectionServiceException or the HappyException thrown
 * while checking or parsing.
 */
package news;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.WikiApi;
import app.model2.NewsItem;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import network.ApiClient;
import network.ResponseCallback;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests one wiki record; the callback gets the parsed item, the bundle it sent and the raw
 * answer (which callers cache).
 */
public class NewsRequest extends BaseService {

    public static void fetchNews(String body, Bundle params, NewsCallback callback) {

        WikiApi service = ApiClient.getRetrofit().create(WikiApi.class);

        // An invalid body is rejected here, before anything is enqueued.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody encryptedBody = ApiClient.buildBody(body);

            service.getWikiRecord(encryptedBody).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());

                        NewsItem news = ResponseParser.parseNewsItem(response.body());

                        // Reached only if both the status check and the parse succeeded; the raw
                        // body goes along unchanged beside the parsed item.
                        callback.onResponse(news, params, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NewsCallback extends BaseCallback {
        void onResponse(NewsItem news, Bundle extras, String response);
    }
}
