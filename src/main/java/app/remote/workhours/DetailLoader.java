/*
 * Sends the request built from appLanguage to WorkingHoursApi.removeInterval and hands the parsed
 * BaseResponse to a DetailListener. The request is checked before it is queued, and the
 * asynchronous reply goes to onDetailLoaded or to failureCall.
 */
package app.remote.workhours;

import app.api.service.WorkingHoursApi;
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

public class DetailLoader extends BaseService {

    public interface DetailListener extends BaseCallback {
        void onDetailLoaded(BaseResponse baseResponse);
    }

    /**
     * The call does not block, and the result arrives later through listener. Every path calls
     * listener, so it must not be null.
     */
    public static void load(final String appLanguage, final DetailListener listener) {
        final WorkingHoursApi realizationApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

        boolean isAuth = true;

        // isAuth is fixed at true. On a false result, failureCall receives BadRequestException
        // synchronously and nothing is sent.
        if (ApiClient.isValidRequest(isAuth, appLanguage)) {
            Call<String> call = realizationApi.removeInterval(ApiClient.buildBody(appLanguage));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // checkStatus runs before the parse, so the body is read only once the
                        // status check returns. A HappyException from either call reaches
                        // failureCall.
                        checkStatus(response.code());
                        BaseResponse baseResponse = ResponseParser.parseBaseResponse(response.body());
                        listener.onDetailLoaded(baseResponse);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The cause is not passed on, and callers see only a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else
            listener.failureCall(new BadRequestException());
    }
}
