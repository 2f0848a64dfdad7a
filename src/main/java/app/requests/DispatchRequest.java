/*
 * Asks the server to remove a chat and reports the outcome through one of two callback shapes
 * chosen by the primary flag. After the status check and base parse, dispatchRequest sends success
 * to onPrimaryAction or onSecondaryAction. Any failure goes to the matching Alt method, and the
 * caller's Bundle is passed back as given. Only rejected params use failureCall.
 */
package app.requests;

import android.os.Bundle;

import app.api.service.ChatApi;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import app.util.ResponseParser;
import network.ApiClient;
import network.ResponseCallback;

public class DispatchRequest extends BaseService {

/* BORRAR CHAT */

public static void dispatchRequest(String     params,
                                   final Bundle        bundle,
                                   final boolean primary,final BaseCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.removeChat(ApiClient.buildBody(params));
        }else{
            callback.failureCall(new BadRequestException());
            return;
        }

        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ResponseParser.parseBaseResponse(response.body());
                    invokeSuccess(primary,callback,bundle);
                } catch (HappyException e) {
                    // The HappyException is dropped, so the Alt method cannot tell a bad status
                    // from a parse error or a network failure.
                    invokeFailure(primary,callback,bundle);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                invokeFailure(primary,callback,bundle);
            }
        });

    }

    /**
     * The callback must implement FormRequest.FormPrimaryCallback when primary is true and
     * FormSecondaryCallback otherwise, or these casts throw ClassCastException when the reply
     * arrives.
     */
    private static void invokeFailure(boolean primary, BaseCallback cb, Bundle b) {
        if (primary)((FormRequest.FormPrimaryCallback) cb).onPrimaryAltAction(b);
        else ((FormRequest.FormSecondaryCallback) cb).onSecondaryAltAction(b);
    }

    private static void invokeSuccess(boolean primary, BaseCallback cb, Bundle b) {
        if (primary)((FormRequest.FormPrimaryCallback) cb).onPrimaryAction(b);
        else ((FormRequest.FormSecondaryCallback) cb).onSecondaryAction(b);
    }

}
