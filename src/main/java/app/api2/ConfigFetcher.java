package app.api2;

import app.api.service.MainApi;
import app.model2.FuncValue;
import app.links.UrlCallback;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;
import app.forms.Forms;

/**
 * Loads a FuncValue and passes it on with the stored color, form listener and URL callback.
 * An error response yields an empty FuncValue.
 */
public class ConfigFetcher extends BaseService {

    /**
     * color, listener and urlCallback are not from the response; they are the values stored by
     * initWith when the fetch started.
     */
    public interface ConfigFetcherCallback extends BaseCallback {
        void onListenersReady(FuncValue funcValue, String color,
                              Forms.FormListener listener, UrlCallback urlCallback);
    }

    /**
     * These static fields are shared by all callers; fetchAll captures them at call time, so a
     * later initWith does not replace the values that an earlier pending fetchAll will hand back.
     */
    private static String color;
    private static Forms.FormListener listener;
    private static UrlCallback urlCallback;

    public static void initWith(String secret, String color, Forms.FormListener listener,
                                UrlCallback urlCallback, ConfigFetcherCallback callback) {
        ConfigFetcher.color = color;
        ConfigFetcher.listener = listener;
        ConfigFetcher.urlCallback = urlCallback;
        fetchAll(secret, callback);
    }

    /**
     * Calling fetchAll without initWith passes whatever was stored before, or null for any field
     * never set.
     */
    public static void fetchAll(String secret, ConfigFetcherCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        final String color = ConfigFetcher.color;
        final Forms.FormListener listener = ConfigFetcher.listener;
        final UrlCallback urlCallback = ConfigFetcher.urlCallback;
        api.getFuncValue(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    FuncValue funcValue = ResponseParser.parseFuncValue(response.body());
                    callback.onListenersReady(funcValue, color, listener, urlCallback);
                } catch (HappyException e) {
                    // An error response or parse failure is not reported; the callback receives a
                    // new FuncValue instead, so onListenersReady fires on both success and error.
                    FuncValue funcValue = new FuncValue();
                    callback.onListenersReady(funcValue, color, listener, urlCallback);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a transport failure reaches failureCall.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
