/*
 * Calls the finishAction endpoint with a body built from the authorization value and hands the
 * parsed BaseResponse to the listener. No extra context travels with the request. An authorization
 * that fails isValidRequest reports BadRequestException without any network traffic.
 */
package api.request;

import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import app.api.service.ProcessApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SimpleRequest extends BaseService {

	public static void fetch(String authorization, final ResultListener listener) {
		final ProcessApi service = ApiClient.getRetrofit().create(ProcessApi.class);
		final boolean isAuthorized = ApiClient.isValidRequest(true, authorization);

		if(isAuthorized) {
			final RequestBody headerParams = ApiClient.buildBody(authorization);
			final Call<String> call = service.finishAction(headerParams);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						// This order matters: a bad status code throws here and skips parsing,
						// because Retrofit's body() is null for unsuccessful responses.
						BaseService.checkStatus(response.code());
						final BaseResponse model = ResponseParser.parseBaseResponse(response.body());
						listener.onLoaded(model);
					} catch (HappyException e) {
						listener.failureCall(e);
					}					
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The actual cause in t is discarded, and every transport error maps to
					// ConnectionServiceException.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	/**
	 * onLoaded receives only the parsed model; failures come through failureCall from
	 * BaseCallback.
	 */
	public interface ResultListener extends BaseCallback {
		void onLoaded(BaseResponse model);
	}
}
