/*
 * Requests MainApi.listPersonalGroups and hands the reply to ListCallback.onListLoaded as a
 * CompanyAreasResponse from parseCompanyAreaModel, plus the caller's bundle and the raw body.
 * fetch checks the token first, and if it is rejected only failureCall runs. After enqueue,
 * checkStatus and the parser run in order, and either can end the flow with a HappyException
 * routed to failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.CompanyAreasResponse;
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

public class ListRequest extends BaseService {

  public interface ListCallback extends BaseCallback {
    void onListLoaded(CompanyAreasResponse companyAreasResponse, Bundle bundle, String response);
  }

  public static void fetch(String token, final Bundle bundle, final ListCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.listPersonalGroups(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            CompanyAreasResponse companyAreasResponse =
                ResponseParser.parseCompanyAreaModel(response.body());
            // The bundle is passed back as given, so the handler can match this reply to the
            // request that started it.
            callback.onListLoaded(companyAreasResponse, bundle, response.body());
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // This rejection happens synchronously, before fetch returns.
      callback.failureCall(new BadRequestException());
    }
  }
}
