/*
 * Requests the processes list for an authorization value and passes the parsed ProcessesResponse,
 * the caller's Bundle and the raw response text to the listener. fetch validates the authorization
 * before building anything. A rejected value reports BadRequestException synchronously, and a
 * valid one is enqueued so the listener is called back asynchronously.
 */
package api.request;

import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import app.api.service.ProcessApi;
import app.model2.ProcessesResponse;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StringBundleRequest extends BaseService {

	public static void fetch(
			String authorization, final Bundle arguments, final StringBundleResultListener listener
	) {
		final ProcessApi service = ApiClient.getRetrofit().create(ProcessApi.class);
		final boolean isAuthorized = ApiClient.isValidRequest(true, authorization);

		if(isAuthorized) {
			final RequestBody headerParams = ApiClient.buildBody(authorization);
			final Call<String> call = service.processes(headerParams);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						// The status is verified before parsing, so error codes are reported by
						// checkStatus's exception and never parsed; Retrofit's body() is null on
						// unsuccessful responses.
						BaseService.checkStatus(response.code());
						final ProcessesResponse model = ResponseParser.parseProcessesResponse(response.body());
						// body() returns the same string both times, so rawResponse is exactly the
						// text that was parsed.
						listener.onLoaded(model, arguments, response.body());
					} catch (HappyException e) {
						listener.failureCall(e);
					}					
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Every transport-level Throwable collapses into ConnectionServiceException.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	public interface StringBundleResultListener extends BaseCallback {
		void onLoaded(ProcessesResponse model, Bundle arguments, String rawResponse);
	}
}
