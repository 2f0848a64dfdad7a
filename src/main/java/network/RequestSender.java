/*
 * Posts the start-of-survey request built from the authorization string and reports only failures.
 * An invalid request fails at once with BadRequestException, a failed call becomes
 * ConnectionServiceException, and a HappyException from the status check goes to failureCall. A
 * successful answer calls nothing on the listener, so a caller learns of success only by the
 * absence of a failure.
 */
package network;

import app.api.service.SurveyApi;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tells the server a survey was started (start_survey). Nothing comes back but failures.
 */
public class RequestSender extends BaseService {

	public static void send(String authorization, final Callback listener) {
		final SurveyApi service = ApiClient.getRetrofit().create(SurveyApi.class);
		if (ApiClient.isValidRequest(true, authorization)) {
			final RequestBody body = ApiClient.buildBody(authorization);
			final Call<String> call = service.startSurvey(body);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						BaseService.checkStatus(response.code());
					} catch (HappyException e) {
						listener.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			// Reported before send returns, on the caller's thread, unlike the outcomes of the
			// enqueued call.
			listener.failureCall(new BadRequestException());
		}
	}

	public interface Callback extends BaseCallback {
	}
}
