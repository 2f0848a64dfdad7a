package network;

import app.api.service.SurveyApi;
import app.model2.Survey;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import okhttp3.RequestBody;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches one survey (advanced_survey) and hands back the parsed survey, the raw body and the
 * cached copy the caller sent along, so the caller can tell whether anything changed.
 */
public class CachedRequestSender extends BaseService {

	public static void send(String authorization, final String cachedData, final Callback listener) {
		final SurveyApi service = ApiClient.getRetrofit().create(SurveyApi.class);
		// An invalid request fails at once with BadRequestException and nothing is enqueued.
		if (ApiClient.isValidRequest(true, authorization)) {
			final RequestBody body = ApiClient.buildBody(authorization);
			final Call<String> call = service.getAdvancedSurvey(body);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						BaseService.checkStatus(response.code());
						final Survey survey = ResponseParser.parseSurvey(response.body());
						// cachedData is passed back unchanged, so the caller can compare it with
						// the fresh raw body.
						listener.onSurveyUpdated(survey, response.body(), cachedData);
					} catch (HappyException e) {
						// On a rejected status onSurveyUpdated is not called; only failureCall is.
						listener.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Any transport failure becomes ConnectionServiceException, and its cause is
					// dropped.
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	public interface Callback extends BaseCallback {
		void onSurveyUpdated(Survey response, String data, String cachedData);
	}
}
