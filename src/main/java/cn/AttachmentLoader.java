/*
 * Fetches one attachment by id through the Retrofit API and hands the parsed result, or an
 * exception, to a caller-supplied callback. The id is validated first, and a rejected id fails at
 * once on the calling thread before any request exists. Otherwise the request is queued, and its
 * reply passes a status check and parsing on the way to onAttachment, with each failure mapped to
 * failureCall.
 */
package cn;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.AwardsApi;

import app.prefs.BaseResponse;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

import network.ApiClient;
import network.ResponseCallback;

public class AttachmentLoader extends BaseService {

    public interface AttachmentCallback extends BaseCallback {
        void onAttachment(BaseResponse attachment);
    }

    public static void loadAttachment(String attachmentId, final AttachmentCallback callback) {
        AwardsApi api = ApiClient.getRetrofit().create(AwardsApi.class);
        if (ApiClient.isValidRequest(true, attachmentId)) {
            Call<String> call = api.performConversion(ApiClient.buildBody(attachmentId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If the status check throws, parsing is skipped and the catch below
                        // reports the error instead of a result.
                        checkStatus(response.code());
                        BaseResponse baseModel = ResponseParser.parseBaseResponse(response.body());
                        callback.onAttachment(baseModel);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is dropped, so callers only ever see a
                    // ConnectionServiceException here.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
