/*
 * Fetches process detail for an authorization value and returns the parsed ProcessResponse to the
 * listener with the caller's Bundle and the raw body text. fetch checks the authorization first. A
 * rejected value reports BadRequestException right away, with no network call. Otherwise the call
 * is enqueued and the listener is answered from the asynchronous Retrofit callbacks.
 */
package api.request;

import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import app.api.service.ProcessApi;
import app.model2.ProcessResponse;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BundleRequest extends BaseService {

	public static void fetch(
			String authorization, final Bundle arguments, final BundleResultListener listener
	) {
		final ProcessApi service = ApiClient.getRetrofit().create(ProcessApi.class);
		final boolean isAuthorized = ApiClient.isValidRequest(true, authorization);

		if(isAuthorized) {
			final RequestBody headerParams = ApiClient.buildBody(authorization);
			final Call<String> call = service.processDetail(headerParams);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						// The status is checked before parsing, so an error code surfaces as the
						// exception from checkStatus instead of reaching the parser; Retrofit
						// gives a null body for unsuccessful responses.
						BaseService.checkStatus(response.code());
						final ProcessResponse model = ResponseParser.parseProcessResponse(response.body());
						listener.onLoaded(model, arguments, response.body());
					} catch (HappyException e) {
						listener.failureCall(e);
					}					
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Any transport failure is reported as ConnectionServiceException, and t
					// itself is not passed on.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	public interface BundleResultListener extends BaseCallback {
		void onLoaded(ProcessResponse model, Bundle arguments, String rawResponse);
	}
}
