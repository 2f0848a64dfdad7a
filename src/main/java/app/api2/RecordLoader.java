/*
 * Sends registerMail with a body built from the secret, parses the reply with parseBaseModel20
 * into a CompanyConfig and hands it to onRecordLoaded. No isValidRequest check is made, so every
 * call enqueues a request, and errors arrive later through failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.CompanyConfig;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Loads the company configuration into a model.
 */
public class RecordLoader extends BaseService {

    public interface RecordLoaderCallback extends BaseCallback {
        void onRecordLoaded(CompanyConfig config);
    }

    public static void load(String secret, RecordLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        api.registerMail(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    // A HappyException from this parse, like one from checkStatus, skips
                    // onRecordLoaded and is forwarded to failureCall unchanged.
                    CompanyConfig companyConfig = ResponseParser.parseBaseModel20(response.body());
                    callback.onRecordLoaded(companyConfig);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport errors are reported as a fresh ConnectionServiceException, and the
                // Throwable is discarded.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
