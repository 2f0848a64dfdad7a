/*
 * Requests the costcenters endpoint and returns the parsed CostCenterList to ProfileCallback.
 * fetch validates and wraps the body, then enqueues the call asynchronously. The response is
 * status-checked and parsed with parseCostCenterList, and only the list reaches onProfile.
 * Failures at the validation, status, parsing or transport stage each become a failureCall with a
 * HappyException subtype or the caught exception.
 */
package app.api;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.ExpenseApi;
import app.model2.CostCenterList;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ProfileFetcher extends BaseService {
    public interface ProfileCallback extends BaseCallback {
        void onProfile(CostCenterList costCenters);
    }

    public static void fetch(String body, final ProfileCallback callback) {
        ExpenseApi api = ApiClient.getRetrofit().create(ExpenseApi.class);
        // If the body fails validation, BadRequestException is delivered synchronously and no call
        // is enqueued.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody url = ApiClient.buildBody(body);
            Call<String> call = api.costcenters(url);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first; if it throws, onProfile is skipped and
                        // failureCall receives that exception.
                        checkStatus(response.code());
                        String data = response.body();
                        CostCenterList costCenters = ResponseParser.parseCostCenterList(data);
                        callback.onProfile(costCenters);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The underlying Throwable is dropped in favour of a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
