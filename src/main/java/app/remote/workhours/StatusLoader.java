/*
 * Fetches WorkingHoursApi.getIntroduction and parses the body into a WorkingHourCardsResponse for
 * StatusListener.onStatusLoaded. The request is checked, queued asynchronously, and its outcome is
 * reported to onStatusLoaded or failureCall.
 */
package app.remote.workhours;

import app.api.service.WorkingHoursApi;
import app.model2.WorkingHourCardsResponse;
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

public class StatusLoader extends BaseService {

	public interface StatusListener extends BaseCallback {
		void onStatusLoaded(WorkingHourCardsResponse introductionResponse);
	}

	/**
	 * The method returns immediately. listener is invoked on every path, so it must not be null.
	 */
	public static void load(String appLanguage, final StatusListener listener) {
		final WorkingHoursApi defaultApi = ApiClient.getRetrofit().create(WorkingHoursApi.class);

		boolean isAuth = true;

		// When the check fails, nothing is sent and failureCall receives BadRequestException
		// before load returns.
		if (ApiClient.isValidRequest(isAuth, appLanguage)) {
			Call<String> call = defaultApi.getIntroduction(ApiClient.buildBody(appLanguage));
			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						// Parsing runs only after checkStatus returns. A HappyException from
						// either step goes to failureCall.
						checkStatus(response.code());
						WorkingHourCardsResponse workingHourCardsResponse = ResponseParser.parseWorkingHourCards(response.body());

						listener.onStatusLoaded(workingHourCardsResponse);

					} catch (HappyException e) {
						listener.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable throwable) {
					// The original Throwable is replaced by a new ConnectionServiceException.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else
			listener.failureCall(new BadRequestException());
	}
}
