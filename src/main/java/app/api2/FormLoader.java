package app.api2;

import app.api.service.MainApi;
import app.links.UrlCallback;
import app.model2.UserProfile;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.forms.Forms;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class FormLoader extends BaseService {

    public interface ItemCallback extends BaseCallback {
        void onFormLoaded(UserProfile item, String encryptedString);
    }

    public interface ChainCallback extends BaseCallback {
        void onChainLoaded(UserProfile item, Forms.FormListener listener, UrlCallback callback);
    }

    // Set by loadFormWithListener and handed on to a ChainCallback.
    private static Forms.FormListener listener;
    private static UrlCallback options;

    /**
     * callback must be an ItemCallback or a ChainCallback; any other BaseCallback fails the cast
     * on success with a ClassCastException.
     */
    public static void loadForm(final String claim, final BaseCallback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.getProfile(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        checkStatus(response.b());
                        UserProfile item = ResponseParser.parseBaseModel14(response.a());
                        // Chain callbacks receive the stored listener and options; plain item
                        // callbacks receive the raw body instead.
                        if (callback instanceof ChainCallback) {
                            ((ChainCallback)callback).onChainLoaded(item, listener, options);
                        } else {
                            ((ItemCallback)callback).onFormLoaded(item, response.a());
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public static void loadFormWithListener(final String claim, final Forms.FormListener listener, final UrlCallback options, final ChainCallback callback) {
        // These are stored before the request starts, so the response handler reads them at reply
        // time and not at call time.
        FormLoader.listener = listener;
        FormLoader.options = options;
        loadForm(claim, callback);
    }

}
