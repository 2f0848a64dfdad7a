/*
 * Lists chats through the listChats endpoint, parsing the reply as CompanyAreasResponse.
 * fetchResult rejects invalid params with BadRequestException before sending. On a response it
 * checks the status, parses the body and calls onResultLoaded with the parsed object, the caller's
 * Bundle unchanged and the raw body text. A HappyException goes to failureCall as is, and a
 * transport failure goes there as a new ConnectionServiceException.
 */
package app.requests;

import android.os.Bundle;

import app.api.service.ChatApi;
import app.model2.CompanyAreasResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class ResultRequest extends BaseService {

    public static void fetchResult(String params, final Bundle bundle, final ResultCallback callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.listChats(ApiClient.buildBody(params));
        }else{
            callback.failureCall(new BadRequestException());
            return;
        }

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    CompanyAreasResponse object = ResponseParser.parseCompanyAreas(response.body());
                    // The raw body is passed too, so a caller can keep or re-read the exact text
                    // the parsed object came from.
                    callback.onResultLoaded(object,bundle,response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });

    }

    public interface ResultCallback extends BaseCallback {
        void onResultLoaded(CompanyAreasResponse test, Bundle bundle, String raw);
    }

}
