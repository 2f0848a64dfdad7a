/*
 * Fetches a group through getGroup, turns the reply into a CompanyArea with parseCompanyArea, and
 * returns it through onAreaWithBundle alongside the Bundle the caller passed in. Failures go to
 * onError: BadRequestException when isValidRequest fails, the HappyException from the status check
 * or parser, or ConnectionServiceException when the call itself fails.
 */
package app.api2;

import android.os.Bundle;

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
 * Loads the company area and passes it on with the caller's Bundle.
 */
public class CompanyAreaBundleLoader extends BaseService {

    public interface CompanyAreaBundleLoaderCallback extends BaseCallback {
        void onAreaWithBundle(CompanyArea area, Bundle bundle);
        /**
         * This loader reports errors here instead of through the inherited failureCall, so
         * implementers must handle them in this method.
         */
        void onError(HappyException e);
    }

    public static void load(String secret, Bundle bundle, CompanyAreaBundleLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            api.getGroup(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        CompanyArea companyArea =
                                ResponseParser.parseCompanyArea(response.body());
                        // The bundle is the same object received by load, captured by the
                        // anonymous callback and handed back without being read or changed.
                        callback.onAreaWithBundle(companyArea, bundle);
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
