package cn;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.AwardsApi;

import app.prefs.BaseResponse;

import bn.BaseCallback;
import bn.BaseService;

import cs.b_2;
import cs.s_2;

import app.util.ResponseParser;

import zm.ApiClient;
import zm.ResponseCallback;

public class AttachmentLoader extends BaseService {

    public interface AttachmentCallback extends BaseCallback {
        void onAttachment(BaseResponse attachment);
    }

    public static void loadAttachment(String attachmentId, final AttachmentCallback callback) {
        // The request is built only after validation; an invalid id fails at once with
        // BadRequestException.
        AwardsApi api = ApiClient.getAdapter().b(AwardsApi.class);
        if (ApiClient.isValidRequest(true, attachmentId)) {
            b_2<String> call = api.performConversion(ApiClient.buildRequest(attachmentId));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status code is thrown here, so onAttachment only ever gets a
                        // parsed model.
                        checkResponseCode(response.b());
                        BaseResponse baseModel = ResponseParser.parseBaseModel12(response.a());
                        callback.onAttachment(baseModel);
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
