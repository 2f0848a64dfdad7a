/*
 * Sends a request to the chat endpoint of MeetingRoomApi and reports the outcome, with the
 * caller's Bundle, to one of the two form callback types from FormRequest. A successfully parsed
 * response leads to the primary or secondary action. An error status, a parse error or a transport
 * failure leads to the matching alternate action, and the exception itself is discarded.
 */
package app.fetch;

import android.os.Bundle;

import app.api.service.MeetingRoomApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import app.requests.FormRequest;
import network.ApiClient;
import network.ResponseCallback;

public class ToggleFetcher extends BaseService {

  // isPrimary decides which form callback type baseCallback is cast to
  public static void fetch(final String token, final Bundle bundle, final Boolean isPrimary, BaseCallback baseCallback) {
    // isPrimary must be non-null, because each if (isPrimary) unboxes it. baseCallback must
    // implement FormPrimaryCallback when isPrimary is true and FormSecondaryCallback when it is
    // false, or the cast fails inside the asynchronous callback.
    MeetingRoomApi service = ApiClient.getRetrofit().create(MeetingRoomApi.class);

    if (ApiClient.isValidRequest(true, token)) {
      Call<String> call = service.chat(ApiClient.buildBody(token));
      call.enqueue(new ResponseCallback() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          try {
            checkStatus(response.code());
            ResponseParser.parseBaseResponse(response.body());
            if (isPrimary) {
              ((FormRequest.FormPrimaryCallback) baseCallback).onPrimaryAction(bundle);
            } else {
              ((FormRequest.FormSecondaryCallback) baseCallback).onSecondaryAction(bundle);
            }
          } catch (HappyException e) {
            // Status and parse errors share the same alternate action as transport failures, so
            // the callback cannot tell them apart.
            if (isPrimary) {
              ((FormRequest.FormPrimaryCallback) baseCallback).onPrimaryAltAction(bundle);
            } else {
              ((FormRequest.FormSecondaryCallback) baseCallback).onSecondaryAltAction(bundle);
            }
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          if (isPrimary) {
            ((FormRequest.FormPrimaryCallback) baseCallback).onPrimaryAltAction(bundle);
          } else {
            ((FormRequest.FormSecondaryCallback) baseCallback).onSecondaryAltAction(bundle);
          }
        }
      });
    } else {
      // No cast is needed here because failureCall comes from BaseCallback itself, so no action or
      // alternate action runs for an invalid token.
      baseCallback.failureCall(new BadRequestException());
    }
  }
}
