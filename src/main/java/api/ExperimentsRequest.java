/*
 * Fetches the default server experiments over Retrofit and reports either the raw response bytes
 * through saveExperiments or a failure through failureCall.
 */
package api;

import app.api.service.MainApi;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.ResponseBody;
import network.ApiClient;

import java.io.IOException;

/**
 * Downloads the default server experiments file and hands its bytes to the callback.
 */
public class ExperimentsRequest extends BaseService {

    public interface ExperimentsCallback extends BaseCallback {
        void saveExperiments(byte[] data);
    }

    public static void fetch(final ExperimentsCallback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        service.getDefaultServerExperiments().enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A HappyException from the status check goes to failureCall unchanged, so
                    // saveExperiments runs only after the response code has passed the check.
                    checkStatus(response.code());
                    callback.saveExperiments(response.body().bytes());
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (IOException e) {
                    // Reading the body bytes can throw IOException. It is reported as
                    // ConnectionServiceException, the same as a transport failure in onFailure.
                    callback.failureCall(new ConnectionServiceException());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
