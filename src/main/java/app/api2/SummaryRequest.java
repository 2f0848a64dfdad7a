/*
 * Runs MainApi.searchWall with a body built from the token and delivers a WallContent, parsed by
 * parseWallContent, to SummaryCallback.onSummaryLoaded. fetch gates on ApiClient.isValidRequest
 * and otherwise reports BadRequestException at once. After enqueue, checkStatus then the parser
 * run inside one try block, so any HappyException from them is routed to failureCall.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.WallContent;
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

public class SummaryRequest extends BaseService {

  public interface SummaryCallback extends BaseCallback {
    void onSummaryLoaded(WallContent wallContent);
  }

  public static void fetch(String token, final SummaryCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.searchWall(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // The parsed WallContent is the only thing delivered, and the raw body is not handed
            // on.
            WallContent arraySummaryList = ResponseParser.parseWallContent(response.body());
            callback.onSummaryLoaded(arraySummaryList);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          // A transport failure becomes a new ConnectionServiceException, and the Throwable is
          // dropped.
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      callback.failureCall(new BadRequestException());
    }
  }
}
