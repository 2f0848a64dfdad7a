/*
 * Sends the setProcessUser request for an authorization value and returns the parsed BaseResponse
 * to the listener, together with the caller's Bundle, which is passed through unchanged. A
 * rejected authorization fails at once with BadRequestException and sends nothing. Otherwise the
 * outcome arrives later through the enqueued callback.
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

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BundleRequestWithBundle extends BaseService {

	public static void fetch(
			String authorization, final Bundle arguments, final BundleResultWithBundleListener listener
	) {
		final ProcessApi service = ApiClient.getRetrofit().create(ProcessApi.class);
		final boolean isAuthorized = ApiClient.isValidRequest(true, authorization);

		if(isAuthorized) {
			final RequestBody headerParams = ApiClient.buildBody(authorization);
			final Call<String> call = service.setProcessUser(headerParams);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						// checkStatus runs first so that a failing status code goes to failureCall
						// before the body, which Retrofit leaves null on unsuccessful responses,
						// reaches parseBaseResponse.
						BaseService.checkStatus(response.code());
						final BaseResponse model = ResponseParser.parseBaseResponse(response.body());
						listener.onLoaded(model, arguments);
					} catch (HappyException e) {
						listener.failureCall(e);
					}					
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Timeouts, refused connections and any other Throwable all become the same
					// ConnectionServiceException.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	/**
	 * Results arrive through onLoaded; errors arrive through failureCall, inherited from
	 * BaseCallback.
	 */
	public interface BundleResultWithBundleListener extends BaseCallback {
		void onLoaded(BaseResponse model, Bundle arguments);
	}
}
