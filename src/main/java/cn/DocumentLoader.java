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

import app.model2.AwardsResponse;

import app.util.ResponseParser;

import zm.ApiClient;
import zm.ResponseCallback;

public class DocumentLoader extends BaseService {

    public interface DocumentCallback extends BaseCallback {
        void onDocument(AwardsResponse document, Bundle arguments, String response);
    }

    public static void loadDocument(String documentId, final Bundle arguments, final DocumentCallback callback) {
        // The request is built only after validation; an invalid id fails at once with
        // BadRequestException.
        AwardsApi api = ApiClient.getAdapter().b(AwardsApi.class);
        if (ApiClient.isValidRequest(true, documentId)) {
            b_2<String> call = api.getAwards(ApiClient.buildRequest(documentId));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status code is thrown here, so the callback never gets an unparsed
                        // model.
                        checkResponseCode(response.b());
                        AwardsResponse baseModel = ResponseParser.parseBaseModel11(response.a());
                        // The raw body is passed with the parsed model so callers can keep it.
                        callback.onDocument(baseModel, arguments, response.a());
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
