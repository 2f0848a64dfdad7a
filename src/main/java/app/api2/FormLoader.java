/*
 * Loads a user profile and delivers it in one of two forms, chosen by the callback's type.
 * loadForm sends the claim and parses the body with parseBaseModel14. It then calls onChainLoaded
 * if the callback is a ChainCallback, or onFormLoaded otherwise. loadFormWithListener first stores
 * a form listener and a UrlCallback in static fields, which loadForm reads and hands to
 * onChainLoaded. These fields are shared by all callers and stay set after the call.
 */
package app.api2;

import app.api.service.MainApi;
import app.links.UrlCallback;
import app.model2.UserProfile;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.forms.Forms;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class FormLoader extends BaseService {

    /**
     * Used when a plain result is wanted; onFormLoaded gets the parsed profile and the raw body.
     */
    public interface ItemCallback extends BaseCallback {
        void onFormLoaded(UserProfile item, String encryptedString);
    }

    /**
     * Used with loadFormWithListener; onChainLoaded receives the listener and UrlCallback stored
     * by that call.
     */
    public interface ChainCallback extends BaseCallback {
        void onChainLoaded(UserProfile item, Forms.FormListener listener, UrlCallback callback);
    }

    // Set by loadFormWithListener and handed on to a ChainCallback.
    private static Forms.FormListener listener;
    private static UrlCallback options;

    /**
     * callback is typed as BaseCallback so both callback kinds fit; on success, any callback that
     * is not a ChainCallback is cast to ItemCallback.
     */
    public static void loadForm(final String claim, final BaseCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // When loadForm is called directly, these hold whatever the last loadFormWithListener
        // stored, or null if it has never run.
        final Forms.FormListener chainListener = listener;
        final UrlCallback chainOptions = options;
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.getProfile(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        UserProfile item = ResponseParser.parseBaseModel14(response.body());
                        if (callback instanceof ChainCallback) {
                            ((ChainCallback)callback).onChainLoaded(item, chainListener, chainOptions);
                        } else {
                            ((ItemCallback)callback).onFormLoaded(item, response.body());
                        }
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

    public static void loadFormWithListener(final String claim, final Forms.FormListener listener, final UrlCallback options, final ChainCallback callback) {
        // These are stored before the request starts; loadForm captures them at call time, so the
        // response handler uses the values of this call.
        FormLoader.listener = listener;
        FormLoader.options = options;
        loadForm(claim, callback);
    }

}
