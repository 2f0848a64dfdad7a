/*
 * Fetches texts from MainApi.getAppTexts and delivers them, parsed into a TextContainer, to
 * DetailCallback.onDetailLoaded along with the caller's bundle. fetch gates on
 * ApiClient.isValidRequest, then enqueues. The reply is status-checked and parsed before
 * onDetailLoaded is called. Failures of any kind reach failureCall.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.TextContainer;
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

public class DetailRequest extends BaseService {

  public interface DetailCallback extends BaseCallback {
    void onDetailLoaded(TextContainer textcontainer, Bundle bundle);
  }

  public static void fetch(String token, final Bundle bundle, final DetailCallback callback) {
    MainApi service = ApiClient.getRetrofit().create(MainApi.class);
    if (ApiClient.isValidRequest(true, token)) {
      service.getAppTexts(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
        @Override public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            // parseDocumentAnswer builds the TextContainer. A HappyException it throws skips
            // onDetailLoaded.
            TextContainer documentTextAnswers = ResponseParser.parseDocumentAnswer(response.body());
            // The bundle is the same reference the caller passed to fetch, returned so the handler
            // can tie the texts to its own request.
            callback.onDetailLoaded(documentTextAnswers, bundle);
          } catch (HappyException e) {
            callback.failureCall(e);
          }
        }

        @Override public void onFailure(Call<String> call, Throwable t) {
          callback.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      // A token rejected by isValidRequest is reported as BadRequestException right away, without
      // a network call.
      callback.failureCall(new BadRequestException());
    }
  }
}
