package app.api2;

import app.api.service.MainApi;
import app.prefs.BaseResponse;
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
 * Sends a mood request and passes on the parsed response.
 */
public class AccountLoader extends BaseService {

    public interface AccountLoaderCallback extends BaseCallback {
        void onMoodAdded(BaseResponse response);
    }

    /**
     * Every outcome ends in exactly one callback call: onMoodAdded, or failureCall with the
     * matching exception.
     */
    public static void addMood(String secret, AccountLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            // The request goes through addMood, and the response is parsed into a generic
            // BaseResponse by parseBaseResponse.
            api.addMood(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        callback.onMoodAdded(baseResponse);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else callback.failureCall(new BadRequestException());
    }

}
