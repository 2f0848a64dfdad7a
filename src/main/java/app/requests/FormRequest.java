/*
 * Sends a chat form request and reports the outcome through a primary or secondary callback
 * interface chosen per call. dispatchRequest checks params and enqueues the chat call. After the
 * status check and base parse, it calls the Action method on success or the AltAction method on
 * any error, handing back the caller's Bundle. DispatchRequest casts its callbacks to these same
 * two interfaces.
 */
package app.requests;

import android.os.Bundle;

import app.api.service.ChatApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class FormRequest extends BaseService {

    public static void dispatchRequest(String     params,
                                       final Bundle        bundle,
                                       final Boolean     primary,final BaseCallback     callback) {

        ChatApi chatApi = ApiClient.getRetrofit().create(ChatApi.class);
        Call<String> call = null;

        if (ApiClient.isValidRequest(true, params)) {
            call = chatApi.chat(ApiClient.buildBody(params));
        }else{
            // Rejected params go to failureCall, not to an Alt method, so callers must handle both
            // paths.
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
     * primary is a boxed Boolean unboxed by the if, so null throws NullPointerException. The
     * callback must implement the interface matching the flag or the cast fails.
     */
    private static void invokeFailure(Boolean primary,BaseCallback cb,Bundle b) {
        if (primary)((FormPrimaryCallback) cb).onPrimaryAltAction(b);
        else ((FormSecondaryCallback) cb).onSecondaryAltAction(b);
    }

    private static void invokeSuccess(Boolean primary,BaseCallback cb,Bundle b) {
        if (primary)((FormPrimaryCallback) cb).onPrimaryAction(b);
        else ((FormSecondaryCallback) cb).onSecondaryAction(b);
    }

    /**
     * The Bundle each method receives is the one given to dispatchRequest, returned untouched.
     */
    public interface FormPrimaryCallback extends BaseCallback {

        void onPrimaryAction(Bundle bundle);
        void onPrimaryAltAction(Bundle bundle);

    }

    public interface FormSecondaryCallback extends BaseCallback {

        void onSecondaryAction(Bundle bundle);
        void onSecondaryAltAction(Bundle bundle);

    }
}
