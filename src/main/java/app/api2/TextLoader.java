/*
 * Fetches a text value and returns the first string field of the reply, as read by
 * ResponseParser.parseFirstStringField, with the caller's Bundle. Every failure goes to
 * onTextFailed with the same Bundle and no exception. That covers a HappyException from the status
 * check or the parse as well as a transport error, so the caller cannot tell the causes apart.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class TextLoader extends BaseService {
    public interface TextCallback extends BaseCallback {
        /**
         * text is whatever parseFirstStringField returned; extras is the Bundle given to loadText,
         * unchanged.
         */
        void onTextLoaded(String text, Bundle extras);

        void onTextFailed(Bundle extras);
    }

    public static void loadText(String authCode, Bundle extras, TextCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // Unlike the other loaders, there is no connection check here, and authCode is passed to
        // fetchText directly rather than through ApiClient.buildBody.
        api.fetchText(authCode).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    String text = ResponseParser.parseFirstStringField(response.body());
                    callback.onTextLoaded(text, extras);
                } catch (HappyException e) {
                    callback.onTextFailed(extras);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onTextFailed(extras);
            }
        });
    }
}
