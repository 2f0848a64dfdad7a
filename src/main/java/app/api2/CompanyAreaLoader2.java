/*
 * Posts a group update built from the claim and hands back the company area the server returns.
 * updateGroup validates the claim with ApiClient, sends it through MainApi.updateGroup, checks the
 * HTTP status, parses the body with ResponseParser and delivers the result through
 * onCompanyAreaLoaded. Every failure path ends in failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class CompanyAreaLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onCompanyAreaLoaded(CompanyArea item);
    }

    public static void updateGroup(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // A claim that fails this check never reaches the network; BadRequestException is
        // delivered synchronously from the else branch.
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.updateGroup(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from the status check or from parsing skips
                        // onCompanyAreaLoaded and goes to failureCall instead.
                        checkStatus(response.code());
                        CompanyArea item = ResponseParser.parseCompanyArea(response.body());
                        callback.onCompanyAreaLoaded(item);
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

}
