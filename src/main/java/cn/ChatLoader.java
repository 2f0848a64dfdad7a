package cn;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.AwardsApi;

import bn.BaseCallback;
import bn.BaseService;

import cs.b_2;
import cs.s_2;

import app.model2.CoinsResponse;

import app.util.ResponseParser;

import zm.ApiClient;
import zm.ResponseCallback;

public class ChatLoader extends BaseService {

    public interface ChatCallback extends BaseCallback {
        void onChat(CoinsResponse chat, Bundle arguments, String response);
    }

    public static void loadChat(String chatId, final Bundle arguments, final ChatCallback callback) {
        // The request is built only after validation; an invalid id fails at once with
        // BadRequestException.
        AwardsApi api = ApiClient.getAdapter().b(AwardsApi.class);
        if (ApiClient.isValidRequest(true, chatId)) {
            b_2<String> call = api.getConversions(ApiClient.buildRequest(chatId));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status code is thrown here, so the callback never gets an unparsed
                        // model.
                        checkResponseCode(response.b());
                        CoinsResponse baseModel = ResponseParser.parseBaseModel15(response.a());
                        // The raw body is passed with the parsed model so callers can keep it.
                        callback.onChat(baseModel, arguments, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // Any transport failure is reported as a connection error; the original
                    // Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
