/*
 * Sends verifyRegistration built from the secret, parses the reply with parseBaseModel21 into a
 * CompanyConfig and gives onRecordWithId both the model and the raw body. With no isValidRequest
 * gate, each call is enqueued and its outcome comes from the callback.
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
 * Loads the company configuration into a model, along with the raw response.
 */
public class RecordWithIdLoader extends BaseService {

    public interface RecordWithIdLoaderCallback extends BaseCallback {
        /**
         * source is the unparsed response body, the same string handed to parseBaseModel21.
         */
        void onRecordWithId(CompanyConfig config, String source);
    }

    public static void load(String secret, RecordWithIdLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        api.verifyRegistration(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    CompanyConfig companyConfig =
                            ResponseParser.parseBaseModel21(response.body());
                    callback.onRecordWithId(companyConfig, response.body());
                } catch (HappyException e) {
                    // Failures from checkStatus or parseBaseModel21 reach failureCall as the
                    // original HappyException.
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
