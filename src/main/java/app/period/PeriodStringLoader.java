/*
 * Posts a request built from path to the preview method of EvaluationApi and extracts a single
 * string from the reply with parseStringFromObject. Unlike the other loaders here, it takes no
 * Bundle and returns neither a model nor the raw body, only the extracted string. Errors reach
 * failureCall.
 */
package app.period;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EvaluationApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class PeriodStringLoader extends BaseService {

    public interface PeriodStringCallback extends BaseCallback {
        /**
         * Receives the string taken out of the response object, not the full body text.
         */
        void onStringLoaded(final String string);
    }

    public static void load(final String path, final PeriodStringCallback callback) {
        EvaluationApi api = ApiClient.getRetrofit().create(EvaluationApi.class);
        // If path is rejected, no preview request is made and BadRequestException is reported
        // synchronously.
        if (ApiClient.isValidRequest(true, path)) {
            api.preview(ApiClient.buildBody(path))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // A HappyException thrown here means parseStringFromObject never
                                // runs.
                                checkStatus(response.code());
                                String string = ResponseParser.parseStringFromObject(response.body());
                                callback.onStringLoaded(string);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // The transport cause is replaced by a generic
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
