/*
 * request validates the body, posts it to the set_code call and parses the answer into a
 * BaseResponse, which is delivered through onDocumentsUnavailable. A status or parse failure, a
 * transport failure and an invalid body each go to failureCall with their own exception type.
 */
package services;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.PersonalApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

/**
 * Posts to personal/set_code (the PIN recovery code) and hands the answer back, after which the
 * documents screen goes on to change the PIN.
 */
public class FolderService extends BaseService {
    public interface Callback extends BaseCallback {
        /**
         * Going by the code, this is the success path of the set_code request, and it carries the
         * parsed BaseResponse.
         */
        void onDocumentsUnavailable(BaseResponse response);
    }

    public static void request(String body, final Callback callback) {
        PersonalApi api = ApiClient.getRetrofit().create(PersonalApi.class);
        // An invalid body never reaches the network; BadRequestException is reported before
        // request returns.
        if (ApiClient.isValidRequest(true, body)) {
            Call<String> call = api.setCode(ApiClient.buildBody(body));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus runs first, so a failed status skips parsing and lands in
                        // the catch below.
                        checkStatus(response.code());
                        BaseResponse result = ResponseParser.parseBaseResponse(response.body());
                        callback.onDocumentsUnavailable(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is discarded, so every transport failure looks the same to the
                    // caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
