/*
 * Posts the token to getUserLegalText and parses the reply into a list of LegalHistory for
 * onHistoryLoaded, which also gets the unparsed body string. A token rejected by isValidRequest, a
 * HappyException while checking or parsing, or a transport failure each go to failureCall instead.
 */
package app.api2;

import com.valtevel.woworker.beans.LegalHistory;
import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Sends getUserLegalText and parses the reply as the user's legal history; the raw body is handed
 * on with the list so the caller can cache it.
 */
public class ServiceClient extends BaseService {

    public interface ServiceCallback extends BaseCallback {
        void onHistoryLoaded(ArrayList<LegalHistory> items, String rawJson);
    }

    public static void send(String token, ServiceCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        // The token is the request body here. When it fails validation, the callback gets
        // BadRequestException immediately and nothing is enqueued.
        if (ApiClient.isValidRequest(true, token)) {
            service.getUserLegalText(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ArrayList<LegalHistory> items = ResponseParser.parseLegalHistories(response.body());
                        // response.body() is read a second time for the raw text. It is the same
                        // string that was just parsed, so the caller and the parser see identical
                        // content.
                        callback.onHistoryLoaded(items, response.body());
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
}
