/*
 * Fetches the whatsup home data and delivers the parsed WhatsupHomeResponse to onIndexedLoaded,
 * together with the caller's Bundle and the raw reply string. Errors bypass the inherited
 * failureCall and arrive at onError: BadRequestException for a rejected secret, the HappyException
 * from checkStatus or parsing, or ConnectionServiceException on transport failure.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.WhatsupHomeResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Loads the whatsup data and passes it on with the caller's Bundle and the raw response.
 */
public class IndexedBundleLoader extends BaseService {

    public interface IndexedBundleLoaderCallback extends BaseCallback {
        /**
         * source is the same body string that was parsed, so implementations can store it or parse
         * it again without another request.
         */
        void onIndexedLoaded(WhatsupHomeResponse whatsup, Bundle bundle, String source);
        void onError(HappyException e);
    }

    public static void load(String secret, Bundle bundle, IndexedBundleLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // A rejected secret means no call is enqueued, and onError runs synchronously before load
        // returns.
        if (ApiClient.isValidRequest(true, secret)) {
            // The request goes through getWhatsup, and the body is parsed by parseWhatsupHome
            // into a WhatsupHomeResponse.
            api.getWhatsup(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        WhatsupHomeResponse whatsup =
                                ResponseParser.parseWhatsupHome(response.body());
                        // response.body() is read twice, once for parsing and once as source, and
                        // Retrofit returns the same stored string both times.
                        callback.onIndexedLoaded(whatsup, bundle, response.body());
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else callback.onError(new BadRequestException());
    }

}
