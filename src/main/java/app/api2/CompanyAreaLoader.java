/*
 * Posts an addGroup request built from the secret and, when the status check and parseCompanyArea
 * succeed, delivers the resulting CompanyArea to onAreaLoaded. Unlike the bundle-carrying area
 * loader, this one reports errors through the inherited failureCall.
 */
package app.api2;

import com.valtevel.woworker.beans.CompanyArea;
import app.api.service.MainApi;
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
 * Sends addGroup and passes on the CompanyArea parsed from the reply.
 */
public class CompanyAreaLoader extends BaseService {

    public interface CompanyAreaLoaderCallback extends BaseCallback {
        void onAreaLoaded(CompanyArea area);
    }

    public static void addGroup(String secret, CompanyAreaLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // If isValidRequest returns false, no request is made and failureCall gets
        // BadRequestException at once, before addGroup returns.
        if (ApiClient.isValidRequest(true, secret)) {
            api.addGroup(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        CompanyArea companyArea =
                                ResponseParser.parseCompanyArea(response.body());
                        callback.onAreaLoaded(companyArea);
                    } catch (HappyException e) {
                        // Receives whatever HappyException checkStatus or parseCompanyArea threw,
                        // passed through unchanged.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The network Throwable is dropped, so callers only see a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else callback.failureCall(new BadRequestException());
    }

}
